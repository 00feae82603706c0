package com.obneria.foundation.examples;

import com.obneria.foundation.config.client.ConfigStoreFactory;
import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.common.ConfigStoreType;

/**
 * Reads a config item from the config centre and prints each change of it until stopped.
 * Arguments: appCode cfgKey; the server from -Dconfig.server.list=host:port.
 */
public class ConfigClientExample {

    public static void main(String[] args) throws InterruptedException {
        String appCode = args[0];
        String cfgKey = args[1];
        String config = Configer.getAndWatchConfig(appCode, cfgKey,
                content -> System.out.println("changed: " + content));
        System.out.println("transport: "
                + ConfigStoreFactory.getConfigStore(ConfigStoreType.RemoteServer).getClass().getSimpleName());
        System.out.println(appCode + "/" + cfgKey + ": " + config);
        Thread.currentThread().join();
    }
}
