/*
 * Tags each JAX-RS request with a request id, a fresh sub-request id and the host address in the
 * Log4j ThreadContext, and copies the request id into the Dubbo RpcContext attachments. The
 * request filter looks up an existing id and generates one when none is found. A per-thread flag
 * records whether the id was already in the ThreadContext before the request. The response filter
 * reads that flag to decide whether to clear these entries, then resets it.
 */
package com.obneria.foundation.log4j.cxf;

import com.alibaba.dubbo.rpc.RpcContext;
import com.obneria.foundation.log4j.core.message.MessageFields;
import com.obneria.foundation.log4j.core.utils.Utils;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.ext.Provider;

import org.apache.logging.log4j.ThreadContext;
import org.springframework.util.StringUtils;

@Provider
@PreMatching
@Priority(1000)
public class CxfThreadContextFilter implements ContainerRequestFilter,
    ContainerResponseFilter {
    
    /**
     * Per-thread flag, FALSE by default. It becomes TRUE only when getRequestId finds an id
     * already in the ThreadContext, and the response filter reads and removes it.
     */
    private ThreadLocal<Boolean> requestIdExistLocal = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };
    
    @Override
    public void filter(ContainerRequestContext containerRequestContext)
        throws IOException {
        String requestId = getRequestId(containerRequestContext);
        // hasLength covers both a null and an empty result, so either leads to a generated id.
        if (!StringUtils.hasLength(requestId)) {
            requestId = Utils.generateId();
        }
        ThreadContext.put(MessageFields.REQUEST_ID.name(), requestId);
        // to support Dubbo
        RpcContext.getContext().setAttachment(
            MessageFields.REQUEST_ID.name(), requestId);
        
        String subRequestId = Utils.generateId();
        ThreadContext.put(MessageFields.SUB_REQUEST_ID.name(), subRequestId);
        
        ThreadContext.put(MessageFields.HOST.name(), Utils.getHostAddress());
    }
    
    /**
     * Sources are tried in order, and the first non-empty one wins: the ThreadContext, the
     * RpcContext attachment, the Dubbo-Attachments header, the header named REQUEST_ID, then the
     * Request-ID header. The method may return null.
     */
    private String getRequestId(ContainerRequestContext requestContext) {
        String requestId = ThreadContext
            .get(MessageFields.REQUEST_ID.name());
        if (StringUtils.hasLength(requestId)) {
            requestIdExistLocal.set(Boolean.TRUE);
            return requestId;
        }
        
        // from Dubbo Filter
        requestId = RpcContext.getContext().getAttachment(MessageFields.REQUEST_ID.name());
        if (!StringUtils.isEmpty(requestId)) {
            return requestId;
        }
        
        // from Dubbo header
        requestId = getDubboHeaderParam(requestContext, MessageFields.REQUEST_ID.name());
        if (!StringUtils.isEmpty(requestId)) {
            return requestId;
        }
        
        requestId = requestContext.getHeaderString(MessageFields.REQUEST_ID.name());
        if (StringUtils.hasLength(requestId)) {
            return requestId;
        }
        return requestContext.getHeaderString("Request-ID");
    }
    
    private static final String DUBBO_ATTACHMENT_HEADER = "Dubbo-Attachments";
    
    private String getDubboHeaderParam(ContainerRequestContext requestContext, String paramName) {
        String headers = requestContext.getHeaderString(DUBBO_ATTACHMENT_HEADER);
        if (headers != null) {
            // For "a=1,REQUEST_ID=abc", the second entry splits at index 10 into key "REQUEST_ID"
            // and value "abc". Entries with no '=' or a leading '=' are skipped, and any later '='
            // stays in the value.
            for (String header : headers.split(",")) {
                int index = header.indexOf("=");
                if (index > 0) {
                    String key = header.substring(0, index);
                    String value = header.substring(index + 1);
                    if (!StringUtils.isEmpty(key) && key.equals(paramName)) {
                        return value;
                    }
                }
            }
        }
        
        return null;
    }
    
    @Override
    public void filter(ContainerRequestContext containerRequestContext,
        ContainerResponseContext containerResponseContext) throws IOException {
        // When the id was already present before the request, the entries are left in place for
        // whoever set them.
        if (!requestIdExistLocal.get()) {
            ThreadContext.remove(MessageFields.REQUEST_ID.name());
            ThreadContext.remove(MessageFields.SUB_REQUEST_ID.name());
            ThreadContext.remove(MessageFields.HOST.name());
            RpcContext.getContext().removeAttachment(MessageFields.REQUEST_ID.name());
        }
        
        // Reset so the next request on a pooled thread starts with FALSE.
        requestIdExistLocal.remove();
        
    }
    
}
