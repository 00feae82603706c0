/*
 * Runtime annotation for an interface naming the app code, config key and property key that the
 * scanner passes to Configer to find its host.
 */
package com.obneria.foundation.httphelper.support.extensions.configcenter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigCenter {
    String appCode();
    String configKey();
    String propertyKey();
}
