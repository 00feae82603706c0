/*
 * One source of config items, started and stopped with the client. It answers a lookup for a
 * request within a timeout and reports changes through the registry callback it is given.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.internal.ConfigLifeCycle;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigRequest;

public interface ConfigStore extends ConfigLifeCycle{
	
	ConfigItem getConfigItem(ConfigRequest request,String cacheContent, long timeoutMs);

	void setSubscriberRegistryCallback(ConfigSubscriberRegistryCallback callback);
	
	ConfigStoreType getConfigStoreType();

}
