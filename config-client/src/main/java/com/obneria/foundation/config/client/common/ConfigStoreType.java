/*
 * Lists the config sources and builds a list of their stores. The list follows declaration order:
 * LocalCustomerFile, RemoteServer, SnapshotFile.
 */
package com.obneria.foundation.config.client.common;

import com.obneria.foundation.config.client.ConfigStoreFactory;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置文件读取顺序
 */
public enum ConfigStoreType
{
    LocalCustomerFile,
    RemoteServer,
    SnapshotFile;

    public static List<ConfigStore> getConfigStoreList()
    {
    	List<ConfigStore> result = new ArrayList<ConfigStore>();

    	// values() returns the constants in declaration order. Each entry is the factory's shared
    	// singleton, so the first call builds the remote store and tries to open a WebSocket
    	// store.
    	for (ConfigStoreType configStoreType : ConfigStoreType.values()) {
            ConfigStore configStore = ConfigStoreFactory.getConfigStore(configStoreType);
            result.add(configStore);
        }

    	return result;
    }
}
