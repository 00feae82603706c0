/*
 * Adapts HttpInvoker to SimpleHttpClient's static methods. It passes Constants.DEFAULT_CHARSETS as
 * the encoding for request parameters and response bodies, and forwards the timeout argument
 * unchanged as the read timeout.
 */
package com.obneria.foundation.config.client.http.impl;

import com.obneria.foundation.config.client.http.HttpInvokeResult;
import com.obneria.foundation.config.client.http.HttpInvoker;
import com.obneria.foundation.config.common.Constants;

import java.util.Map;

/**
 * 默认Http调用方式
 */
public class DefaultHttpInvoker implements HttpInvoker {

    @Override
    public HttpInvokeResult post(String url, Map<String, String> headers, Map<String, String> params, byte[] datas,
                                 long timeout) {

        return SimpleHttpClient.post(url, headers, params, datas, Constants.DEFAULT_CHARSETS, timeout);
    }

    @Override
    public HttpInvokeResult get(String url, Map<String, String> headers, Map<String, String> params, long timeout) {
        return SimpleHttpClient.get(url, headers, params, Constants.DEFAULT_CHARSETS, timeout);
    }
}
