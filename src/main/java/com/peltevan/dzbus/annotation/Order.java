/*
 * Runtime annotation for fields, parameters and methods that holds one integer order, defaulting
 * to -1 when the use site omits it.
 */
package com.peltevan.dzbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface Order {
	int order() default -1;
}
