package com.torrano.examples;

/**
 * Not a vehicle: it has no setMarque, so ReflexiveHelper.modifyVehicule logs an error for it.
 */
public class Animal
{
    /**
     * None of these fields carries MyAnnotation, so ReflexiveHelper.getFieldsWithAnnotation finds
     * nothing here.
     */
    protected String nom;

    protected String couleur;

    protected int poids;

    public Animal( String nom , String couleur, int poids )
    {
        super();

        this.nom     = nom;
        this.couleur = couleur;
        this.poids   = poids;
    }
}
