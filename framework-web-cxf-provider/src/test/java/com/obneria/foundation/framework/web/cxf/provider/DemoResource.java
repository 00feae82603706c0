/*
 * Gives CxfProvidersTest a JAX-RS resource under /demo in which each method exercises one
 * provider, either through an annotation or through an injected parameter. The user endpoints and
 * the order endpoint depend on providers that fill the @Context User. The fail, item and untagged
 * methods deliberately produce the exception and ETag cases. Results are built as LinkedHashMaps,
 * so the JSON keys keep the order they were inserted in.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.web.cxf.provider.data.sync.DataSyncLogged;
import com.obneria.foundation.framework.web.cxf.provider.etag.ETag;
import com.obneria.foundation.framework.web.cxf.provider.etag.ETagged;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/** A resource using every provider of 008, as an application's does. */
@Path("/demo")
@Produces(MediaType.APPLICATION_JSON)
public class DemoResource {

    @GET
    @Path("/me")
    @Authenticated
    public Map<String, Object> me(@Context User user) {
        // @Authenticated refuses the request before this runs when the token is unknown, so here
        // the user is always resolved.
        return user(user);
    }

    @GET
    @Path("/maybe")
    @AccessTokenToUser
    public Map<String, Object> maybe(@Context User user) {
        // Under @AccessTokenToUser the user may be null, and user() covers that case.
        return user(user);
    }

    private static Map<String, Object> user(User user) {
        // With a null user all three keys are still put, each with a null value, instead of
        // throwing.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", user == null ? null : user.getName());
        result.put("id", user == null ? null : user.getID());
        result.put("accessToken", user == null ? null : user.getAccessToken());
        return result;
    }

    @GET
    @Path("/params")
    public Map<String, Object> params(@QueryParam("name") String name, @QueryParam("day") Date day) {
        Map<String, Object> result = new LinkedHashMap<>();
        // The brackets make trimming visible: "  ann  " comes back as "[ann]" only if the provider
        // trimmed the value.
        result.put("name", "[" + name + "]");
        // The date is returned as epoch millis, so the test can compare it as a number.
        result.put("day", day == null ? null : day.getTime());
        return result;
    }

    @GET
    @Path("/fail")
    public String fail(@QueryParam("kind") String kind) {
        // Only kind "biz" throws BizException(4100); every other value, including a missing kind,
        // throws IllegalStateException, and nothing is ever returned.
        if ("biz".equals(kind)) {
            throw new BizException(4100, "stock is empty");
        }
        throw new IllegalStateException("broken");
    }

    @POST
    @Path("/orders")
    @DataSyncLogged
    @AccessTokenToUser
    @Consumes(MediaType.APPLICATION_JSON)
    public Map<String, Object> order(Map<String, Object> order) {
        // The copy keeps the posted fields, so the logged response entity contains both the sku
        // and "created".
        Map<String, Object> result = new LinkedHashMap<>(order);
        result.put("status", "created");
        return result;
    }

    @GET
    @Path("/items/{id}")
    @ETag
    public Item item(@PathParam("id") String id) {
        // "gone" throws BizException(4004), so the response entity is the mapped result rather
        // than an Item.
        if ("gone".equals(id)) {
            throw new BizException(4004, "no such item");
        }
        return new Item(id);
    }

    @GET
    @Path("/untagged")
    @ETag
    public Map<String, String> untagged() {
        // The return type is a Map that isn't ETagged, which makes ETagFilter refuse the response.
        return Collections.singletonMap("id", "1");
    }

    public static class Item implements ETagged {
        private final String id;

        Item(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String getETag() {
            // Gives a fixed version per id; for id "9" this is item-9-v1, which ETagFilter sends
            // back as "item-9-v1" with quotes.
            return "item-" + id + "-v1";
        }
    }
}
