/*
 * Mutable bean holding what is recorded about one request and its response. The scalar and
 * parameter fields start null and are filled through setters. The request entity list and the
 * property map start empty and have no setters, so callers fill the instances their getters
 * return.
 */
package com.obneria.foundation.framework.web.cxf.provider.data.sync;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/**
 * One data-sync record: what DataSyncLogFilter gathers of a request and its response, written out
 * as JSON to the DataSyncLogger.
 */
public class RequestData {
    private String requestId;
    private URI requestUri;
    private String method;
    /**
     * Multivalued maps keep every value of a repeated parameter; for example, ?a=1&a=2 gives a
     * mapped to [1, 2].
     */
    private MultivaluedMap<String, String> pathParams;
    private MultivaluedMap<String, String> queryParams;
    private MultivaluedMap<String, String> formParams;
    private MediaType requestMediaType;
    /**
     * Created here and never reassigned, so getRequestEntity never returns null and every caller
     * shares this one list.
     */
    private List<String> requestEntity = new ArrayList<>();
    /**
     * Also created here with no setter. As a HashMap it has no key order and accepts a null key.
     */
    private Map<String, Object> requestPropertyMap = new HashMap<>();
    /**
     * Holds one Cookie per key, so two cookies under the same key cannot both be kept.
     */
    private Map<String, Cookie> cookiesData;
    private String extData;
    private MediaType responseMediaType;
    /**
     * The response body is a single string, unlike the request entity, which is a list of strings.
     */
    private String responseEntity;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public URI getRequestUri() {
        return requestUri;
    }

    public void setRequestUri(URI requestUri) {
        this.requestUri = requestUri;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public MultivaluedMap<String, String> getPathParams() {
        return pathParams;
    }

    /**
     * Setters store the object given, not a copy, so later changes to it show in this record.
     */
    public void setPathParams(MultivaluedMap<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    public MultivaluedMap<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(MultivaluedMap<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public MultivaluedMap<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(MultivaluedMap<String, String> formParams) {
        this.formParams = formParams;
    }

    public MediaType getRequestMediaType() {
        return requestMediaType;
    }

    public void setRequestMediaType(MediaType requestMediaType) {
        this.requestMediaType = requestMediaType;
    }

    public List<String> getRequestEntity() {
        return requestEntity;
    }

    public Map<String, Object> getRequestPropertyMap() {
        return requestPropertyMap;
    }

    public Map<String, Cookie> getCookiesData() {
        return cookiesData;
    }

    public void setCookiesData(Map<String, Cookie> cookiesData) {
        this.cookiesData = cookiesData;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public MediaType getResponseMediaType() {
        return responseMediaType;
    }

    public void setResponseMediaType(MediaType responseMediaType) {
        this.responseMediaType = responseMediaType;
    }

    public String getResponseEntity() {
        return responseEntity;
    }

    public void setResponseEntity(String responseEntity) {
        this.responseEntity = responseEntity;
    }
}
