/*
 * Unchecked exception built from a message alone, so callers are never forced to catch it.
 */
package com.obneria.foundation.config.client.support;

/**
 * 配置中心中找不到配置项内容
 */
public class ConfigNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 2911603875362216707L;

    public ConfigNotFoundException(String message) {
        super(message);
    }
}
