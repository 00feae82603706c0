/*
 * Name-binding marker: JAX-RS filters carrying it, such as UserFilter, run only for resource
 * classes or methods that are also annotated with it.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@NameBinding
public @interface AccessTokenToUser {
}
