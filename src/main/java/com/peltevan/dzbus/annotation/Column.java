/*
 * Runtime annotation for fields that carries one integer order, which is -1 when the use site
 * gives none.
 */
package com.peltevan.dzbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
	int order() default -1;
}
