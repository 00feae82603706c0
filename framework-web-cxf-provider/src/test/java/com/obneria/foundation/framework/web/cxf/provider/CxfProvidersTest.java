/*
 * Runs the providers of 008 inside a real CXF server built from the Spring XML cxf-providers.xml,
 * and checks them over HTTP against DemoResource. Setup writes a token-to-user JSON file for
 * OAuthUserServiceStub and starts it. It then reserves a free port and exports both addresses as
 * system properties. Log capture is attached before the context is created, so that the context
 * can resolve those properties and no log line written during startup is lost. The two capture
 * writers are static and fill up across every test in the class, so tests search them by substring
 * or by Request-ID and never compare them whole.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.stubs.OAuthUserServiceStub;

import java.io.File;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** The providers of 008 on a CXF server wired by Spring XML, with the OAuth user service stand-in. */
public class CxfProvidersTest {

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static OAuthUserServiceStub oauth;
    private static ClassPathXmlApplicationContext context;
    private static String baseUrl;
    /**
     * Accumulates every LogFilter line for the whole class run, not just for one test.
     */
    private static StringWriter logFilterLines;
    /**
     * Holds one message per line from the logger named DataSyncLogger, which the data sync test
     * parses line by line as JSON.
     */
    private static StringWriter dataSyncLines;

    @BeforeClass
    public static void startServer() throws Exception {
        // Keys are access tokens and values are the users they resolve to; the second key holds
        // URL- and form-reserved characters, and its user has only ID and Name.
        File users = TMP.newFile("users.json");
        Files.write(users.toPath(), ("{\"token-ann\":{\"ID\":7,\"Name\":\"Ann\",\"LoginName\":\"ann\","
                + "\"UpdatedTime\":\"2026-12-01 08:00:00\",\"State\":1},\"a+b/c=&d\":{\"ID\":8,\"Name\":\"Bo\"}}").getBytes(StandardCharsets.UTF_8));
        oauth = new OAuthUserServiceStub(users, 0);
        oauth.start();
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed at the end of the
        // block so the CXF server can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("cxf.port", String.valueOf(port));
        // The stub's port is read only after start(), so this property must be set after
        // oauth.start().
        System.setProperty("oauth.url", "http://127.0.0.1:" + oauth.getPort());
        // Capture must be attached before the context starts, otherwise lines logged while the
        // server boots are never captured.
        logFilterLines = capture(LogFilter.class.getName(), Level.DEBUG);
        dataSyncLines = capture("DataSyncLogger", Level.INFO);
        context = new ClassPathXmlApplicationContext("cxf-providers.xml");
        baseUrl = "http://127.0.0.1:" + port + "/demo";
    }

    @AfterClass
    public static void stopServer() {
        // The server is closed first, so no request can reach the user service after it has
        // stopped.
        context.close();
        oauth.stop();
    }

    /** The lines a log4j2 logger writes from now on. */
    private static StringWriter capture(String loggerName, Level level) {
        // The cast needs log4j-core behind the API; false asks for the context of the caller's
        // class loader.
        LoggerContext loggerContext = (LoggerContext) LogManager.getContext(false);
        Configuration configuration = loggerContext.getConfiguration();
        StringWriter lines = new StringWriter();
        // The %m%n layout writes the bare message plus a newline, so a JSON record stays on one
        // line and can be parsed by itself.
        WriterAppender appender = WriterAppender.newBuilder().setName("capture-" + loggerName).setTarget(lines)
                .setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
        appender.start();
        // Additivity false keeps the captured events out of the parent loggers' appenders.
        LoggerConfig loggerConfig = new LoggerConfig(loggerName, level, false);
        loggerConfig.addAppender(appender, level, null);
        configuration.addLogger(loggerName, loggerConfig);
        // Without updateLoggers, loggers that already exist keep their old configuration and never
        // write to the new appender.
        loggerContext.updateLoggers();
        return lines;
    }

    private static WebClient client(String path) {
        // A fresh WebClient per call, so headers and query parameters set for one request never
        // carry over to the next.
        return WebClient.create(baseUrl + path);
    }

    private static JSONObject json(Response response) {
        // Reads the body once as text and parses it with fastjson; the same Response can't be read
        // a second time.
        return JSON.parseObject(response.readEntity(String.class));
    }

    @Test
    public void requestIdAllocatedOrTakenOver() {
        // With no Request-ID sent, the server makes one up and returns it; a Request-ID the client
        // sends comes back unchanged.
        String allocated = client("/params").get().getHeaderString("Request-ID");
        assertNotNull(allocated);
        assertEquals("given-id", client("/params").header("Request-ID", "given-id").get().getHeaderString("Request-ID"));
    }

    @Test
    public void logFilterWritesRequestAndResponseAtDebug() {
        Response response = client("/params").query("name", "ann").header("Authorization", "secret-token")
                .header("Request-ID", "log-id").get();
        assertNotNull(response.getHeaderString("Next-Log-ID"));
        String lines = logFilterLines.toString();
        // The query string and the given Request-ID must both appear in LogFilter's DEBUG output,
        // along with the response body and a dueTime.
        assertTrue(lines, lines.contains("name=ann") && lines.contains("log-id"));
        assertTrue(lines, lines.contains("responseBody") && lines.contains("dueTime"));
        // The Authorization header value must never reach the request log.
        assertFalse("the access token is left out of the log", lines.contains("secret-token"));
    }

    @Test
    public void authenticatedNeedsAKnownToken() {
        JSONObject me = json(client("/me").header("Authorization", "token-ann").get());
        assertEquals("Ann", me.getString("name"));
        assertEquals(7L, me.getLongValue("id"));
        // The resolved user carries the access token it was found by.
        assertEquals("token-ann", me.getString("accessToken"));
        // A token full of reserved characters still resolves, so it reaches the user service
        // without being changed on the way.
        assertEquals("Bo", json(client("/me").header("Authorization", "a+b/c=&d").get()).getString("name"));

        Response unknown = client("/me").header("Authorization", "nobody").get();
        // A refused token still gets HTTP 200; the 401 is carried as the code inside the JSON
        // body.
        assertEquals(200, unknown.getStatus());
        JSONObject refused = json(unknown);
        assertEquals(401, refused.getIntValue("code"));
        assertEquals("accessToken is invalid", refused.getString("message"));

        // A missing Authorization header is refused the same way as an unknown token.
        assertEquals(401, json(client("/me").get()).getIntValue("code"));
    }

    @Test
    public void accessTokenToUserWithAndWithoutAUser() {
        assertEquals("Ann", json(client("/maybe").header("Authorization", "token-ann").get()).getString("name"));
        // @AccessTokenToUser doesn't refuse anything: a missing or unknown token leaves the
        // injected user null, and every field comes back null.
        assertNull(json(client("/maybe").get()).getString("name"));
        assertNull(json(client("/maybe").header("Authorization", "nobody").get()).getString("name"));
    }

    @Test
    public void exceptionsAnsweredAsResult() {
        Response biz = client("/fail").query("kind", "biz").get();
        // A BizException comes back as HTTP 200 with its own code and message in the body.
        assertEquals(200, biz.getStatus());
        JSONObject bizResult = json(biz);
        assertEquals(4100, bizResult.getIntValue("code"));
        assertEquals("stock is empty", bizResult.getString("message"));

        Response other = client("/fail").query("kind", "other").get();
        // Any other exception comes back as 500, both as the HTTP status and as the code in the
        // body.
        assertEquals(500, other.getStatus());
        assertEquals(500, json(other).getIntValue("code"));
    }

    @Test
    public void stringsTrimmedAndDatesParsed() throws Exception {
        JSONObject params = json(client("/params").query("name", "  ann  ").query("day", "2026-12-17").get());
        // The brackets added by the resource would expose any spaces, so "[ann]" proves the query
        // value was trimmed.
        assertEquals("[ann]", params.getString("name"));
        // The expected millis come from parsing the same text in the default time zone, so the
        // check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-17").getTime(), params.getLongValue("day"));

        Response unknownFormat = client("/params").query("day", "17 Dec").get();
        assertEquals(200, unknownFormat.getStatus());
        // A date in an unknown format becomes null instead of failing the request.
        assertNull(json(unknownFormat).get("day"));
    }

    @Test
    public void dataSyncRecordWrittenWithoutTheAccessToken() {
        Response response = client("/orders").type("application/json").header("Request-ID", "sync-id")
                .header("Authorization", "token-ann")
                .post("{\"sku\":\"A-1\",\"count\":2}");
        assertEquals(200, response.getStatus());
        JSONObject record = null;
        // The Request-ID picks this test's record out of every line logged so far; if several
        // lines match, the last one is kept.
        for (String line : dataSyncLines.toString().split("\n")) {
            if (line.contains("sync-id")) {
                record = JSON.parseObject(line);
            }
        }
        assertNotNull(dataSyncLines.toString(), record);
        assertEquals("POST", record.getString("method"));
        assertTrue(record.getString("requestEntity"), record.getString("requestEntity").contains("A-1"));
        assertTrue(record.getString("responseEntity"), record.getString("responseEntity").contains("created"));
        // The user resolved from the token is kept in the record's request property map.
        JSONObject user = record.getJSONObject("requestPropertyMap").getJSONObject("user");
        assertEquals("Ann", user.getString("name"));
        // The token text appears nowhere in the whole serialized record.
        assertFalse(record.toString(), record.toString().contains("token-ann"));
    }

    @Test
    public void eTagSetAndNotModifiedAnsweredAndMappedErrorsPassed() {
        Response first = client("/items/9").get();
        assertEquals(200, first.getStatus());
        String eTag = first.getHeaderString("ETag");
        // The header is the item's getETag value with quotes added.
        assertEquals("\"item-9-v1\"", eTag);

        // An If-None-Match naming the current tag gets 304; a stale tag gets a full 200.
        assertEquals(304, client("/items/9").header("If-None-Match", eTag).get().getStatus());
        assertEquals(200, client("/items/9").header("If-None-Match", "\"item-9-v0\"").get().getStatus());

        Response mapped = client("/items/gone").get();
        // The thrown BizException turns the entity into a mapped result that is not an Item, so
        // ETagFilter lets it through with no ETag.
        assertEquals(200, mapped.getStatus());
        assertNull(mapped.getHeaderString("ETag"));
        assertEquals(4004, json(mapped).getIntValue("code"));
        // /untagged returns a Map, which isn't ETagged, so ETagFilter throws and the request ends
        // as 500.
        assertEquals(500, client("/untagged").get().getStatus());
    }
}
