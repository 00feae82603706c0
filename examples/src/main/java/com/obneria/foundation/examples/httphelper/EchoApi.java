/*
 * Declares an HTTP client with the httphelper annotations. At type level it sets an /api path, a
 * retry count of 1, and appCode, appKey and signVer header values. Each method adds its own verb
 * and path, its parameter bindings and any per-call options, and returns the response as a String.
 */
package com.obneria.foundation.examples.httphelper;

import com.obneria.foundation.httphelper.core.annotation.CustomizedHeader;
import com.obneria.foundation.httphelper.core.annotation.HeaderParam;
import com.obneria.foundation.httphelper.core.annotation.HttpFormPost;
import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.PathParam;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;
import com.obneria.foundation.httphelper.core.annotation.RequestBodyParam;
import com.obneria.foundation.httphelper.core.annotation.Retry;
import com.obneria.foundation.httphelper.core.annotation.SystemTime;
import com.obneria.foundation.httphelper.core.annotation.TimeOut;

import java.util.Map;

/** An httphelper interface: each method returns the echo stand-in's JSON of what it received. */
@Retry(times = 1)
@HttpInvoke(url = "/api")
@CustomizedHeader(appCode = "example", appKey = "example-key", signVer = "2")
public interface EchoApi {

    @HttpInvoke(method = "GET", url = "/users/{id}")
    @SystemTime
    String getUser(@PathParam("id") String id, @QueryParam("name") String name, @HeaderParam("X-Token") String token);

    /**
     * Sends the map as the request body, with connect and read timeouts of 1000 and 5000 set for
     * this method alone.
     */
    @HttpInvoke(method = "POST", url = "/users")
    @TimeOut(connectionTimeOut = 1000, readSocketTimeOut = 5000)
    String createUser(@RequestBodyParam Map<String, Object> user);

    @HttpInvoke(method = "POST", url = "/login")
    @HttpFormPost
    String login(@RequestBodyParam Map<String, Object> form);
}
