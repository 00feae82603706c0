/*
 * Debug-level access logging. The request filter puts request and log ids into the log4j
 * ThreadContext, records the entry time in a thread-local, and logs the path, query, headers, URL,
 * body and servlet parameters as JSON. The response filter logs the entry, end and elapsed times
 * plus the response entity, then clears both thread-bound stores and adds a new Next-Log-ID
 * header. Both halves return at once unless debug logging is enabled, so nothing is read or
 * buffered otherwise.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.apache.cxf.helpers.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

/**
 * @Desc log拦截
 */

@Provider
@Priority(FilterPriorities.LOG)
@PreMatching
public class LogFilter implements ContainerRequestFilter, ContainerResponseFilter{

    private static final Logger logger = LogManager.getLogger(LogFilter.class);

    private static final ThreadLocal<Long> TIME_THREAD_LOCAL = new ThreadLocal<Long>();

    @Context
    private HttpServletRequest httpServletRequest;

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {

        //非debug情况下不打印日志
        if(!logger.isDebugEnabled()){
            return;
        }

        // This filter is pre-matching at priority 2000, so it runs after RequestIdAllocationFilter
        // (100), which has already added a Request-ID header if the client sent none.
        String requestId = requestContext.getHeaderString("Request-ID");
        ThreadContext.put("requestId", requestId);

        String prevLogId = requestContext.getHeaderString("Prev-Log-ID");
        if(null != prevLogId){
            ThreadContext.put("prevLogId", prevLogId);
        }

        // A caller-supplied Next-Log-ID becomes this request's logId, linking log lines across
        // calls; otherwise a random UUID is used.
        String nextLogId = requestContext.getHeaderString("Next-Log-ID");
        if(null != nextLogId){
            ThreadContext.put("logId", nextLogId);
        }else{
            ThreadContext.put("logId", UUID.randomUUID().toString());
        }

        Long entryTime = System.currentTimeMillis();

        TIME_THREAD_LOCAL.set(entryTime);

        MultivaluedMap<String, String> pathParam = requestContext.getUriInfo().getPathParameters();
        MultivaluedMap<String, String> queryParam = requestContext.getUriInfo().getQueryParameters();
        // 日志中不输出访问令牌
        MultivaluedMap<String, String> headerParam = new MultivaluedHashMap<>(requestContext.getHeaders());
        // Removes the token header in any letter case from a copy, leaving the real request
        // headers untouched.
        headerParam.keySet().removeIf(name -> "Authorization".equalsIgnoreCase(name));

        InputStream entityStream = requestContext.getEntityStream();
        // Reading the body consumes the stream, so the stream is replaced with an in-memory copy
        // and the resource method can still read the same bytes.
        byte[] bytes = IOUtils.readBytesFromStream(entityStream);

        InputStream copyin = new ByteArrayInputStream(bytes);

        requestContext.setEntityStream(copyin);


        Map<String, Object> params = new HashMap<>();
        params.put("path", pathParam);
        params.put("query", queryParam);
        params.put("header", headerParam);
        params.put("requestUrl", requestContext.getUriInfo().getRequestUri());
        // Decoded with the platform default charset.
        params.put("requestBody", new String(bytes));
        params.put("parameters", httpServletRequest.getParameterMap());

        logger.debug(JSON.toJSON(params));
    }

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {

        //非debug情况下不打印日志
        if(!logger.isDebugEnabled()){
            return;
        }

        Map<String, Object> map = new HashMap<>();

        Long endTime = System.currentTimeMillis();

        map.put("entryTime", TIME_THREAD_LOCAL.get());
        map.put("endTime", endTime);
        // The entry time is null when debug was off during the request half; for example, entry
        // 1000 and end 1250 give a dueTime of 250.
        if(TIME_THREAD_LOCAL.get() != null){
            map.put("dueTime", endTime - TIME_THREAD_LOCAL.get());
        }

        map.put("responseBody", responseContext.getEntity());

        logger.debug(JSON.toJSON(map));

        // Threads are pooled, so clearing here keeps ids and times from leaking into the next
        // request on this thread.
        ThreadContext.clearAll();

        TIME_THREAD_LOCAL.remove();

        responseContext.getHeaders().add("Next-Log-ID", UUID.randomUUID().toString());
    }
}
