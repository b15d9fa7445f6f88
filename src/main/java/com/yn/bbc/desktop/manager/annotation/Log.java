/*
 * Runtime method annotation carrying a text description; the ad and ad-position controllers put it
 * on their create, update and delete handlers.
 */
package com.yn.bbc.desktop.manager.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface Log {
	/**
	 * The default is empty, so the annotation can be placed without a description.
	 */
	String description() default "";
}
