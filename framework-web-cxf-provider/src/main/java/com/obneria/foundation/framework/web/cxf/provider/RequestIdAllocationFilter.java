/*
 * Makes every request carry a Request-ID. The filter is pre-matching at priority 100, so it runs
 * before the other pre-matching filters here. It assigns a random UUID when the header is absent
 * and echoes the id back on the response.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import java.io.IOException;
import java.util.UUID;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.ext.Provider;

/**
 * <b>功能：</b>请求id跟踪<br>
 **/
@Provider
@Priority(FilterPriorities.REQUEST_ID)
@PreMatching
public class RequestIdAllocationFilter implements ContainerRequestFilter, ContainerResponseFilter {
    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        String requestId = requestContext.getHeaderString("Request-ID");
        if (null == requestId) {
            requestId = UUID.randomUUID().toString();
            // Added to the request headers so that later filters, such as LogFilter, and the
            // response half below read the same id.
            requestContext.getHeaders().add("Request-ID", requestId);
        }
    }

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
        String requestId = requestContext.getHeaderString("Request-ID");
        if (null != requestId) {
            responseContext.getHeaders().add("Request-ID", requestId);
        }
    }
}
