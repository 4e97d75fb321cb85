/*
 * Demonstrates the Java reflection API by logging at debug level what it finds on a class: names,
 * superclasses, interfaces, package, methods, fields and constructors. It also creates Vehicule
 * objects through reflection, calls setters and static methods through Method.invoke, and gathers
 * the fields that carry MyAnnotation. Each method stands alone and shares only the static logger,
 * so they can be called in any order. Most of them catch every Exception and log its message
 * instead of throwing it; the ones without a try block let a null argument fail with
 * NullPointerException.
 */
package com.torrano.helper;

import com.torrano.annotations.MyAnnotation;
import com.torrano.examples.Vehicule;
import com.torrano.examples.Voiture;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReflexiveHelper
{

    private static final Log log = LogFactory.getLog( ReflexiveHelper.class );

    public ReflexiveHelper()
    {
        super();
    }
    
    /**
     * The three steps each obtain the same Class object for String, so all three pairs log the
     * same values: SimpleName "String" and Name "java.lang.String".
     */
    public void displayStringClassInformations()
    {
        Class<?> myClassString = null;

        try
        {
            /**
             * Option 1 : Utiliser l'objet
             */
            myClassString = new String().getClass();
            log.debug( new StringBuilder( "1--SimpleName : " ).append( myClassString.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "1--Name : " ).append( myClassString.getName() ).toString() );
            
            /**
             * Option 2 : Utiliser le nom de la classe
             */
            myClassString = String.class;
            log.debug( new StringBuilder( "2--SimpleName : " ).append( myClassString.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "2--Name : " ).append( myClassString.getName() ).toString() );
            
            /**
             * Option 3 : Utiliser le nom du package
             */
            myClassString = Class.forName( "java.lang.String" );
            log.debug( new StringBuilder( "3--SimpleName : " ).append( myClassString.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "3--Name : " ).append( myClassString.getName() ).toString() );

        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).toString() );
        }

    }

    /**
     * Only the first pair depends on myObject; the other two always describe the Voiture class. A
     * null myObject throws NullPointerException inside the try, so it is logged and not thrown.
     */
    public void displayClassInformations( Object myObject )
    {
        try
        {
            /**
             * Option 1 : Utiliser l'objet
             */
            Class<?> myObjectClass = myObject.getClass();
            log.debug( new StringBuilder( "myObject SimpleName : " ).append( myObjectClass.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "myObject Name : " ).append( myObjectClass.getName() ).toString() );
            
            /**
             * Option 2 : Utiliser le nom de la classe
             */
            myObjectClass = Voiture.class;
            log.debug( new StringBuilder( "Voiture SimpleName : " ).append( myObjectClass.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "Voiture Name : " ).append( myObjectClass.getName() ).toString() );
            
            /**
             * Option 3 : Utiliser le nom du package
             */
            myObjectClass = Class.forName( "com.torrano.examples.Voiture" );
            log.debug( new StringBuilder( "Voiture forName SimpleName : " ).append( myObjectClass.getSimpleName() ).toString() );
            log.debug( new StringBuilder( "Voiture forName Name : " ).append( myObjectClass.getName() ).toString() );

        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).toString() );
        }

    }

    
    /**
     * The first line logs the Class through its toString, e.g. "class java.lang.Object". The loop
     * then assigns and tests in a single step, climbing one level per pass until getSuperclass
     * returns null above Object. For a Vehicule this logs java.lang.Object once.
     */
    public void displaySuperClasses( Object myObject )
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
        log.debug( new StringBuilder( "Superclass : " ).append( myClass.getSuperclass() ).toString() );
        
        while ((myClass = myClass.getSuperclass()) != null)
        {
            log.debug( new StringBuilder( "Name : " ).append( myClass.getName() ).toString() );
        }
    }
    
    /**
     * getInterfaces returns only the interfaces the runtime class itself declares, not those of
     * its superclasses. Vehicule declares none, so for a Vehicule only the SimpleName line is
     * logged.
     */
    public void displayInterfaces( Object myObject )
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
        
        for (Class<?> oneClass : myClass.getInterfaces() )
        {    
            log.debug( new StringBuilder( "Name : " ).append( oneClass.getName() ).toString() );
        }
    }
    
    /**
     * getPackage can return null, which StringBuilder appends as the text "null".
     */
    public void displayPackage( Object myObject )
    {        
        Class<?> myClass = myObject.getClass();
        
        log.debug( new StringBuilder( "Package : " ).append( myClass.getPackage() ).toString() );
    }
    
    /**
     * The loop logs the name of every public method, including those inherited from Object, so an
     * overloaded name appears once per overload. The lookup that follows needs the exact parameter
     * types. For example ("setAnnee", int.class) finds the setter, while Integer.class raises
     * NoSuchMethodException, which is caught and logged. Passing no types looks for a method that
     * takes no parameters.
     */
    public void displayMethodInformations( Object myObject , String methodName, Class<?> ... parametersTypes)
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
    
        for (Method oneMethod : myClass.getMethods() )
        {    
            log.debug( new StringBuilder( "MethodName : " ).append( oneMethod.getName() ).toString() );
        }
        
        try
        {
            Method myMethod = myClass.getMethod( methodName, parametersTypes  );
            log.debug( new StringBuilder( "myMethod : " ).append( myMethod.getName() ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
    }
    
    
    /**
     * getFields returns only public fields, including inherited ones. All of Vehicule's fields are
     * protected or private, so for a Vehicule nothing is logged after the SimpleName.
     */
    public void displayAllFields( Object myObject )
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
    
        for (Field field : myClass.getFields() )
        {    
            log.debug( new StringBuilder( "Name : " ).append( field.getName() ).toString() );
        }
        
    }
    
    
    /**
     * getDeclaredFields returns the fields of every access level but only those the runtime class
     * declares itself. For a Vehicule that is six names, the private static log field plus the
     * five instance fields, in no guaranteed order.
     */
    public void displayAllDeclaredFields( Object myObject )
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
    
        for (Field field : myClass.getDeclaredFields() )
        {    
            log.debug( new StringBuilder( "Name : " ).append( field.getName() ).toString() );
        }
        
    }
    
    
    
    /**
     * Only public constructors are listed, and Constructor.getName returns the class name, so
     * every line shows the same text. The exact-match lookup also searches only this class's
     * public constructors, because constructors are not inherited.
     */
    public void displayAllConstructors( Object myObject , Class<?> [] parameterType)
    {        
        Class<?> myClass = myObject.getClass();
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
        Constructor<?> myConstructor;
        
        for (  Constructor<?> constructor  : myClass.getConstructors() )
        {    
            log.debug( new StringBuilder( "Name : " ).append( constructor.getName() ).toString() );
        }
        
        try
        {
            myConstructor =  myClass.getConstructor( parameterType );
            log.debug( new StringBuilder( "myConstructor : " ).append( myConstructor.getName() ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    /**
     * Builds one instance with new and one through reflection so their log output can be compared.
     */
    public void instanciateVehiculeWithoutArgument()
    {        
        Vehicule vehicule = new Vehicule( );
        log.debug( new StringBuilder( "vehicule : " ).append( vehicule ).toString() );
        
        try
        {
            Vehicule myReflexiveVehicule = null;
            
            Class<?> myClass = Class.forName( "com.torrano.examples.Vehicule" );
            
            // Class.newInstance needs an accessible constructor with no arguments. Vehicule
            // provides one, which logs its own debug line.
            Object myObjectVehicule =  myClass.newInstance(   );
            log.debug( new StringBuilder( "TypeName : " ).append( myObjectVehicule.getClass().getTypeName() ).toString() );

            // Guards the cast: an object of any other type would leave myReflexiveVehicule null,
            // and the log would then show "null".
            if ( myObjectVehicule instanceof Vehicule )
            {
                myReflexiveVehicule = (Vehicule)myObjectVehicule;
            }
            
            log.debug( new StringBuilder( "myReflexiveVehicule : " ).append( myReflexiveVehicule ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    
    /**
     * className can name any class. It must have a public (String, String) constructor of its own,
     * otherwise getConstructor throws and the error is logged. An instance of a class that is not
     * a Vehicule is still created, but it is logged as null.
     */
    public void instanciateVehiculeWithArgument( final String marque , final String couleur , final String className )
    {        
        Vehicule bmw = new Vehicule( marque, couleur );
        log.debug( new StringBuilder( "bmw : " ).append( bmw ).toString() );
        
        try
        {
            Vehicule myReflexiveBMW = null;
            
            Class<?> myClass = Class.forName( className );
            
            Class<?> [] parameterType = { String.class, String.class};
        
            Constructor<?> myConstructor =  myClass.getConstructor( parameterType );
            
            
            Object [] parametersValue = { marque , couleur  };
            // The array elements are passed in order to the constructor parameters, so marque
            // fills the first String and couleur the second.
            Object myObjectBMW = myConstructor.newInstance(  parametersValue  );
            
            if ( myObjectBMW instanceof Vehicule )
            {
                myReflexiveBMW = (Vehicule)myObjectBMW;
            }
            
            log.debug( new StringBuilder( "myReflexiveBMW : " ).append( myReflexiveBMW ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    /**
     * Same steps as instanciateVehiculeWithArgument, but with the Vehicule class and the values
     * fixed in the code.
     */
    public void instanciateVehiculeWithArgumentBis()
    {        
        Vehicule bmw = new Vehicule( "BMW", "Noire" );
        log.debug( new StringBuilder( "bmw : " ).append( bmw ).toString() );
        
        try
        {
            Vehicule myReflexiveBMW = null;
            
            Class<?> myClass = Class.forName( "com.torrano.examples.Vehicule" );
            
            Class<?> [] parameterType = { String.class, String.class};
        
            Constructor<?> myConstructor =  myClass.getConstructor( parameterType );
            
            
            Object [] parametersValue = { "BMW" , "Noire"  };
            Object myObjectBMW = myConstructor.newInstance(  parametersValue  );
            
            if ( myObjectBMW instanceof Vehicule )
            {
                myReflexiveBMW = (Vehicule)myObjectBMW;
            }
            
            log.debug( new StringBuilder( "myReflexiveBMW : " ).append( myReflexiveBMW ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    /**
     * Calls the setters by name on whatever object it receives, looking each one up with a single
     * String parameter. The calls run in sequence, so if setCouleur is missing, setMarque has
     * already changed the object before the exception is logged.
     */
    public void modifyVehicule( Object myObject , final String marque , final String couleur )
    {        
        Class<?> myClass = null;
        
        try
        {
            
            myClass = myObject.getClass();
            
            // The same one-element type array serves both lookups, since both setters take a
            // single String.
            Class<?> [] parameterType = { String.class };
            
            Method mySetMarqueMethod =  myClass.getMethod( "setMarque", parameterType );
            log.debug( new StringBuilder( "myMethod : " ).append( mySetMarqueMethod.getName() ).toString() );
            
            Object [] myParamSetMarque = { marque };
            
            mySetMarqueMethod.invoke(  myObject , myParamSetMarque );
            
            Method mySetCouleurMethod =  myClass.getMethod( "setCouleur", parameterType );
            log.debug( new StringBuilder( "myMethod : " ).append( mySetCouleurMethod.getName() ).toString() );
            
            Object [] myParamSetCouleur = { couleur };
            
            mySetCouleurMethod.invoke(  myObject , myParamSetCouleur );
            
            
            Vehicule myReflexiveVehicule = null;
            
            // A non-Vehicule object that has both setters is still modified; it only skips
            // descriptionVehicule and is logged as null.
            if ( myObject instanceof Vehicule )
            {
                myReflexiveVehicule = (Vehicule)myObject;
                myReflexiveVehicule.descriptionVehicule();
            }
            
            log.debug( new StringBuilder( "myReflexiveVehicule : " ).append( myReflexiveVehicule ).toString() );
            
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    
    /**
     * getMethod also searches superclasses for public methods, so any class that has a public
     * static getMarqueCouleur(String, String), declared or inherited, works. The returned String
     * is discarded; the method's own debug log is the only output.
     */
    public void invokeStaticMethod( final String className , final String marque , final String couleur )
    {        
        Class<?> myClass = null;
        
        try
        {
            
            myClass = Class.forName( className );
            
            Class<?> [] parameterType = { String.class , String.class};
            
            Method myMethod =  myClass.getMethod( "getMarqueCouleur", parameterType );
            log.debug( new StringBuilder( "myMethod : " ).append( myMethod.getName() ).toString() );
            
            Object [] myParam = { marque  , couleur   };
            
            // A null receiver is allowed here only because the target is static.
            myMethod.invoke(  null , myParam );
            

        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    /**
     * Compares a direct call with a reflective call to Math.abs; both should log 1 for the input
     * -1.
     */
    public void invokeStaticMethodAbsMath( )
    {        
        Integer myNumber = null;
        
        try
        {
            myNumber = Math.abs( -1 );
            log.debug( new StringBuilder( "Standard myNumber : " ).append( myNumber  ).toString() );

            
            // Integer.TYPE selects the abs(int) overload among Math's abs methods. Integer.class
            // would match no overload and throw NoSuchMethodException.
            Class<?> [] typeAbs = { Integer.TYPE }; // int.class
            // The -1 is autoboxed to Integer here, and invoke unboxes it to match the int
            // parameter.
            Object [] paramAbs = {   	-1  }; 

            Method myMethodAbs = Math.class.getMethod( "abs", typeAbs );
            Object myNumberObject = myMethodAbs.invoke( null, paramAbs ); // null car pas d'objet
            
            // invoke boxes the int result, so the value comes back as an Integer and the cast
            // succeeds, giving 1.
            if (  myNumberObject instanceof Integer )
            {
                myNumber = (Integer)myNumberObject;
                log.debug( new StringBuilder( "Reflexive myNumber : " ).append( myNumber  ).toString() );
            }


        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
    }
    
    
    
    /**
     * Runs in two phases. First it collects the runtime class's own declared fields that carry
     * MyAnnotation. Then it reads each one's value on myObject and logs it. Because only declared
     * fields are scanned, passing an instance of a subclass misses annotated fields inherited from
     * Vehicule. The returned list holds every matching field even if reading a value fails partway
     * through.
     */
    public List<Field> getFieldsWithAnnotation( Object myObject )
    {        
        List<Field> fields = new ArrayList< Field>();
        Class<?> myClass = myObject.getClass();
        Object myValue = null;
        
        log.debug( new StringBuilder( "SimpleName : " ).append( myClass.getSimpleName() ).toString() );
    
        for (Field currentField : myClass.getDeclaredFields() ) // getFields() Pas assez privé pour notre cas
        {    
            // The static log field has no annotation, so it is never collected.
            if (currentField.isAnnotationPresent( MyAnnotation.class ) ) 
            {
                log.debug( new StringBuilder( "Name : " ).append( currentField.getName() ).toString() );
                
                fields.add( currentField );
            }
           
        }
        
        try
        {
            boolean isAccessible = false;
            
            for ( Field currentField : fields )
            {
                // The original accessibility flag is saved so it can be restored once the value
                // has been read. The flag is raised only when needed, because protected or private
                // fields would otherwise make get throw IllegalAccessException.
                isAccessible = currentField.isAccessible();
                
                if ( !isAccessible )
                {
                    currentField.setAccessible( true );
                }
                
                // Primitive values come back boxed, for example an int annee as an Integer.
                myValue = currentField.get( myObject );
                
                currentField.setAccessible( isAccessible );
                
                log.debug( new StringBuilder( "MyAnnotation Name : " ).append( currentField.getName() ).append( " , myValue : " ).append( myValue ).toString() );
            
            }
        }
        catch ( Exception e )
        {
            log.error( new StringBuilder( "Une erreur s'est produite lors de l'execution la methode, Exception : " ).append( e.getMessage() ).append(" , Exception : ").append(e).toString() );
        }
        
        return fields;
        
    }
    
    
}
