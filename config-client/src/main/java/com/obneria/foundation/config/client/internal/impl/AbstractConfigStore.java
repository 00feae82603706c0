/*
 * Base for config stores. It keeps the registry callback and builds the list of requests a store
 * should fetch remotely.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.common.ConfigRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfigStore implements ConfigStore{

	protected ConfigSubscriberRegistryCallback configSubscriberRegistryCallback;
	
	@Override
	public void setSubscriberRegistryCallback(ConfigSubscriberRegistryCallback callback) {
		this.configSubscriberRegistryCallback = callback;
	}
	
	/**
	 * Needs setSubscriberRegistryCallback first. Keys whose request is null or has remote config
	 * disabled are left out.
	 */
	protected List<ConfigRequest> buildRequestData() {
		List<ConfigRequest> requestList = new ArrayList<ConfigRequest>();
		this.configSubscriberRegistryCallback.getConfigKeySet().forEach(key -> {
			ConfigRequest request = this.configSubscriberRegistryCallback.getConfigRequest(key);
			if(request != null && request.isRemoteConfigEnable()) {
				requestList.add(request);
			}
		});
		return requestList;
	}
}
