/*
 * Start, stop and started-state contract shared by the client's components.
 */
package com.obneria.foundation.config.client.internal;

public interface ConfigLifeCycle {
	
	void start();
	
	void shutdown();
	
	boolean isStarted();
}
