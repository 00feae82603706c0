/*
 * Marker annotation with no attributes, allowed on types and kept at run time so reflection can
 * detect it.
 */
package com.obneria.foundation.httphelper.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DotNetEntity {

}
