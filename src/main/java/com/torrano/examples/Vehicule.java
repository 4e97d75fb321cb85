/*
 * Holds the description of a vehicle (brand, colour, year, size, insured flag) as five annotated
 * protected fields that can be set through one of three constructors or the public setters and
 * read back through getters. Its public constructors, setters and the static getMarqueCouleur are
 * what ReflexiveHelper looks up by name and type, and toString supplies the text that every log
 * line about an instance shows.
 */
package com.torrano.examples;

import com.torrano.annotations.MyAnnotation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Vehicule
{
    private static final Log log = LogFactory.getLog( Vehicule.class );

     

    @MyAnnotation
    protected String marque;
    
    @MyAnnotation
    protected String couleur;
    
    @MyAnnotation
    protected int annee;
    
    @MyAnnotation
    protected double taille;
    
    @MyAnnotation
    protected boolean estAssure;
    
    /**
     * Leaves every field at its Java default, so toString gives marque=null, couleur=null,
     * annee=0, taille=0.0 and estAssure=false.
     */
    public Vehicule() 
    {
        super();

        log.debug( "Contructeur Vehicule sans argument" );
    }
    
    
    public Vehicule( String marque , String couleur) 
    {
        super();
        
        this.marque  = marque;
        this.couleur = couleur;

        log.debug( "Contructeur Vehicule(string,string)" );
    }
    
    public Vehicule( String marque , String couleur, int annee, double taille, boolean estAssure) 
    {
        super();
        
        this.marque     = marque;
        this.couleur    = couleur;
        this.annee      = annee;
        this.taille     = taille;
        this.estAssure  = estAssure;

        log.debug( "Contructeur Vehicule(string,string,int,double,bool)" );
    }
    
    /**
     * The text reaches the log only when debug level is enabled for this class.
     */
    public void descriptionVehicule( )
    {
        log.debug( new StringBuilder( "Votre vehicule peut être décrit de la façon suivante : " ).append( this.toString() ).toString() );
    }
    
    
    
    public String getMarque()
    {
        return marque;
    }

    public String getCouleur()
    {
        return couleur;
    }

    public int getAnnee()
    {
        return annee;
    }

    public double getTaille()
    {
        return taille;
    }

    public boolean getEstAssure()
    {
        return estAssure;
    }


    public void setMarque(String marque)
    {
        this.marque = marque;
    }

    public void setCouleur(String couleur)
    {
        this.couleur = couleur;
    }

    public void setAnnee(int annee)
    {
        this.annee = annee;
    }

    public void setTaille(double taille)
    {
        this.taille = taille;
    }

    public void setEstAssure(boolean estAssure)
    {
        this.estAssure = estAssure;
    }

    
    
    
    /**
     * Static, so it can be invoked reflectively with a null receiver; for example ("BMW", "Noire")
     * yields "Votre Vehicule : [marque=BMW , couleur=Noire]", and a null argument is appended as
     * "null".
     */
    public static String getMarqueCouleur( String marque, String couleur )
    {
        String marqueCouleur = new StringBuilder( "Votre Vehicule : [marque=" ).append( marque ).append( " , couleur=" ).append( couleur ).append("]").toString();
        
        log.debug( new StringBuilder( "marqueCouleur : " ).append( marqueCouleur ).toString() );
        
        return marqueCouleur;
    }
    
    @Override
    public String toString()
    {
        // Each %s takes String.valueOf of its value, so annee 2010 prints as 2010 and taille 4.5
        // as 4.5.
        return String.format( "[marque=%s,couleur=%s,annee=%s,taille=%s,estAssure=%s]" , marque, couleur, annee, taille, estAssure );
    }
    
}
