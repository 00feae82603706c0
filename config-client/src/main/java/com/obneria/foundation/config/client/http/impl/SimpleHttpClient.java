/*
 * Performs single GET and POST requests with HttpURLConnection and packs the outcome into an
 * HttpInvokeResult. Both methods apply the configured connect timeout and the given read timeout,
 * and add the caller's headers. They read the body from the input stream on 200 and from the error
 * stream otherwise, inflate it when the response says gzip, and decode it with the given encoding.
 * Exceptions raised inside the try block become a result carrying the exception, and the
 * connection is then disconnected.
 */
package com.obneria.foundation.config.client.http.impl;

import com.obneria.foundation.config.client.ClientConfig;
import com.obneria.foundation.config.client.http.HttpInvokeResult;
import com.obneria.foundation.config.common.util.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * 简单的HTTP客户端
 */
public class SimpleHttpClient {

    /**
     * 简单的GET调用
     *
     * @param url 请求地址
     * @param headers 请求头部
     * @param params 请求参数
     * @param encoding 编码
     * @param readTimeoutMs 读超时时间(单位毫秒)
     * @return 返回Http请求结果
     */
    public static HttpInvokeResult get(String url, Map<String, String> headers, Map<String, String> params,
                                       String encoding, long readTimeoutMs) {
        HttpURLConnection conn = null;
        try {
            String encodedContent = encodingParams(params, encoding);

            // Parameters are appended with ? or, if the URL already has a query, with &: a path
            // /cfg becomes /cfg?k=v, and /cfg?x=1 becomes /cfg?x=1&k=v.
            url += (null == encodedContent || encodedContent.isEmpty()) ? "" : ((url.contains("?") ? "&" : "?") + encodedContent);

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");

            conn.setConnectTimeout(ClientConfig.getHttpConnectionTimeout());
            // The long is cast to int; the JDK treats 0 as no read timeout and throws on a
            // negative value, which the catch below turns into a result.
            conn.setReadTimeout((int) readTimeoutMs);

            setHeaders(conn, headers, encoding);

            //请求发送
            conn.connect();

            // getResponseCode completes the request and blocks until the status line arrives.
            final int respCode = conn.getResponseCode();
            Map<String, List<String>> headerFields = conn.getHeaderFields();

            String resp = null;
            InputStream bodyStream = null;
            InputStream errStream = null;
            InputStream stream;
            try {
                if (HttpURLConnection.HTTP_OK == respCode) {
                    bodyStream = isGZIPEncoding(headerFields) ? new GZIPInputStream(conn.getInputStream()) :conn.getInputStream();
                    resp = IOUtils.toString(bodyStream, encoding);
                } else {
                    // Non-200 bodies come from the error stream; when there is none, as for a
                    // bodiless 304, the input stream is read instead.
                    stream = (conn.getErrorStream() != null) ? conn.getErrorStream() : conn.getInputStream();
                    errStream = isGZIPEncoding(headerFields) ? new GZIPInputStream(stream) : stream;
                    resp = IOUtils.toString(errStream, encoding);
                }
            } finally {
                if (bodyStream != null) bodyStream.close();
                if (errStream != null) errStream.close();
            }

            return new HttpInvokeResult(respCode, resp, null, headerFields);
        } catch (Exception e) {
            // Code 0 with the exception marks a failure before any status was known; callers treat
            // a code <= 0 as a transport error.
            return new HttpInvokeResult(0, null, e, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 简单的POST调用
     *
     * @param url 请求地址
     * @param header 请求头部
     * @param params 请求参数
     * @param datas 请求数据
     * @param encoding 编码
     * @param readTimeoutMs 读超时时间(单位毫秒)
     * @return 返回Http请求结果
     */
    public static HttpInvokeResult post(String url, Map<String, String> header, Map<String, String> params,
                                        byte[] datas, String encoding, long readTimeoutMs) {
        HttpURLConnection conn = null;
        int respCode = 0;
        Map<String, List<String>> headerFields = null;
        byte[] requestData = new byte[0];
        // Form parameters take precedence over raw data; if neither is given, an empty body is
        // sent.
        if (null != params && !params.isEmpty()) {
            String encodedContent = encodingParams(params, encoding);

            requestData = encodedContent.getBytes();
        } else if (null != datas && datas.length > 0) {

            requestData = datas;
        }

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(ClientConfig.getHttpConnectionTimeout());
            conn.setReadTimeout((int) readTimeoutMs);
            // Output must be enabled before getOutputStream can send the body.
            conn.setDoOutput(true);
            conn.setDoInput(true);

            setHeaders(conn, header, encoding);

            OutputStream out = conn.getOutputStream();
            out.write(requestData);

            // Reading the status completes the request; respCode keeps it so the catch below can
            // report it.
            respCode = conn.getResponseCode();
            headerFields = conn.getHeaderFields();

            String resp = null;
            InputStream bodyStream = null;
            InputStream errStream = null;
            InputStream stream;
            try {
                if (HttpURLConnection.HTTP_OK == respCode) {
                    bodyStream = isGZIPEncoding(headerFields) ? new GZIPInputStream(conn.getInputStream()) :conn.getInputStream();
                    resp = IOUtils.toString(bodyStream, encoding);
                } else {
                    stream = (conn.getErrorStream() != null) ? conn.getErrorStream() : conn.getInputStream();
                    errStream = isGZIPEncoding(headerFields) ? new GZIPInputStream(stream) : stream;
                    resp = IOUtils.toString(errStream, encoding);
                }
            } finally {
                if (bodyStream != null) bodyStream.close();
                if (errStream != null) errStream.close();
            }

            return new HttpInvokeResult(respCode, resp, null, headerFields);
        } catch (Exception e) {
            // An exception thrown after the status was read keeps that status, so a result may
            // have both a positive code and an exception.
            return new HttpInvokeResult(respCode, null, e, null);

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Scans all header names case-insensitively and skips the null key HttpURLConnection uses for
     * the status line; only a first value of gzip counts.
     */
    private static boolean isGZIPEncoding(Map<String, List<String>> resHeaders) {
        Set<Map.Entry<String, List<String>>> entries = resHeaders.entrySet();
        for (Map.Entry<String, List<String>> e : entries) {
            String name = e.getKey();
            if (name != null && name.equalsIgnoreCase("Content-Encoding")) {
                List<String> values = e.getValue();
                if (!values.isEmpty() && "gzip".equalsIgnoreCase(values.get(0))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies each caller header onto the request; a null or empty map adds nothing.
     */
    private static void setHeaders(HttpURLConnection conn, Map<String, String> headers, String encoding) {
        if (null != headers && !headers.isEmpty()) {

            headers.forEach((k,v)-> {
                conn.addRequestProperty(k,v);
            });
        }
    }

    /**
     * Builds k1=v1&k2=v2 in the map's iteration order, URL-encoding values with the given encoding
     * but leaving keys as they are; for example, {a=1, b=x y} gives a=1&b=x+y. Each pair is
     * prefixed with &, and the first character is then dropped. A null or empty map gives an empty
     * string.
     */
    private static String encodingParams(Map<String, String> params, String encoding) {
        if (null != params && !params.isEmpty()) {
            StringBuilder encodedParams = new StringBuilder();
            try {

                for (Map.Entry<String,String> entry : params.entrySet()) {
                    encodedParams.append("&");
                    encodedParams.append(entry.getKey()).append("=");
                    encodedParams.append(URLEncoder.encode(entry.getValue(), encoding));
                }
            } catch (UnsupportedEncodingException e) {
                // The checked exception becomes an unchecked one, which get turns into a result
                // because it calls this method inside its try, while post lets it propagate
                // because it calls this method before its try.
                throw new RuntimeException("UnsupportedEncodingException");
            }
            encodedParams.deleteCharAt(0);
            return encodedParams.toString();
        }

        return "";
    }
}
