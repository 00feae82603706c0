/*
 * Each constant holds the Content-Type string sent for its body format, which getName returns.
 */
package com.obneria.foundation.httphelper.core;

/**
 * The request body formats httphelper writes.
 */
public enum MediaType {
    APPLICATION_JSON("application/json"),
    APPLICATION_X_WWW_FROM_URLENCODED("application/x-www-form-urlencoded");

    private final String name;

    MediaType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
