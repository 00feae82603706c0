/*
 * Client-facing registry: add listeners for a config key, look them up, and read a key's content,
 * waiting up to a timeout in milliseconds.
 */
package com.obneria.foundation.config.client.internal;

import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.common.ConfigKey;

import java.util.List;

public interface SubscriberRegistry extends ConfigLifeCycle{
	
	void addSubscriber(ConfigKey configKey,List<ConfigListener> managerListeners);

	List<ConfigListener> getConfigListeners(ConfigKey configKey);
	
	String getConfigure(ConfigKey configKey,long timeoutMs);
}
