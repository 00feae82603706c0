/*
 * What a ConfigStore may ask of its registry: the subscribed keys, the request for a key, delivery
 * of changed items with their source, and a full refresh. ConfigSubscriberRegistry implements it.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;

import java.util.List;
import java.util.Set;

public interface ConfigSubscriberRegistryCallback {
	
	Set<ConfigKey> getConfigKeySet();

	ConfigRequest getConfigRequest(ConfigKey key);

	void doFireChangeEvent(List<ConfigItem> modifiedConfigItemList,ConfigStoreType source);

	void refreshAllConfig(ConfigStoreType source);
}
