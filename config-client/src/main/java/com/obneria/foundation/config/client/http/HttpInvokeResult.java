/*
 * Holds the outcome of one HTTP call: status code, decoded body, any exception and the response
 * headers. SimpleHttpClient creates it with null content and headers when an exception occurs, and
 * with code 0 when no status was read. HttpServerConfigStore branches on getCode and reads
 * Content-MD5 through getHeader.
 */
package com.obneria.foundation.config.client.http;

import java.util.List;
import java.util.Map;

/**
 * Http调用结果对象
 *
 */
public class HttpInvokeResult {

    /**
     * ok
     */
    public static final int SC_OK = 200;

    /**
     * not modified
     */
    public static final int SC_NOT_MODIFIED = 304;

    /**
     * bad request
     */
    public static final int SC_BAD_REQUEST = 400;

    /**
     * 未找到 404
     */
    public static final int SC_NOT_FOUND = 404;

    /**
     * Service Unavailable
     */
    public static final int SC_SERVICE_UNAVAILABLE = 503;

    /**
     * HTTP响应码，<= 0 表示调用异常
     */
    private int code;

    // String content结果
    private String content;

    // 异常
    private Throwable e;

    // 响应头
    private Map<String, List<String>> headers;

    public HttpInvokeResult(int code, String content, Throwable e, Map<String, List<String>> headers) {
        this.code = code;
        this.content = content;
        this.e = e;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public Throwable getException() {
        return e;
    }

    /**
     * Returns only the first value for the key, or null when headers are absent or the key has no
     * values; the lookup uses the map's own key matching, so callers try more than one spelling.
     */
    public String getHeader(String headerKey) {
        if (null != headers) {
            List<String> values = headers.get(headerKey);
            if (null != values && !values.isEmpty()) {
                return values.get(0);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format("HttpInvokeResult [code=%s, content=%s, Exception=%s, headers=%s]",
                code, content, e, headers);
    }
}
