/*
 * Declares a runtime annotation for methods or types with three string attributes (app code, app
 * key, sign version), each with a default, so reflection can read them.
 */
package com.obneria.foundation.httphelper.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface CustomizedHeader {

  String appCode() default "java"; // 客户端标识

  String appKey() default "YOUR_APP_KEY"; // 客户端key

  String signVer() default "2"; // 签名版本
}
