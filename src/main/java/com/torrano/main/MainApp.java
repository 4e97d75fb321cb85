/*
 * Builds four sample objects with fixed constructor arguments, hands the 4x4 to
 * ReflexiveHelper.displayAllFields and the plain vehicle to getFieldsWithAnnotation, and logs
 * debug markers before and after.
 */
package com.torrano.main;

import com.torrano.examples.Animal;
import com.torrano.examples.Vehicule;
import com.torrano.examples.Voiture;
import com.torrano.examples.Voiture4X4;
import com.torrano.helper.ReflexiveHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MainApp {
	private static final Log log = LogFactory.getLog(MainApp.class);
	/**
	 * One static helper instance serves every call made from main.
	 */
	private static ReflexiveHelper reflexiveHelper = new ReflexiveHelper();
	
	public static void main(String... args) {
		log.debug("************* Debut ************");
		
		Vehicule vehicule = new Vehicule("Ma Marque Vehicule", "Ma Couleur Vehicule", 2000, 200, true);
		Voiture voiture = new Voiture("Toyota", "Gris", 2000, 200, true, 50);
		Voiture4X4 voiture4x4 = new Voiture4X4("BMW 4x4", "Blanche", 2000, 200, true, 50, 500);
		Animal animal = new Animal("Lion", "Maron", 200);
		
		// The 4x4 instance is passed here, not the base vehicle.
		reflexiveHelper.displayAllFields(voiture4x4);
		reflexiveHelper.getFieldsWithAnnotation(vehicule);
		
		log.debug("************* Fin ************");
	}
}
