/*
 * Carries the status, reason, headers and body of one HTTP response, filled through the fluent
 * Builder. The constructor copies the builder's four fields once, so setter calls made afterwards
 * don't change a built Response. The headers map is kept by reference, not copied. A field never
 * set stays at its default: 0 for the status, null for the rest.
 */
package com.obneria.foundation.httphelper.core;

import java.util.Collection;
import java.util.Map;

/**
 * The HTTP response a {@link Client} returns, and a {@link Decoder} turns into the result object.
 */
public final class Response {
    private final int status;
    private final String reason;
    private final Map<String, Collection<String>> headers;
    private final String body;

    /**
     * Reads the builder's package-private fields directly; build() is the usual way in.
     */
    public Response(Builder builder) {
        this.status = builder.status;
        this.reason = builder.reason;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public Map<String, Collection<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    /**
     * Each setter returns the builder, so calls chain and end in build(); setting a field twice
     * keeps the last value.
     */
    public static class Builder {
        int status;
        String reason;
        Map<String, Collection<String>> headers;
        String body;

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder headers(Map<String, Collection<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
