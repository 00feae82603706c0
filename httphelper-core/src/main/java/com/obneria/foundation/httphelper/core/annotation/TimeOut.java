/*
 * Runtime annotation on methods or types giving connection and read timeouts in milliseconds, 3000
 * and 15000 by default; JaxrsParser copies both values into MethodMetadata at class and method
 * level.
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
public @interface TimeOut {

    /**
     * 用来指定连接超时,单位:ms
     */
    int connectionTimeOut() default 3 * 1000;

    /**
     * 用来指定读取数据超时,单位:ms
     */
    int readSocketTimeOut() default 15 * 1000;
}
