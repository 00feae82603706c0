/*
 * Maps each ConfigStoreType to a single shared ConfigStore. Each store is created lazily in its
 * own holder class the first time its type is requested. The remote store tries a WebSocket store
 * first and falls back to an HTTP store.
 */
package com.obneria.foundation.config.client;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.http.impl.HttpServerConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;
import com.obneria.foundation.config.client.internal.impl.ServerNodeManagerFactory;
import com.obneria.foundation.config.client.local.ConfigSnapshotFileStore;
import com.obneria.foundation.config.client.local.LocalCustomerConfigFileStore;
import com.obneria.foundation.config.client.ws.WebSocketServerConfigStore;

/**
 * ConfigStore工厂类
 */
public class ConfigStoreFactory 
{
	/**
	 * 获得ConfigStore对象
	 */
	public static ConfigStore getConfigStore(final ConfigStoreType configStoreType)
	{
		// A null configStoreType throws NullPointerException here, because a switch on an enum
		// dereferences its argument.
		switch (configStoreType) {
		case RemoteServer:
			return RemoteServerConfigStoreHolder.INSTANCE;
		case LocalCustomerFile:
			return LocalCustomerConfigFileStoreHolder.INSTANCE;
		case SnapshotFile:	
			return ConfigSnapshotFileStoreHolder.INSTANCE;
		}
		// Reached only for a constant without a case above; it then returns the remote store.
		return RemoteServerConfigStoreHolder.INSTANCE;
	}
	
	/**
	 * The JVM initializes a holder class only on first access and does so under its class-init
	 * lock, so each INSTANCE is built once and lazily without explicit locking.
	 */
	private static final class RemoteServerConfigStoreHolder
	{
        /**
		 * ConfigStore for remote config server, which first try websocket by default
		 * websocket方式创建失败时改用HTTP
		 */
		private static final ConfigStore INSTANCE;

		static
		{
			ConfigStore configStore = null;
			// Catching Throwable also catches Errors such as a failed class load, so any failure
			// to build the WebSocket store switches to HTTP. Both stores use the default server
			// node manager.
			try {
				configStore = new WebSocketServerConfigStore(ServerNodeManagerFactory.getDefaultServerNodeManager());
			}catch (Throwable ex) {
				configStore = new HttpServerConfigStore(ServerNodeManagerFactory.getDefaultServerNodeManager());
			}
			INSTANCE = configStore;
		}
	}
	
	private static final class ConfigSnapshotFileStoreHolder
	{
	    private static final ConfigStore INSTANCE = new ConfigSnapshotFileStore();
	}

    private static final class LocalCustomerConfigFileStoreHolder
    {
        private static final ConfigStore INSTANCE = new LocalCustomerConfigFileStore();
    }
}
