package com.torrano.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker put on fields; kept at run time so ReflexiveHelper.getFieldsWithAnnotation can find it
 * with Field.isAnnotationPresent.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface MyAnnotation
{
}
