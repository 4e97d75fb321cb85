package com.torrano.examples;

/**
 * A Voiture with a towing weight of its own; this field carries no MyAnnotation.
 */
public class Voiture4X4 extends Voiture
{
    protected int poidsRemorquable;

    public Voiture4X4( String marque , String couleur, int annee, double taille, boolean estAssure, int puissance, int poidsRemorquable )
    {
        // The chain runs Voiture, then Vehicule, then Object, the order that displaySuperClasses
        // reports.
        super( marque, couleur, annee, taille, estAssure, puissance );

        this.poidsRemorquable = poidsRemorquable;
    }
}
