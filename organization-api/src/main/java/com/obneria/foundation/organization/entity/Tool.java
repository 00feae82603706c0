/*
 * Holds one static check: isNull is true only for a null reference.
 */
package com.obneria.foundation.organization.entity;

/**
 * 工具方法
 */
public class Tool {

    public static boolean isNull(Object value) {
        return value == null;
    }
}
