/*
 * Lists six deployment environments, each with a code and a description, and offers lookup by name
 * and a map from code to description.
 */
package com.obneria.foundation.config.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 环境标识
 */
public enum EnvCodeEnum {

    DEV("DEV", "开发环境"),

    TEST("TEST", "测试环境"),

    INTEGRATE("INTEGRATE", "集成测试"),

    BETA("BETA", "预发环境"),

    DEMO("DEMO", "演示环境"),

    GA("GA", "线上正式环境");

    private String envCode;

    private String desc;

    public String getEnvCode() {
        return envCode;
    }

    public String getDesc() {
        return desc;
    }

    EnvCodeEnum(String envCode, String desc) {
        this.envCode = envCode;
        this.desc = desc;
    }

    /**
     * Matches the constant name ignoring case, so "ga" gives GA; null or an unknown name such as
     * "prod" falls back to DEV rather than null.
     */
    public static EnvCodeEnum getEnvName(String key) {
        if (key != null) {
            for (EnvCodeEnum item : EnvCodeEnum.values()) {
                if (item.name().equalsIgnoreCase(key)) {
                    return item;
                }
            }
        }
        return DEV;

    }

    public static Map<String, String> getEnvCodeMap() {
        // Builds a new HashMap on each call, so callers may modify it; its iteration order is not
        // the declaration order.
        Map<String, String> result = new HashMap<String, String>();
        for (EnvCodeEnum item : values()) {
            result.put(item.getEnvCode(), item.getDesc());
        }
        return result;
    }

}
