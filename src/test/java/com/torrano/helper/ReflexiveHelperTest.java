/*
 * Checks ReflexiveHelper's reflection reports and MainApp.main by reading back what each call
 * writes to System.err. capture swaps System.err for a stream over a byte buffer, runs the call,
 * restores the real stream and returns the buffered text, which the assertions search for expected
 * lines. vehicule() builds the sample Vehicule that several tests pass in. Only
 * getFieldsWithAnnotation is also checked through its return value, and modifyVehicule through the
 * getters of the object it changed.
 */
package com.torrano.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrano.examples.Animal;
import com.torrano.examples.Vehicule;
import com.torrano.examples.Voiture;
import com.torrano.examples.Voiture4X4;
import com.torrano.main.MainApp;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Every result is a SimpleLog line written to System.err, so each call is made with System.err
 * pointed at a buffer and the lines are read back from it.
 */
public class ReflexiveHelperTest
{
    /**
     * JUnit 4 builds a new test object for each test method, so each test gets its own helper.
     */
    private final ReflexiveHelper reflexiveHelper = new ReflexiveHelper();

    private static String capture( Runnable call )
    {
        // Kept so the real stream can be put back whatever the call does.
        PrintStream original = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer before toString reads it.
        System.setErr( new PrintStream( buffer, true ) );
        try
        {
            call.run();
        }
        finally
        {
            // Restoring in finally means a call that throws does not leave later tests writing
            // into a dropped buffer.
            System.setErr( original );
        }
        // The bytes are decoded with the platform default charset.
        return buffer.toString();
    }

    private static Vehicule vehicule()
    {
        // The int 200 is widened to the double parameter taille, which is why logs show 200.0.
        return new Vehicule( "Ma Marque Vehicule", "Ma Couleur Vehicule", 2000, 200, true );
    }

    @Test
    public void mainLogsDebutTheAnnotatedFieldsAndFin()
    {
        String logs = capture( () -> MainApp.main() );

        assertTrue( logs.contains( "************* Debut ************" ) );
        // The five annotated fields expected below are all Vehicule's; the Voiture and Voiture4X4
        // fields carry no MyAnnotation.
        assertTrue( logs.contains( "SimpleName : Voiture4X4" ) );
        assertTrue( logs.contains( "MyAnnotation Name : marque , myValue : Ma Marque Vehicule" ) );
        assertTrue( logs.contains( "MyAnnotation Name : couleur , myValue : Ma Couleur Vehicule" ) );
        assertTrue( logs.contains( "MyAnnotation Name : annee , myValue : 2000" ) );
        assertTrue( logs.contains( "MyAnnotation Name : taille , myValue : 200.0" ) );
        assertTrue( logs.contains( "MyAnnotation Name : estAssure , myValue : true" ) );
        assertTrue( logs.contains( "************* Fin ************" ) );
    }

    @Test
    public void classNamesOfStringOfAnObjectAndOfNull()
    {
        String logs = capture( reflexiveHelper::displayStringClassInformations );
        // Three ways of getting String's class are each logged with their own prefix, 1-- to 3--.
        for ( int option = 1; option <= 3; option++ )
        {
            assertTrue( logs.contains( option + "--SimpleName : String" ) );
            assertTrue( logs.contains( option + "--Name : java.lang.String" ) );
        }

        logs = capture( () -> reflexiveHelper.displayClassInformations( new Animal( "Lion", "Maron", 200 ) ) );
        assertTrue( logs.contains( "myObject SimpleName : Animal" ) );
        assertTrue( logs.contains( "myObject Name : com.torrano.examples.Animal" ) );
        assertTrue( logs.contains( "Voiture Name : com.torrano.examples.Voiture" ) );
        assertTrue( logs.contains( "Voiture forName Name : com.torrano.examples.Voiture" ) );

        // With null an error is logged, and no Voiture line means the method stops before its
        // class-literal part.
        logs = capture( () -> reflexiveHelper.displayClassInformations( null ) );
        assertTrue( logs.contains( "[ERROR]" ) );
        assertFalse( logs.contains( "Voiture" ) );
    }

    @Test
    public void superClassesOfAVoiture4X4()
    {
        String logs = capture( () -> reflexiveHelper.displaySuperClasses( new Voiture4X4( "BMW 4x4", "Blanche", 2000, 200, true, 50, 500 ) ) );

        assertTrue( logs.contains( "Superclass : class com.torrano.examples.Voiture" ) );
        // The trailing newline keeps this from matching the Voiture4X4 line.
        assertTrue( logs.contains( "Name : com.torrano.examples.Voiture\n" ) );
        assertTrue( logs.contains( "Name : com.torrano.examples.Vehicule" ) );
        // The chain of superclasses is expected to reach Object.
        assertTrue( logs.contains( "Name : java.lang.Object" ) );
    }

    @Test
    public void interfacesAndPackage()
    {
        String logs = capture( () -> reflexiveHelper.displayInterfaces( "texte" ) );
        // String implements both Comparable and CharSequence, so both show up.
        assertTrue( logs.contains( "Name : java.lang.Comparable" ) );
        assertTrue( logs.contains( "Name : java.lang.CharSequence" ) );

        logs = capture( () -> reflexiveHelper.displayPackage( vehicule() ) );
        assertTrue( logs.contains( "Package : package com.torrano.examples" ) );
    }

    @Test
    public void methodFoundByItsExactParameterTypesOnly()
    {
        // Every method is listed, getMarqueCouleur among them, before the lookup by name and
        // parameter types.
        String logs = capture( () -> reflexiveHelper.displayMethodInformations( vehicule(), "setMarque", String.class ) );
        assertTrue( logs.contains( "MethodName : getMarqueCouleur" ) );
        assertTrue( logs.contains( "myMethod : setMarque" ) );

        // setMarque takes a String, so looking it up with int fails and the NoSuchMethodException
        // text is logged instead of a myMethod line.
        logs = capture( () -> reflexiveHelper.displayMethodInformations( vehicule(), "setMarque", int.class ) );
        assertFalse( logs.contains( "myMethod : " ) );
        assertTrue( logs.contains( "java.lang.NoSuchMethodException" ) );
    }

    @Test
    public void publicFieldsAndDeclaredFields()
    {
        // No "- Name : " line is expected for Vehicule, while Point's public field x is listed.
        assertFalse( capture( () -> reflexiveHelper.displayAllFields( vehicule() ) ).contains( "- Name : " ) );
        assertTrue( capture( () -> reflexiveHelper.displayAllFields( new Point() ) ).contains( "Name : x" ) );

        // Only fields declared by Voiture itself appear, so the inherited marque is absent.
        String logs = capture( () -> reflexiveHelper.displayAllDeclaredFields( new Voiture( "Toyota", "Gris", 2000, 200, true, 50 ) ) );
        assertTrue( logs.contains( "Name : puissance" ) );
        assertFalse( logs.contains( "Name : marque" ) );
    }

    @Test
    public void constructorsListedAndLookedUp()
    {
        String logs = capture( () -> reflexiveHelper.displayAllConstructors( vehicule(), new Class<?>[] { String.class, String.class } ) );
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
        // of occurrences: "aXbXc" gives three pieces and two occurrences; three are expected here.
        assertEquals( 3, logs.split( "Name : com.torrano.examples.Vehicule", -1 ).length - 1 );
        assertTrue( logs.contains( "myConstructor : com.torrano.examples.Vehicule" ) );

        // Null parameter types still yield a constructor and log no error.
        logs = capture( () -> reflexiveHelper.displayAllConstructors( vehicule(), null ) );
        assertTrue( logs.contains( "myConstructor : com.torrano.examples.Vehicule" ) );
        assertFalse( logs.contains( "[ERROR]" ) );
    }

    @Test
    public void vehiculesCreatedByReflection()
    {
        String logs = capture( reflexiveHelper::instanciateVehiculeWithoutArgument );
        assertTrue( logs.contains( "TypeName : com.torrano.examples.Vehicule" ) );
        // The no-argument instance shows Java default values: null, 0, 0.0 and false.
        assertTrue( logs.contains( "myReflexiveVehicule : [marque=null,couleur=null,annee=0,taille=0.0,estAssure=false]" ) );

        logs = capture( () -> reflexiveHelper.instanciateVehiculeWithArgument( "Peugeot", "Rouge", "com.torrano.examples.Vehicule" ) );
        assertTrue( logs.contains( "myReflexiveBMW : [marque=Peugeot,couleur=Rouge," ) );

        // Animal has no matching constructor for these arguments, so an error is logged and no
        // instance line appears.
        logs = capture( () -> reflexiveHelper.instanciateVehiculeWithArgument( "Peugeot", "Rouge", "com.torrano.examples.Animal" ) );
        assertTrue( logs.contains( "[ERROR]" ) );
        assertFalse( logs.contains( "myReflexiveBMW" ) );

        logs = capture( reflexiveHelper::instanciateVehiculeWithArgumentBis );
        assertTrue( logs.contains( "myReflexiveBMW : [marque=BMW,couleur=Noire," ) );
    }

    @Test
    public void vehiculeModifiedBySetters()
    {
        Vehicule vehicule = vehicule();
        // The vehicle passed in is changed in place, which the getters confirm below.
        String logs = capture( () -> reflexiveHelper.modifyVehicule( vehicule, "Renault", "Bleue" ) );
        assertEquals( "Renault", vehicule.getMarque() );
        assertEquals( "Bleue", vehicule.getCouleur() );
        assertTrue( logs.contains( "[marque=Renault,couleur=Bleue," ) );

        // Animal has no setMarque, and the logged error names that method.
        logs = capture( () -> reflexiveHelper.modifyVehicule( new Animal( "Lion", "Maron", 200 ), "Renault", "Bleue" ) );
        assertTrue( logs.contains( "[ERROR]" ) );
        assertTrue( logs.contains( "setMarque" ) );
    }

    @Test
    public void staticMethodsInvoked()
    {
        String logs = capture( () -> reflexiveHelper.invokeStaticMethod( "com.torrano.examples.Vehicule", "Audi", "Verte" ) );
        // The static method formats the two arguments into one sentence, which is logged.
        assertTrue( logs.contains( "marqueCouleur : Votre Vehicule : [marque=Audi , couleur=Verte]" ) );

        // Math.abs is called through reflection and its result is logged as 1.
        assertTrue( capture( reflexiveHelper::invokeStaticMethodAbsMath ).contains( "Reflexive myNumber : 1" ) );
    }

    @Test
    public void annotatedFieldsOfAVehiculeAndNoneOfAVoiture()
    {
        Vehicule vehicule = new Vehicule( "Renault", "Bleue", 1999, 4.5, false );
        // The expected order is the order in which the test lists Vehicule's annotated fields.
        List<Field> fields = reflexiveHelper.getFieldsWithAnnotation( vehicule );
        assertEquals( List.of( "marque", "couleur", "annee", "taille", "estAssure" ),
                fields.stream().map( Field::getName ).collect( Collectors.toList() ) );

        String logs = capture( () -> reflexiveHelper.getFieldsWithAnnotation( vehicule ) );
        assertTrue( logs.contains( "MyAnnotation Name : annee , myValue : 1999" ) );
        assertTrue( logs.contains( "MyAnnotation Name : estAssure , myValue : false" ) );

        // Voiture declares only unannotated fields, and an empty list shows that inherited
        // annotated fields are not returned.
        assertTrue( reflexiveHelper.getFieldsWithAnnotation( new Voiture( "Toyota", "Gris", 2000, 200, true, 50 ) ).isEmpty() );
    }
}
