/*
 * The context fills the annotated fields at startup and calls onTimeout with each later timeout
 * value. onTimeout queues each value for the test thread to poll, and it names no appCode, while
 * the fields use demo explicitly.
 */
package com.obneria.foundation.config.client.support;

import com.obneria.foundation.config.client.support.spring.config.Config;

import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A bean as an application writes one: @Config fields and method, a placeholder property. */
public class ConfiguredBean {

    @Config(appCode = "demo", cfgKey = "greeting")
    String greeting;

    @Config(appCode = "demo", cfgKey = "timeout")
    int timeout;

    @Config(appCode = "demo", cfgKey = "app.properties")
    Properties properties;

    @Config(appCode = "demo", cfgKey = "absent", defaultConfig = "fallback")
    String absent;

    String url;

    final BlockingQueue<Integer> timeouts = new LinkedBlockingQueue<>();

    public void setUrl(String url) {
        this.url = url;
    }

    @Config(cfgKey = "timeout")
    void onTimeout(Integer timeout) {
        timeouts.add(timeout);
    }
}
