/*
 * Attribute-less marker annotation for methods, retained at run time so reflection can test
 * whether it is present.
 */
package com.obneria.foundation.httphelper.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpFormPost {
}
