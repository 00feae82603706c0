/*
 * Tests CxfThreadContextFilter as a JAX-RS provider. A resource reports, while serving, the
 * request id, the sub-request id and the host from log4j's ThreadContext, plus the Dubbo
 * REQUEST_ID attachment. The tests check that a caller-supplied id is kept, that all of it is gone
 * once the call returns, and that each request without an id gets a fresh one.
 */
package com.obneria.foundation.log4j.cxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.dubbo.rpc.RpcContext;
import com.obneria.foundation.log4j.core.message.MessageFields;

import java.util.Collections;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.apache.cxf.transport.local.LocalConduit;
import org.apache.logging.log4j.ThreadContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CxfThreadContextFilter on a CXF server with the in-JVM transport, which serves each request on
 * the caller's thread: one thread, as a pooled server thread is, serves every request here.
 */
public class CxfThreadContextFilterTest {

    /**
     * The local transport address: client and server meet on it inside the JVM, without a socket.
     */
    private static final String ADDRESS = "local://log-context";
    private static Server server;

    @Path("/context")
    public static class ContextResource {
        /** REQUEST_ID|SUB_REQUEST_ID|HOST in the ThreadContext, and the Dubbo attachment, while serving. */
        @GET
        @Produces("text/plain")
        public String context() {
            return ThreadContext.get(MessageFields.REQUEST_ID.name()) + "|"
                    + ThreadContext.get(MessageFields.SUB_REQUEST_ID.name()) + "|"
                    + ThreadContext.get(MessageFields.HOST.name()) + "|"
                    + RpcContext.getContext().getAttachment(MessageFields.REQUEST_ID.name());
        }
    }

    @BeforeClass
    public static void startServer() {
        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress(ADDRESS);
        factory.setResourceClasses(ContextResource.class);
        factory.setResourceProvider(ContextResource.class, new SingletonResourceProvider(new ContextResource()));
        // The filter under test, registered as the only JAX-RS provider.
        factory.setProviders(Collections.singletonList(new CxfThreadContextFilter()));
        server = factory.create();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static String[] get(String header, String value) {
        WebClient client = WebClient.create(ADDRESS).path("/context");
        // Direct dispatch is what makes the server run the request on this thread, so the checks
        // after the call inspect the same ThreadContext and RpcContext the filter wrote.
        WebClient.getConfig(client).getRequestContext().put(LocalConduit.DIRECT_DISPATCH, Boolean.TRUE);
        if (header != null) {
            client.header(header, value);
        }
        // The reply splits on '|' into four fields; a missing value shows up as the text null,
        // because of the string concatenation.
        return client.get(String.class).split("\\|");
    }

    @Test
    public void keysSetWhileServingAndClearedAfter() {
        String[] seen = get("Request-ID", "given-id");
        assertEquals("given-id", seen[0]);
        assertNotNull(seen[1]);
        // After split, seen[1] is never Java null, so comparing with the text null is the real
        // check.
        assertNotEquals("null", seen[1]);
        assertNotEquals("null", seen[2]);
        assertEquals("given-id", seen[3]);

        // The request ran on this thread, so these prove the filter removed every key after
        // serving.
        assertNull(ThreadContext.get(MessageFields.REQUEST_ID.name()));
        assertNull(ThreadContext.get(MessageFields.SUB_REQUEST_ID.name()));
        assertNull(ThreadContext.get(MessageFields.HOST.name()));
        assertNull(RpcContext.getContext().getAttachment(MessageFields.REQUEST_ID.name()));

        // With no Request-ID header, the id is expected to come from the REQUEST_ID pair of a
        // comma-separated Dubbo-Attachments header.
        assertEquals("dubbo-id", get("Dubbo-Attachments", "x=1,REQUEST_ID=dubbo-id")[0]);
    }

    @Test
    public void requestsOneAfterTheOtherOnOneThreadGetTheirOwnIds() {
        String first = get(null, null)[0];
        String second = get(null, null)[0];
        assertNotEquals("null", first);
        assertNotEquals(first, second);
    }
}
