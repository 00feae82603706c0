/*
 * Runtime annotation on methods or types holding an HTTP method string, "GET" by default, and a
 * URL string, empty by default; @Inherited reaches subclasses only for type-level use.
 */
package com.obneria.foundation.httphelper.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface HttpInvoke {
    String method() default "GET";
    String url() default "";
}
