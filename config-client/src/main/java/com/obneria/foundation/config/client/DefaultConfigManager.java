/*
 * Binds a ConfigKey to the shared SubscriberRegistry. Reads and listener registrations for that
 * key are delegated to the registry.
 */
package com.obneria.foundation.config.client;

import com.obneria.foundation.config.client.internal.SubscriberRegistry;
import com.obneria.foundation.config.client.internal.impl.SubscriberRegistryFactory;
import com.obneria.foundation.config.common.ConfigKey;

import java.util.Arrays;

/**
 * ConfigManager的实现
 */
public class DefaultConfigManager implements ConfigManager 
{
	private final ConfigKey configKey;
	private final SubscriberRegistry subscriberRegistry;

	private DefaultConfigManager(ConfigKey configKey)
	{
		this.configKey = configKey;
		// Every manager uses the same registry instance and calls start() on it, so start() runs
		// once per createConfigManager call.
		subscriberRegistry = SubscriberRegistryFactory.getSubscriberRegistryInstance();
		subscriberRegistry.start();
	}

	public static ConfigManager createConfigManager(String envCode,String appCode,String cfgKey)
	{
		ConfigKey configKey = new ConfigKey(envCode, appCode, cfgKey);    
		return new DefaultConfigManager(configKey);
	}
	/**
	 * 使用配置文件中的缺省值来获取配置信息
	 */
	@Override
	public String getConfig() {
		// Uses the timeout from ClientConfig, which comes from config.get.timeout or its default.
		return getConfig(ClientConfig.getGetConfigTimeout());
	}
	/**
	 * 使用自定义的超时时间来获取配置
	 */
	@Override
	public String getConfig(long timeout) {
		return subscriberRegistry.getConfigure(configKey, timeout);
	}
	/**
	 * 添加多个配置变更监听
	 */
	@Override
	public void addConfigListener(ConfigListener...configListeners) {
		// A null or empty listener array does nothing, so callers may pass no listeners.
		if (configListeners != null && configListeners.length > 0 ) {
			subscriberRegistry.addSubscriber(configKey, Arrays.asList(configListeners));
		}
	}
	

}
