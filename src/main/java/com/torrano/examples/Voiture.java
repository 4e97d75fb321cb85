package com.torrano.examples;

/**
 * A Vehicule with a power of its own; this field carries no MyAnnotation.
 */
public class Voiture extends Vehicule
{
    /**
     * Only this field shows in displayAllDeclaredFields; inherited Vehicule fields are left out.
     */
    protected int puissance;

    public Voiture( String marque , String couleur, int annee, double taille, boolean estAssure, int puissance )
    {
        super( marque, couleur, annee, taille, estAssure );

        this.puissance = puissance;
    }
}
