/*
 * Implements HttpInvoker with get and post methods that open no connection and return null.
 * HttpServerConfigStore builds DefaultHttpInvoker instead, so these methods are not on its request
 * path.
 */
package com.obneria.foundation.config.client.http.impl;

import com.obneria.foundation.config.client.http.HttpInvokeResult;
import com.obneria.foundation.config.client.http.HttpInvoker;

import java.util.Map;

/**
 * Http连接池方式调用
 *
 */
public class PoolingHttpInvoker implements HttpInvoker {

    @Override
    public HttpInvokeResult get(String url, Map<String, String> headers, Map<String, String> params, long readTimeoutMs) {
        return null;
    }

    @Override
    public HttpInvokeResult post(String url, Map<String, String> headers, Map<String, String> params, byte[] datas,
                                 long readTimeoutMs) {
        return null;
    }

}
