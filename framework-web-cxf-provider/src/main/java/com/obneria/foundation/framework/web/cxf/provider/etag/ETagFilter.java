package com.obneria.foundation.framework.web.cxf.provider.etag;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Bound to @ETag: sets the ETag header from the entity's getETag(), and answers 304 Not Modified
 * without the entity when the request's If-None-Match names that tag (or is "*"). A response with
 * no entity gets no tag; an entity that isn't ETagged is refused. A response whose entity isn't of
 * the resource method's return type was made by an exception mapper and passes untouched.
 */
@Provider
@ETag
public class ETagFilter implements ContainerResponseFilter {

    @Context
    private ResourceInfo resourceInfo;

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
        Class<?> returnType = resourceInfo.getResourceMethod().getReturnType();
        if (returnType != Response.class && !returnType.isInstance(responseContext.getEntity())) {
            return;
        }
        EntityTag tag;
        try {
            tag = new EntityTag(eTagOf(responseContext.getEntity()));
        } catch (EntityIsNullException e) {
            return;
        }
        responseContext.getHeaders().putSingle(HttpHeaders.ETAG, tag);

        String ifNoneMatch = requestContext.getHeaderString(HttpHeaders.IF_NONE_MATCH);
        if (ifNoneMatch != null) {
            for (String candidate : ifNoneMatch.split(",")) {
                candidate = candidate.trim();
                if ("*".equals(candidate) || tag.toString().equals(candidate) || tag.getValue().equals(candidate)) {
                    responseContext.setStatus(Response.Status.NOT_MODIFIED.getStatusCode());
                    responseContext.setEntity(null);
                    return;
                }
            }
        }
    }

    private static String eTagOf(Object entity) throws EntityIsNullException, IOException {
        if (entity == null) {
            throw new EntityIsNullException();
        }
        if (!(entity instanceof ETagged)) {
            throw new MissingETaggedInterfaceException(entity.getClass().getName());
        }
        return ((ETagged) entity).getETag();
    }
}
