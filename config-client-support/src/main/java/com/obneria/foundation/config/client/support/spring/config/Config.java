package com.obneria.foundation.config.client.support.spring.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将配置中心的配置项注入字段(转换为字段类型)，或在配置变更时调用单参数方法
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Config {

    /** 应用编码 */
    String appCode() default "";

    /** 配置项Key */
    String cfgKey();

    /** 配置中心没有该配置项时使用的内容 */
    String defaultConfig() default "";
}
