/*
 * Tests reading, watching and the properties form of config items through Configer against the
 * server that ConfigServerTestSupport provides, each test first writing the item with
 * write(serverItem(app, key), content). The one transport test ties ConfigStoreFactory's choice to
 * the config.transport system property. The watch tests register a method reference to a queue's
 * add as the listener, so each delivered change lands in that queue for receives to check.
 */
package com.obneria.foundation.config.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.http.impl.HttpServerConfigStore;
import com.obneria.foundation.config.client.ws.WebSocketServerConfigStore;

import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

/**
 * Reading, watching and properties, over the transport the classpath gives: surefire runs this
 * class once with a WebSocket client implementation and once without (config.transport).
 */
public class ConfigerTest extends ConfigServerTestSupport {

    @Test
    public void transportFollowsTheClasspath() {
        // Only the exact value "http" expects the HTTP store; an unset property or any other value
        // expects the WebSocket store.
        Class<?> expected = "http".equals(System.getProperty("config.transport")) ? HttpServerConfigStore.class
                : WebSocketServerConfigStore.class;
        assertEquals(expected, ConfigStoreFactory.getConfigStore(ConfigStoreType.RemoteServer).getClass());
    }

    @Test
    public void readsPresentAndAbsentItems() throws Exception {
        write(serverItem("demo", "greeting"), "hello 世界");
        assertEquals("hello 世界", Configer.getConfig("demo", "greeting"));
        // Reading through a manager built for the DEV environment gives the same content as
        // Configer, non-ASCII characters included.
        assertEquals("hello 世界", DefaultConfigManager.createConfigManager("DEV", "demo", "greeting").getConfig());
        // With a default, an item the server lacks gives the default instead of null.
        assertEquals("fallback", Configer.getConfig("demo", "missing", "fallback", 2000));
        // Without a default, the same absent item gives null.
        assertNull(Configer.getConfig("demo", "missing"));
    }

    @Test
    public void listenersReceiveEachChange() throws Exception {
        write(serverItem("demo", "watched"), "v1");
        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        // The returned value is the current content; the listener only receives later changes.
        assertEquals("v1", Configer.getAndWatchConfig("demo", "watched", changes::add));
        write(serverItem("demo", "watched"), "v2");
        assertTrue(receives(changes, "v2"));
        // A second change also arrives, so the listener stays registered after its first call.
        write(serverItem("demo", "watched"), "v3");
        assertTrue(receives(changes, "v3"));
    }

    @Test
    public void watchingGoesOnAfterAShutdownAndARestart() throws Exception {
        write(serverItem("demo", "restarted"), "r1");
        assertEquals("r1", Configer.getConfig("demo", "restarted"));
        // Shutting down before watching shows that a later call brings the client back up and
        // watching works again.
        Configer.shutdown();
        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        assertEquals("r1", Configer.getAndWatchConfig("demo", "restarted", changes::add));
        write(serverItem("demo", "restarted"), "r2");
        assertTrue(receives(changes, "r2"));
    }

    @Test
    public void blankAppCodeSubscribesUnderTheConfiguredOne() throws Exception {
        write(serverItem("demo", "implicit"), "a");
        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        // An empty app code still reads the item stored under "demo", the app code the tests run
        // with.
        assertEquals("a", Configer.getAndWatchConfig("", "implicit", changes::add));
        BlockingQueue<String> deprecated = new LinkedBlockingQueue<>();
        // The deprecated addListenner takes only the key and is notified of the same change as the
        // listener above.
        Configer.addListenner("implicit", deprecated::add);
        write(serverItem("demo", "implicit"), "b");
        assertTrue(receives(changes, "b"));
        assertTrue(receives(deprecated, "b"));
    }

    @Test
    public void itemAsProperties() throws Exception {
        // "user = sa" shows that spaces around the separator are dropped by properties parsing.
        write(serverItem("demo", "db.properties"), "url=jdbc:h2:mem:a\nuser = sa\n");
        Properties properties = Configer.getConfigAsProperties("demo", "db.properties");
        assertEquals("jdbc:h2:mem:a", properties.getProperty("url"));
        assertEquals("sa", properties.getProperty("user"));
        // An absent item gives an empty Properties object, not null.
        assertEquals(0, Configer.getConfigAsPropertiesAndWatch("demo", "none.properties").size());
    }
}
