/*
 * Serves JSON orders under /orders from a map kept in memory and keyed by SKU. POST validates the
 * count, stamps the owner and version and stores the order. GET by SKU returns the stored order.
 * GET /search reports the resolved caller, the parsed parameters and whether the SKU is stored.
 * Failures are raised as BizException carrying a numeric code and a message.
 */
package com.obneria.foundation.examples.cxf;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.web.cxf.provider.AccessTokenToUser;
import com.obneria.foundation.framework.web.cxf.provider.Authenticated;
import com.obneria.foundation.framework.web.cxf.provider.data.sync.DataSyncLogged;
import com.obneria.foundation.framework.web.cxf.provider.etag.ETag;
import com.obneria.foundation.framework.web.cxf.provider.etag.ETagged;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/** The resource of CxfProviderExample: orders kept in memory. */
@Path("/orders")
@Produces(MediaType.APPLICATION_JSON)
public class OrderResource {

    /**
     * A ConcurrentHashMap, so concurrent requests can read and write it without extra locking.
     */
    private final Map<String, Order> orders = new ConcurrentHashMap<>();

    /** Needs a known access token in the Authorization header. */
    @POST
    @Authenticated
    @DataSyncLogged
    @Consumes(MediaType.APPLICATION_JSON)
    public Order create(@Context User user, Order order) {
        // Zero and negative counts are refused with code 4001 before anything is stored. For
        // example, a count of 0 fails and a count of 1 passes.
        if (order.getCount() <= 0) {
            throw new BizException(4001, "count must be positive");
        }
        // The owner comes from the injected user and overwrites whatever the client sent. The
        // version is always set to 1 on create.
        order.setOwner(user.getName());
        order.setVersion(1);
        // put replaces any order already stored under the same SKU.
        orders.put(order.getSku(), order);
        return order;
    }

    /** Tagged by its version: If-None-Match with the tag answers 304. */
    @GET
    @Path("/{sku}")
    @ETag
    public Order get(@PathParam("sku") String sku) {
        Order order = orders.get(sku);
        // An unknown SKU fails with code 4004 instead of returning null.
        if (order == null) {
            throw new BizException(4004, "no order " + sku);
        }
        return order;
    }

    /** Who is asking, when the Authorization header names a user; trimmed and parsed parameters. */
    @GET
    @Path("/search")
    @AccessTokenToUser
    public Map<String, Object> search(@Context User user, @QueryParam("sku") String sku, @QueryParam("since") Date since) {
        // LinkedHashMap keeps insertion order, so the keys come out as user, sku, since, found.
        Map<String, Object> result = new LinkedHashMap<>();
        // user is null when no user was resolved. The entry is then present with a null value
        // rather than missing.
        result.put("user", user == null ? null : user.getName());
        result.put("sku", sku);
        result.put("since", since == null ? null : since.toString());
        // A null sku short-circuits to false before the map is consulted;
        // ConcurrentHashMap.containsKey would throw on a null key.
        result.put("found", sku != null && orders.containsKey(sku));
        return result;
    }

    public static class Order implements ETagged {
        private String sku;
        private int count;
        private String owner;
        private int version;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Override
        public String getETag() {
            // The tag is the SKU and the version joined by a dash. For example, SKU A1 at version
            // 1 gives "A1-1", and a null SKU gives "null-1".
            return sku + "-" + version;
        }
    }
}
