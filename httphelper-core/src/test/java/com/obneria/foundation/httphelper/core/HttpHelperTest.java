/*
 * Tests httphelper end to end against two local servers: EchoHttpServer, which answers with the
 * request it received as an Echo, and a JDK HttpServer that serves fixed JSON per path. Interfaces
 * declared with httphelper's own annotations or with JAX-RS annotations are turned into clients in
 * three ways: through HttpProxyFactory, through the HttpHelper builder, or by wrapping
 * HttpInvocationHandler in a JDK Proxy. Echo tests check the method, path, query, headers and body
 * that were sent. Reply tests check decoding into generic return types. The static flakyCalls
 * counter is shared with the /flaky handler, and the retry test resets it before each phase.
 */
package com.obneria.foundation.httphelper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.obneria.foundation.httphelper.core.annotation.CustomizedHeader;
import com.obneria.foundation.httphelper.core.annotation.HeaderParam;
import com.obneria.foundation.httphelper.core.annotation.HttpFormPost;
import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.Jaxrs;
import com.obneria.foundation.httphelper.core.annotation.PathParam;
import com.obneria.foundation.httphelper.core.annotation.QueryCxfListParam;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;
import com.obneria.foundation.httphelper.core.annotation.RequestBodyParam;
import com.obneria.foundation.httphelper.core.annotation.Retry;
import com.obneria.foundation.httphelper.core.annotation.SystemTime;
import com.obneria.foundation.httphelper.core.annotation.TimeOut;
import com.obneria.foundation.httphelper.core.jaxrs.JaxrsParser;
import com.obneria.foundation.httphelper.core.proxy.HttpInvocationHandler;
import com.obneria.foundation.httphelper.core.proxy.HttpProxyFactory;
import com.obneria.foundation.httphelper.core.utils.DateUtil;
import com.obneria.foundation.httphelper.core.utils.HttpClientManagerUtils;
import com.obneria.foundation.httphelper.core.utils.HttpClientUtil;
import com.obneria.foundation.stubs.EchoHttpServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpHelperTest {

    private static EchoHttpServer echo;
    private static String echoUrl;
    /** Fixed replies the tests set, for the return types the echo can't give. */
    private static HttpServer replies;
    private static String repliesUrl;
    /**
     * Incremented on the server's handler threads, so it has to be atomic.
     */
    private static final AtomicInteger flakyCalls = new AtomicInteger();

    @BeforeClass
    public static void startServers() throws Exception {
        echo = new EchoHttpServer(0);
        echo.start();
        echoUrl = "http://127.0.0.1:" + echo.getPort();
        // Port 0 lets the OS pick a free port, which is read back after start; backlog 0 means the
        // system default.
        replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the sleeping /flaky handler run while other requests are answered;
        // without an executor, handlers run one at a time on the server's dispatcher thread.
        replies.setExecutor(Executors.newCachedThreadPool());
        reply("/users", "[{\"name\":\"ann\",\"age\":30},{\"name\":\"bob\",\"age\":41}]");
        reply("/by-name", "{\"ann\":{\"name\":\"ann\",\"age\":30}}");
        reply("/groups", "{\"admins\":[{\"name\":\"ann\",\"age\":30}],\"guests\":[]}");
        reply("/nulls", "{\"name\":null,\"age\":null}");
        reply("/strings", "{\"a\":\"x\"}");
        reply("/ranks", "{\"1\":[\"a\",\"b\"]}");
        // A length of -1 sends a 204 with no body at all.
        replies.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        replies.createContext("/identity", exchange -> {
            // "identity" in Content-Encoding must not be taken for a charset when the body is
            // decoded.
            exchange.getResponseHeaders().set("Content-Encoding", "identity");
            send(exchange, "{\"name\":\"plain\",\"age\":2}");
        });
        // A reply envelope with capitalised keys and a server time written as text, decoded into
        // User.Reply.
        reply("/dotnet", "{\"Code\":0,\"Message\":\"ok\",\"ServerTime\":\"2026-12-17 10:00:00\",\"Data\":{\"name\":\"ann\",\"age\":30}}");
        replies.createContext("/flaky", exchange -> {
            // the first two calls answer after the caller's read timeout
            if (flakyCalls.incrementAndGet() <= 2) {
                // 1000 ms is longer than the 300 ms read timeout that both flaky interfaces set,
                // so the first two calls fail on the caller's side while the third is answered at
                // once.
                sleep(1000);
            }
            send(exchange, "{\"name\":\"late\",\"age\":1}");
        });
        replies.start();
        repliesUrl = "http://127.0.0.1:" + replies.getAddress().getPort();
    }

    @AfterClass
    public static void stopServers() {
        echo.stop();
        // A delay of 0 stops the server without waiting for open exchanges.
        replies.stop(0);
    }

    private static void reply(String path, String json) {
        replies.createContext(path, exchange -> send(exchange, json));
    }

    /**
     * Always answers 200 with UTF-8 JSON; the length is the byte count, not the character count,
     * so multi-byte text is sent whole.
     */
    private static void send(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears.
            Thread.currentThread().interrupt();
        }
    }

    @HttpInvoke(url = "/api")
    @CustomizedHeader(appCode = "demo", appKey = "key-1", signVer = "3")
    public interface EchoApi {
        @HttpInvoke(method = "GET", url = "/users/{id}")
        @SystemTime
        Echo get(@PathParam("id") long id, @QueryParam("q") String q, @HeaderParam("X-Token") String token);

        @HttpInvoke(method = "GET", url = "/files/{name}")
        Echo file(@PathParam("name") String name);

        @HttpInvoke(method = "GET", url = "/tags")
        Echo tags(@QueryCxfListParam @QueryParam("tag") List<String> tags);

        @HttpInvoke(method = "POST", url = "/users")
        @TimeOut(connectionTimeOut = 1000, readSocketTimeOut = 2000)
        Echo create(@RequestBodyParam User user);

        @HttpInvoke(method = "POST", url = "/form")
        @HttpFormPost
        Echo form(@RequestBodyParam User user);
    }

    /**
     * With no class-level url, each method url is added straight to the base URL.
     */
    public interface ReplyApi {
        @HttpInvoke(url = "/users")
        List<User> users();

        @HttpInvoke(url = "/by-name")
        Map<String, User> byName();

        @HttpInvoke(url = "/dotnet")
        User.Reply dotnet();

        @HttpInvoke(url = "/nulls")
        User nulls();

        @HttpInvoke(url = "/strings")
        Map<String, String> strings();

        @HttpInvoke(url = "/empty")
        User empty();

        @HttpInvoke(url = "/identity")
        User identity();
    }

    @Test
    public void proxySendsEachAnnotation() {
        EchoApi api = HttpProxyFactory.createInstance(EchoApi.class, echoUrl);

        // The query value holds a space, a plus, an ampersand and an equals sign; it must arrive
        // as one value and must not create an extra "x" parameter.
        Echo get = api.get(7, "Ann Lee+&x=1", "t-1");
        assertEquals("GET", get.method);
        assertEquals("/api/users/7", get.path);
        assertEquals("Ann Lee+&x=1", get.query.get("q"));
        assertFalse(get.query.containsKey("x"));
        assertNotNull(get.query.get("systime"));
        // The short pause makes sure the next call's systime can differ from this one.
        sleep(5);
        assertNotEquals("each call sends its own time", get.query.get("systime"), api.get(7, "b", "t-1").query.get("systime"));
        assertEquals("t-1", get.headers.get("x-token"));
        // The space and question mark are encoded inside the path, so the value stays one path
        // segment and adds no query.
        assertEquals("a path value is one segment", "/api/files/a b?c", api.file("a b?c").path);
        assertEquals("demo", get.headers.get("k-appcode"));
        assertEquals("key-1", get.headers.get("k-appkey"));
        assertEquals("3", get.headers.get("k-signver"));

        // The order of repeated parameters isn't fixed, so the raw query is matched with a
        // pattern.
        assertTrue(api.tags(Arrays.asList("a", "b")).rawQuery.matches("tag=[ab]&tag=[ab]"));
        // The echo's query map joins repeated values with a comma, and either order is accepted.
        String tags = api.tags(Arrays.asList("a&b", "c d")).query.get("tag");
        assertTrue(tags, tags.equals("a&b,c d") || tags.equals("c d,a&b"));

        Echo create = api.create(new User("ann", 30));
        assertEquals("POST", create.method);
        assertTrue(create.headers.get("content-type").startsWith("application/json"));
        // The body is compared exactly, so the JSON keys must come out in alphabetical order.
        assertEquals("{\"age\":30,\"name\":\"ann\"}", create.body);

        Echo form = api.form(new User("ann", 30));
        assertEquals("ann", form.form.get("name"));
        assertEquals("30", form.form.get("age"));
    }

    @Test
    public void replyDecodedIntoTheReturnType() throws Exception {
        // a caller closing its client leaves the shared pool open
        HttpClientManagerUtils.getHttpClient().close();
        // The builder is a second way to build the same kind of proxy.
        ReplyApi api = HttpHelper.builder().target(ReplyApi.class, repliesUrl);

        List<User> users = api.users();
        assertEquals(2, users.size());
        assertEquals("bob", users.get(1).getName());
        // Generic element types are kept: the list holds User objects, not maps.
        assertEquals(41, users.get(1).getAge());

        assertEquals(30, api.byName().get("ann").getAge());

        User.Reply reply = api.dotnet();
        assertEquals(Integer.valueOf(0), reply.getCode());
        assertEquals("ok", reply.getMessage());
        assertEquals("ann", reply.getData().getName());
        // The time text is parsed into a date-time object, not kept as a string.
        assertEquals("2026-12-17 10:00:00.0", reply.getServerTime().toString());

        User nulls = api.nulls();
        assertNull(nulls.getName());
        // A JSON null age lands in a primitive int as 0.
        assertEquals(0, nulls.getAge());
        assertEquals("x", api.strings().get("a"));
        // A 204 with no body decodes to null rather than throwing.
        assertNull("a 204 has no body", api.empty());
        assertEquals("Content-Encoding names no charset", "plain", api.identity().getName());
    }

    @Jaxrs
    @Path("/jaxrs")
    @Produces("application/json")
    public interface JaxrsApi {
        @GET
        @Path("/items/{id}")
        Echo get(@javax.ws.rs.PathParam("id") int id, @javax.ws.rs.QueryParam("q") String q,
                @javax.ws.rs.HeaderParam("X-Token") String token);

        @GET
        @Path("/search")
        Echo search(@BeanParam Search search);

        @POST
        @Path("/form")
        @Consumes("application/x-www-form-urlencoded")
        Echo form(@FormParam("name") String name, @FormParam("age") int age);

        @PUT
        @Path("/items/{id}")
        @Consumes("application/json")
        Echo put(@javax.ws.rs.PathParam("id") int id, User user);

        @DELETE
        @Path("/items/{id}")
        Echo delete(@javax.ws.rs.PathParam("id") int id);
    }

    public static class Search {
        @javax.ws.rs.QueryParam("keyword")
        private String keyword = "lamp";
    }

    @Test
    public void jaxrsInterface() throws Exception {
        JaxrsApi api = HttpProxyFactory.createInstance(JaxrsApi.class, echoUrl);

        Echo get = api.get(3, "x", "t-2");
        assertEquals("GET", get.method);
        assertEquals("/jaxrs/items/3", get.path);
        assertEquals("x", get.query.get("q"));
        assertEquals("t-2", get.headers.get("x-token"));
        assertEquals("application/json", get.headers.get("accept"));

        assertEquals("lamp", api.search(new Search()).query.get("keyword"));
        // the metadata of a method with a bean parameter is serializable, as it says
        new ObjectOutputStream(new ByteArrayOutputStream())
                .writeObject(new JaxrsParser().parse(JaxrsApi.class).get(JaxrsApi.class.getMethod("search", Search.class)));

        // @FormParam values are sent as a form body, with the int written as "30".
        Echo form = api.form("ann", 30);
        assertEquals("POST", form.method);
        assertEquals("ann", form.form.get("name"));
        assertEquals("30", form.form.get("age"));

        Echo put = api.put(4, new User("bob", 41));
        assertEquals("PUT", put.method);
        // A parameter with no annotation becomes the JSON body, with keys in alphabetical order.
        assertEquals("{\"age\":41,\"name\":\"bob\"}", put.body);

        Echo delete = api.delete(5);
        assertEquals("DELETE", delete.method);
        assertEquals("/jaxrs/items/5", delete.path);
    }

    @HttpInvoke(url = "/old")
    public interface OldApi {
        @HttpInvoke(method = "GET", url = "/users/{id}")
        Echo get(@PathParam("id") long id, @QueryParam("q") String q, @HeaderParam("X-Token") String token);

        /**
         * An empty name on a Map parameter sends each entry as its own query parameter, with
         * reserved characters encoded.
         */
        @HttpInvoke(method = "GET", url = "/search")
        Echo search(@QueryParam("") Map<String, Object> params);

        @HttpInvoke(method = "POST", url = "/form")
        @HttpFormPost
        Echo form(@RequestBodyParam User user);
    }

    public interface OldReplyApi {
        @HttpInvoke(method = "GET", url = "/groups")
        Map<String, List<User>> groups();

        /**
         * DELETE on the 204 path decodes to Boolean true, so a body-less answer counts as success.
         */
        @HttpInvoke(method = "DELETE", url = "/empty")
        Boolean remove();

        /**
         * PATCH through HttpInvocationHandler is refused only when the method is called; compare
         * PatchApi, which is refused when the proxy is built.
         */
        @HttpInvoke(method = "PATCH", url = "/items")
        Echo patch();
    }

    @Test
    public void olderHandlerAndStaticCalls() throws Exception {
        // Wraps the handler directly in a JDK Proxy, taking the interface and the base URL.
        OldApi api = (OldApi) Proxy.newProxyInstance(OldApi.class.getClassLoader(), new Class<?>[] { OldApi.class },
                new HttpInvocationHandler(OldApi.class, echoUrl));
        Echo get = api.get(9, "a b", "t-3");
        assertEquals("/old/users/9", get.path);
        assertEquals("a b", get.query.get("q"));
        assertEquals("t-3", get.headers.get("x-token"));
        assertEquals("ann", api.form(new User("ann", 30)).form.get("name"));
        Map<String, Object> params = new HashMap<>();
        params.put("q", "a&b=c d");
        assertEquals("a&b=c d", api.search(params).query.get("q"));

        OldReplyApi replyApi = (OldReplyApi) Proxy.newProxyInstance(OldReplyApi.class.getClassLoader(),
                new Class<?>[] { OldReplyApi.class }, new HttpInvocationHandler(OldReplyApi.class, repliesUrl));
        Map<String, List<User>> groups = replyApi.groups();
        assertEquals("ann", groups.get("admins").get(0).getName());
        assertTrue(groups.get("guests").isEmpty());
        assertTrue("a 204 is a successful delete", replyApi.remove());
        try {
            replyApi.patch();
            fail("PATCH is not a method httphelper sends");
        } catch (IllegalArgumentException expected) {
            // refused, not called again
        }

        // HttpClientUtil's static helpers skip the proxy; the bodies are compared as parsed JSON,
        // so key order doesn't matter.
        Echo posted = HttpClientUtil.post(echoUrl + "/static", new User("cy", 5), Echo.class);
        assertEquals(JSON.parseObject("{\"age\":5,\"name\":\"cy\"}"), JSON.parseObject(posted.body));
        assertEquals(2, HttpClientUtil.getAll(repliesUrl + "/users", User.class).size());
        assertEquals("x", HttpClientUtil.getMap(repliesUrl + "/strings", String.class, String.class).get("a"));
        // The JSON key "1" becomes an Integer key, and its array becomes a List of strings.
        assertEquals(Arrays.asList("a", "b"),
                HttpClientUtil.getMapForParamterizedList(repliesUrl + "/ranks", Integer.class, String.class).get(1));
    }

    @Test
    public void isoTimeWithTheUtcMarkerReadInUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A non-UTC default zone means that a parse ignoring the trailing Z would be off by the
        // zone offset; the finally block restores the zone for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            String text = "2016-01-12T19:31:20.111Z";
            assertEquals(Instant.parse(text).toEpochMilli(), DateUtil.getSimpleDataFormat(text).parse(text).getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * times = 2 allows two resends, so one call reaches the server at most three times.
     */
    @Retry(times = 2)
    public interface RetriedApi {
        @HttpInvoke(url = "/flaky")
        @TimeOut(readSocketTimeOut = 300)
        User get();
    }

    public interface NotRetriedApi {
        @HttpInvoke(url = "/flaky")
        @TimeOut(readSocketTimeOut = 300)
        User get();
    }

    public interface PatchApi {
        @HttpInvoke(method = "PATCH", url = "/items")
        Echo patch();
    }

    @Test
    public void retryResendsAfterAFailedCallAndUnknownMethodIsRefused() {
        // Reset before each phase, since the counter keeps its value between calls and tests.
        flakyCalls.set(0);
        try {
            HttpProxyFactory.createInstance(NotRetriedApi.class, repliesUrl).get();
            fail("a read timeout without @Retry fails the call");
        } catch (HttpInvokeException expected) {
            // Without @Retry the timed-out call is made just once before HttpInvokeException.
            assertEquals(1, flakyCalls.get());
        }

        flakyCalls.set(0);
        assertEquals("late", HttpProxyFactory.createInstance(RetriedApi.class, repliesUrl).get().getName());
        // Calls one and two time out and the third gets the answer, so the counter ends at 3.
        assertEquals(3, flakyCalls.get());

        try {
            // HttpProxyFactory checks the methods while it builds the proxy, so PATCH fails before
            // any call is made.
            HttpProxyFactory.createInstance(PatchApi.class, echoUrl);
            fail("PATCH is not a method httphelper sends");
        } catch (IllegalArgumentException expected) {
            // refused while the proxy is built
        }
    }
}
