/*
 * Carries one HTTP call made through Builder: method, URL, headers, and either ready body bytes or
 * an object still to be serialized, plus a charset and a URL-encode flag. MethodMetadata.apply()
 * fills only one of body and bodyObject. Options holds connect and read timeouts separately from
 * the request.
 */
package com.obneria.foundation.httphelper.core;

import java.beans.ConstructorProperties;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class Request {
    private String method;
    private String url;
    private Map<String, Set<String>> headers;
    /**
     * Body still to be serialized; apply() sets it only on the JSON path, where body stays null.
     */
    private Object bodyObject;
    private byte[] body;
    private boolean requiredBodyUrlEncode;
    private Charset charset;

    /**
     * method, url and headers must be set on the builder, or requireNonNull throws
     * NullPointerException. body, bodyObject and charset may stay null, and requiredBodyUrlEncode
     * defaults to false.
     */
    public Request(Builder builder) {
        this.method = Objects.requireNonNull(builder.method);
        this.url = Objects.requireNonNull(builder.url);
        this.headers = Objects.requireNonNull(builder.headers);
        this.body = builder.body;
        this.requiredBodyUrlEncode = builder.requiredBodyUrlEncode;
        this.charset = builder.charset;
        this.bodyObject = builder.bodyObject;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Set<String>> getHeaders() {
        return headers;
    }

    public Object getBodyObject() {
        return bodyObject;
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isRequiredBodyUrlEncode() {
        return requiredBodyUrlEncode;
    }

    public Charset getCharset() {
        return charset;
    }

    /**
     * The fields are package-private so the Request constructor can read them. Each setter returns
     * the builder for chaining, and a repeated call replaces the earlier value.
     */
    public static class Builder {
        String method;
        String url;
        Map<String, Set<String>> headers;
        byte[] body;
        boolean requiredBodyUrlEncode;
        Charset charset;
        Object bodyObject;

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, Set<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder reqiredBodyUrlEncode(boolean requiredBodyUrlEncode) {
            this.requiredBodyUrlEncode = requiredBodyUrlEncode;
            return this;
        }

        public Builder charset(Charset charset) {
            this.charset = charset;
            return this;
        }

        public Builder bodyObject(Object bodyObject) {
            this.bodyObject = bodyObject;
            return this;
        }


        public Request build() {
            return new Request(this);
        }
    }

    /**
     * Timeouts in milliseconds; the no-argument constructor uses 3000 and 15000, the same defaults
     * MethodMetadata starts with.
     */
    public static class Options {
        private final int connectionTimeoutMillis;
        private final int readTimeoutMillis;

        public Options() {
            this(3000, 15000);
        }

        public int getConnectionTimeoutMillis() {
            return connectionTimeoutMillis;
        }

        public int getReadTimeoutMillis() {
            return readTimeoutMillis;
        }

        /**
         * Lets java.beans tools match the constructor arguments to the two getter properties by
         * name.
         */
        @ConstructorProperties({"connectionTimeoutMillis", "readTimeoutMillis"})
        public Options(final int connectionTimeoutMillis, final int readTimeoutMillis) {
            this.connectionTimeoutMillis = connectionTimeoutMillis;
            this.readTimeoutMillis = readTimeoutMillis;
        }
    }
}
