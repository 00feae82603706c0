/*
 * Runtime annotation for method parameters with a single flag, false by default, stating whether
 * the argument needs URL encoding.
 */
package com.obneria.foundation.httphelper.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface RequestBodyParam {

    /**
     * 入参是否需要进行url编码
     */
    boolean requiredUrlEncode() default false;
}
