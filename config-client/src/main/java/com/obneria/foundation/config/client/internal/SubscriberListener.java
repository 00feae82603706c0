/*
 * Keeps the listeners subscribed for each config key and delivers a ConfigEvent to them. It is
 * itself an async listener, and the registry dispatches events on its executor.
 */
package com.obneria.foundation.config.client.internal;

import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.internal.impl.ConfigEvent;
import com.obneria.foundation.config.common.ConfigKey;

import java.util.List;
import java.util.Set;

public interface SubscriberListener extends ConfigListener.AsyncConfigListener,ConfigLifeCycle{

	void addSubscriber(ConfigKey configKey,List<ConfigListener> managerListeners);
	
	List<ConfigListener> getSubscriber(ConfigKey configKey);
	
	void receive(ConfigEvent configEvent);
	
	Set<ConfigKey> configKeySet();
}
