/*
 * Starts the context of spring-support-example.xml and polls it once a second. Each poll builds a
 * text report from the Settings bean and the dataSource, memcache and redis beans, and prints it
 * only when it differs from the previous report. Every poll opens one database connection and
 * writes a value through each cache client before reading it back, so all three backends are
 * touched each time. The loop has no exit of its own, and the context is closed only when an
 * exception escapes main.
 */
package com.obneria.foundation.examples;

import com.obneria.foundation.config.client.support.datasource.DataSourceWrapper;
import com.obneria.foundation.config.client.support.memcache.MemcacheCacheClient;
import com.obneria.foundation.config.client.support.redis.RedisCacheClient;
import com.obneria.foundation.config.client.support.spring.config.Config;

import java.sql.Connection;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * The config centre's Spring support from spring-support-example.xml: @Config fields and method,
 * a placeholder from a config: location, and a DataSource, a memcache and a Redis client built
 * from config items. Prints what each bean got, and again whenever that changes.
 */
public class SpringSupportExample {

    public static class Settings {
        /**
         * report reads this field on every poll, so any new value written into it appears in the
         * next printed report.
         */
        @Config(appCode = "demo", cfgKey = "greeting")
        private String greeting;

        /**
         * Printed as the placeholder title. setTitle is the only code that writes it.
         */
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Bound to the same appCode and cfgKey as the greeting field, and prints each value it is
         * handed.
         */
        @Config(appCode = "demo", cfgKey = "greeting")
        public void onGreeting(String greeting) {
            System.out.println("@Config method called: greeting = " + greeting);
        }
    }

    public static void main(String[] args) throws Exception {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring-support-example.xml")) {
            // Starts as null, so the first report never equals it and is always printed.
            String last = null;
            while (true) {
                String report = report(context);
                if (!report.equals(last)) {
                    System.out.println(report);
                    last = report;
                }
                // Sleeps between polls. An InterruptedException propagates out of main and closes
                // the context.
                Thread.sleep(1000);
            }
        }
    }

    private static String report(ClassPathXmlApplicationContext context) throws Exception {
        Settings settings = context.getBean(Settings.class);
        DataSourceWrapper dataSource = context.getBean("dataSource", DataSourceWrapper.class);
        MemcacheCacheClient memcache = context.getBean("memcache", MemcacheCacheClient.class);
        RedisCacheClient redis = context.getBean("redis", RedisCacheClient.class);
        StringBuilder out = new StringBuilder("----\n");
        out.append("@Config field greeting: ").append(settings.greeting).append('\n');
        out.append("placeholder title: ").append(settings.title).append('\n');
        // The connection is closed once its catalog has been read, so each poll borrows and
        // returns exactly one.
        try (Connection connection = dataSource.getConnection()) {
            // getOrignDataSource gives the DataSource held by the wrapper, and its simple class
            // name shows which implementation is currently in use.
            out.append("dataSource: ").append(dataSource.getOrignDataSource().getClass().getSimpleName())
                    .append(", database ").append(connection.getCatalog()).append('\n');
        }
        // The set comes before the get so the read has something to return. The identity hash
        // printed next changes only when a different underlying client object is in use.
        memcache.set("example", "stored in memcache", 60);
        out.append("memcache get: ").append((String) memcache.get("example")).append(", client ")
                .append(System.identityHashCode(memcache.getPrimitiveClient())).append('\n');
        redis.set("example", "stored in redis");
        // The primitive client is cast to Jedis and closed by this try block. getDB reports the
        // database index selected on that connection.
        try (Jedis jedis = (Jedis) redis.getPrimitiveClient()) {
            out.append("redis get: ").append(redis.get("example")).append(", database ").append(jedis.getDB());
        }
        return out.toString();
    }
}
