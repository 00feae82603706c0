/*
 * Builds one JSON log record per request and writes it to a dedicated logger. The request filter
 * creates a RequestData holding the cookies and stores it as a request property. The response
 * filter takes that record back and adds the other request properties, ids, URI, parameters, body
 * and response entity, then logs it. Any error in either step is logged and swallowed, so logging
 * never changes the response. The @DataSyncLogged name binding limits both filters to resources
 * marked with that annotation.
 */
package com.obneria.foundation.framework.web.cxf.provider.data.sync;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.web.cxf.provider.data.sync.utils.CommonExclusionStrategy;
import com.obneria.foundation.framework.web.cxf.provider.data.sync.utils.DecimalFormatTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.apache.cxf.jaxrs.ext.MessageContext;
import org.apache.cxf.jaxrs.impl.ContainerRequestContextImpl;
import org.apache.cxf.jaxrs.impl.ProvidersImpl;
import org.apache.cxf.message.MessageImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
@DataSyncLogged
public class DataSyncLogFilter implements ContainerRequestFilter, ContainerResponseFilter {
    /**
     * Injected by CXF for each request; used to read form data and the providers holding the CXF
     * message.
     */
    @Context
    private MessageContext messageContext;

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
            throws IOException {
        int responseStatus = responseContext.getStatus();
        // Error responses are never recorded: 404 or 500 returns here, while 200, 204 or 302 go on
        // to be logged.
        if(responseStatus>=400) {
            return;
        }
        try {
            // Built on every call. DecimalFormat values go through the custom adapter,
            // SimpleDateFormat values and the user's access token are skipped, and nulls are written
            // as explicit JSON nulls.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DecimalFormat.class, decimalFormatTypeAdapter)
                    .setExclusionStrategies(commonExclusionStrategy, accessTokenExclusionStrategy)
                    .serializeNulls()
                    .create();

            Object requestData = requestContext.getProperty(DataSyncLogConstant.REQUEST_DATA);
            // Falls back to an empty record if the request filter did not store one, so the
            // cookies are then missing.
            RequestData data = Objects.nonNull(requestData) ? (RequestData) requestData : new RequestData();
            // Copies the application's own properties into the record. Our two keys and Spring or
            // CXF internals are left out: "tenant" is kept, "org.apache.cxf.x" is dropped. A later
            // put with the same name overwrites an earlier one.
            requestContext.getPropertyNames().stream()
                    .filter(
                            p ->
                                    !p.equals(DataSyncLogConstant.REQUEST_DATA)
                                            && !p.equals(DataSyncLogConstant.REQUEST_EXTDATA)
                                            && !p.startsWith("org.springframework")
                                            && !p.startsWith("org.apache.cxf"))
                    .forEach((String p) -> data.getRequestPropertyMap().put(p, requestContext.getProperty(p)));

            data.setRequestId(requestContext.getHeaderString("Request-ID"));
            data.setResponseEntity(gson.toJson(responseContext.getEntity()));
            data.setRequestUri(requestContext.getUriInfo().getRequestUri());
            data.setMethod(requestContext.getMethod());
            data.setPathParams(requestContext.getUriInfo().getPathParameters());
            data.setQueryParams(requestContext.getUriInfo().getQueryParameters());
            MediaType requestMediaType = requestContext.getMediaType();
            data.setRequestMediaType(requestMediaType);
            if (Objects.nonNull(requestMediaType)) {
                // A substring match, so a header such as "application/x-www-form-urlencoded;
                // charset=UTF-8" still matches.
                if(requestMediaType.toString().contains("application/x-www-form-urlencoded")){
                    if(requestContext instanceof ContainerRequestContextImpl){
                        // Form parameters come from the form data CXF keeps in the message
                        // context, not from the entity stream.
                        MultivaluedMap<String,String> entity = (MultivaluedMap<String, String>) messageContext.get(
                                "org.apache.cxf.form_data");
                        data.setFormParams(entity);
                    }
                } else if(requestMediaType.toString().contains("application/json")){
                    // the CXF message is held in the private field "m" of the context implementation
                    Field field = requestContext.getClass().getSuperclass().getSuperclass().getDeclaredField("m");
                    // The field lookup depends on the CXF class hierarchy. A missing field throws,
                    // is caught below, and no record is written for this request.
                    field.setAccessible(true);
                    MessageImpl messageImpl = (MessageImpl) field.get(requestContext);
                    List contents = messageImpl.getContent(List.class);
                    if (!contents.isEmpty() && contents.size() > 0) {
                        // Each part of the message content becomes its own JSON string in the
                        // request entity list.
                        contents.forEach(content -> {
                            String json = gson.toJson(content);
                            data.getRequestEntity().add(json);
                        });
                    }
                }else if (requestMediaType.toString().contains("multipart/form-data")){

                    // the CXF message is held in the private field "m" of ProvidersImpl
                    ProvidersImpl providers = (ProvidersImpl) messageContext.getProviders();
                    Field field = ProvidersImpl.class.getDeclaredField("m");
                    field.setAccessible(true);
                    MessageImpl messageImpl = (MessageImpl) field.get(providers);
                    List contents = messageImpl.getContent(List.class);
                    // Drops nested lists from the message's own content list, in place. After a
                    // removal, i-- revisits the index the next element moved into: for [a, [x],
                    // b], removing at 1 gives i=0, then i=1 reads b.
                    for (int i = 0; i < contents.size();i++){
                        if(contents.get(i) instanceof  List){
                            contents.remove(contents.get(i));
                            i--;
                        }
                    }
                    // Unlike the JSON branch, the whole remaining list goes in as a single JSON
                    // string.
                    data.getRequestEntity().add(gson.toJson(contents));
                }
            }

            data.setResponseMediaType(responseContext.getMediaType());
            Object requestExtData = requestContext.getProperty(DataSyncLogConstant.REQUEST_EXTDATA);
            if (Objects.nonNull(requestExtData)) {
                data.setExtData(gson.toJson(requestExtData));
            }
            // Both branches write the same record; only the debug line differs, so a 204 takes the
            // else branch and is still logged.
            if(responseContext.getStatus()==200||responseContext.getStatus()==201){
                logger.debug("request's handled successfully!");
                dataSyncLogger.info(gson.toJson(data));
            }else{
                logger.debug("Failed to handle the request, the uri is " + requestContext.getUriInfo().getRequestUri() + "!");
                dataSyncLogger.info(gson.toJson(data));
            }
        } catch (Throwable e) {
            logger.error("Failed to filter the response! The exception is ",e);
            e.printStackTrace();
        }
    }

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        try {
            // A new record per request, stored so the response filter can pick it up.
            RequestData data = new RequestData();
            requestContext.setProperty(DataSyncLogConstant.REQUEST_DATA, data);
            Map<String, Cookie> cookies = requestContext.getCookies();
            data.setCookiesData(cookies);
        } catch (Throwable e) {
            logger.error("Failed to filter the request! The exception is ",e);
        }
    }

    /**
     * Shared by every Gson built in the response filter.
     */
    private static final DecimalFormatTypeAdapter decimalFormatTypeAdapter = new DecimalFormatTypeAdapter();


    /**
     * Values of exactly SimpleDateFormat are left out of the JSON entirely.
     */
    private static final CommonExclusionStrategy commonExclusionStrategy =
            new CommonExclusionStrategy(
                    SimpleDateFormat.class
            );

    /**
     * Keeps the access token of the user that the user filters set out of the record, as LogFilter
     * keeps the Authorization header out of its log.
     */
    private static final ExclusionStrategy accessTokenExclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matches only the field declared on User itself; a field of the same name declared by
            // a subclass is still written.
            return f.getDeclaringClass() == User.class && "accessToken".equals(f.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    private static final Logger logger = LoggerFactory.getLogger(DataSyncLogFilter.class);
    /**
     * Named logger, so the records can be routed apart from the class's own diagnostics.
     */
    private static final Logger dataSyncLogger = LoggerFactory.getLogger("DataSyncLogger");
}
