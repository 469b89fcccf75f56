/*
 * Marker annotation for fields, kept at runtime so reflection can find it; it carries no values.
 */
package com.dalrinor.core.model.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InvalidParameter {

}
