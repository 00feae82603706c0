/*
 * Checked exception for cache operations, built only from a message plus the underlying cause.
 */
package com.obneria.foundation.config.client.support;

/**
 * 缓存操作异常
 */
public class CacheException extends Exception {

    private static final long serialVersionUID = -5147203528446212803L;

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
