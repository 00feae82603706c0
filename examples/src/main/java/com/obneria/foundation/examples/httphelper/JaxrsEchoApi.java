/*
 * Declares client calls on /jaxrs/items using only standard JAX-RS annotations for verbs, paths
 * and parameters, with the type marked @Jaxrs.
 */
package com.obneria.foundation.examples.httphelper;

import com.obneria.foundation.httphelper.core.annotation.Jaxrs;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

/** The same kind of calls from JAX-RS annotations. */
@Jaxrs
@Path("/jaxrs")
public interface JaxrsEchoApi {

    @GET
    @Path("/items/{id}")
    String get(@PathParam("id") String id, @QueryParam("name") String name);

    /**
     * name is sent as a form field, which matches the url-encoded Consumes type.
     */
    @POST
    @Path("/items")
    @Consumes("application/x-www-form-urlencoded")
    String create(@FormParam("name") String name);

    @DELETE
    @Path("/items/{id}")
    String delete(@PathParam("id") String id);
}
