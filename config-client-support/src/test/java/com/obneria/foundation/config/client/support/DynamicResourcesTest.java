/*
 * Starts local memcached and redis-server processes, seeds three items whose JSON points at them
 * and at an in-memory H2 database, and loads dynamic-resources.xml once for the class. Each test
 * keeps one bean across two writes. After content that differs only in whitespace, the underlying
 * pool or client must be the same object. After a real change, it must be replaced and the old one
 * closed.
 */
package com.obneria.foundation.config.client.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obneria.foundation.config.client.ConfigServerTestSupport;
import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.support.datasource.CommonDataSourceWrapper;
import com.obneria.foundation.config.client.support.memcache.MemcacheCacheClient;
import com.obneria.foundation.config.client.support.redis.RedisCacheClient;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

import javax.sql.DataSource;

import net.rubyeye.xmemcached.MemcachedClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * The dynamic DataSource, memcache and Redis beans of the XML namespace: each is rebuilt when its
 * config item changes, and kept when the new content is an equal config.
 */
public class DynamicResourcesTest extends ConfigServerTestSupport {

    private static LocalServer memcached;
    private static LocalServer redis;
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() throws Exception {
        // The servers start before the items are written because the memcache and redis JSON embed
        // their ports.
        memcached = LocalServer.memcached();
        redis = LocalServer.redis();
        write(serverItem("demo", "db.json"), hikari("first"));
        write(serverItem("demo", "memcache.json"), "{\"servers\":[\"127.0.0.1:" + memcached.port + "\"]}");
        write(serverItem("demo", "redis.json"), redisConfig(0));
        // each element's bean is registered once, so a context that forbids overriding starts too
        context = new ClassPathXmlApplicationContext(new String[] {"dynamic-resources.xml"}, false);
        // Overriding must be forbidden before refresh, which is why the context is built with
        // refresh false.
        context.setAllowBeanDefinitionOverriding(false);
        context.refresh();
    }

    @AfterClass
    public static void stopContext() {
        // The context closes while the servers it connects to are still running.
        context.close();
        memcached.close();
        redis.close();
    }

    /**
     * The name becomes the H2 catalog, read back upper-cased: hikari("first") gives FIRST.
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open.
     */
    private static String hikari(String database) {
        return "{\"dsType\":\"HikariCP\",\"driverClassName\":\"org.h2.Driver\",\"jdbcUrl\":\"jdbc:h2:mem:" + database
                + ";DB_CLOSE_DELAY=-1\",\"username\":\"sa\",\"password\":\"secret\",\"maximumPoolSize\":2}";
    }

    private static String redisConfig(int database) {
        return "{\"host\":\"127.0.0.1\",\"port\":" + redis.port + ",\"database\":" + database + ",\"maxTotal\":1}";
    }

    /** Writes an item and returns once a listener of the same key has been handed it. */
    private static void change(String key, String content) throws Exception {
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // Registered before the write so the notification has a listener when it arrives.
        Configer.addListenner("demo", key, seen::add);
        write(serverItem("demo", key), content);
        assertTrue(receives(seen, content));
    }

    private static <T> T awaitOther(T previous, Supplier<T> current) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // Compares by identity. It returns the latest value even at the 20 second deadline, so a
        // missed swap fails the caller's assertNotSame rather than failing here.
        while (current.get() == previous && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return current.get();
    }

    private static String catalog(DataSource dataSource) throws Exception {
        try (Connection connection = dataSource.getConnection()) {
            return connection.getCatalog();
        }
    }

    @Test
    public void dataSourceTypeFromConfigAndPoolRebuiltOnChange() throws Exception {
        CommonDataSourceWrapper dataSource = (CommonDataSourceWrapper) context.getBean("dataSource", DataSource.class);
        HikariDataSource first = (HikariDataSource) dataSource.getOrignDataSource();
        assertEquals("FIRST", catalog(dataSource));

        // Commas here fall only between JSON members, so the spacing changes but every parsed
        // value stays the same.
        change("db.json", hikari("first").replace(",", ", "));
        assertSame(first, dataSource.getOrignDataSource());

        change("db.json", hikari("second"));
        // The listener may see the content before the data source swaps its pool, so the test
        // waits for the swap.
        DataSource second = awaitOther(first, dataSource::getOrignDataSource);
        assertNotSame(first, second);
        assertEquals("SECOND", catalog(dataSource));
        assertTrue(first.isClosed());
    }

    @Test
    public void memcacheClientRebuiltOnChange() throws Exception {
        MemcacheCacheClient client = context.getBean("memcache", MemcacheCacheClient.class);
        assertTrue(client.set("k", "v1", 60));
        assertEquals("v1", client.get("k"));
        MemcachedClient first = (MemcachedClient) client.getPrimitiveClient();

        change("memcache.json", "{ \"servers\" : [\"127.0.0.1:" + memcached.port + "\"] }");
        assertSame(first, client.getPrimitiveClient());

        change("memcache.json", "{\"servers\":[\"127.0.0.1:" + memcached.port + "\"],\"opTimeout\":3000}");
        Object second = awaitOther(first, client::getPrimitiveClient);
        assertNotSame(first, second);
        // v1 survives the rebuild because the new client talks to the same memcached process.
        assertEquals("v1", client.get("k"));
        assertTrue(first.isShutdown());
    }

    @Test
    public void redisPoolRebuiltOnChange() throws Exception {
        RedisCacheClient client = context.getBean("redis", RedisCacheClient.class);
        assertTrue(client.set("k", "v1"));
        assertEquals("v1", client.get("k"));
        // the pool holds one connection: a name given to it shows whether the pool was kept
        try (Jedis jedis = (Jedis) client.getPrimitiveClient()) {
            jedis.clientSetname("first-pool");
        }

        // Only spaces around commas change; the config parses equal, so the single pooled
        // connection, with its name, is reused.
        change("redis.json", redisConfig(0).replace(",", " , "));
        try (Jedis jedis = (Jedis) client.getPrimitiveClient()) {
            assertEquals("first-pool", jedis.clientGetname());
        }

        change("redis.json", redisConfig(1));
        try (Jedis jedis = (Jedis) client.getPrimitiveClient()) {
            // A connection without the name shows that the pool for database 1 is new.
            assertNull(jedis.clientGetname());
        }
        // k was set in database 0, so it is absent in database 1.
        assertNull(client.get("k"));
        assertTrue(client.set("k", "v2"));
        assertEquals("v2", client.get("k"));

        // the newest pushed elements are taken off the list, the others stay
        client.lpush("list", "a");
        client.lpush("list", "b");
        // The two lpush calls made the list b, a.
        assertEquals(Collections.singletonList("b"), client.lrangeAndRemove("list", 1));
        assertEquals(Collections.singletonList("a"), client.lrangeAndRemove("list", 5));
    }
}
