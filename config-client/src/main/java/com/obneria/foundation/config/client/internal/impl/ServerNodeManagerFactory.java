/*
 * Hands out one shared SimpleServerNodeManager, built on the first call through the holder-class
 * idiom, which class initialization makes thread-safe.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.internal.ServerNodeManager;

public class ServerNodeManagerFactory {
	
	public static ServerNodeManager getDefaultServerNodeManager() {
		return SimpleServerNodeManagerHolder.INSTANCE;
	}
	
	private static final class SimpleServerNodeManagerHolder {
		private static final ServerNodeManager INSTANCE = new SimpleServerNodeManager();
	}
}
