package com.obneria.foundation.config.client;

import com.obneria.foundation.config.client.common.ConfigClientEnv;
import com.obneria.foundation.config.client.internal.impl.SubscriberRegistryFactory;
import com.obneria.foundation.config.common.util.StringUtils;

import java.io.StringReader;
import java.util.Properties;

/**
 * configer是config的客户端，注意使用时需要考虑以下几点：
 * 1、获取配置的代码都应该提供配置兜底内容；
 * 2、添加监听器前会先完成配置内容的拉取；
 * 请确保服务器端提供的配置服务能够在合理的时间范围内应答，否则可能会出现：
 * 1、在没有提供兜底内容且超时时，拉取远程配置内容时返回null，应用可能无法正常启动；
 * 2、提供兜底内容时，可能出现在配置内容还没有获取到，应用已经使用兜底数据运行的情况；
 */
public final class Configer 
{
	private Configer() 
	{ 
		
	}

	
	/**
	 * 读取配置内容
	 * @param cfgKey key对应格式：cfgItemKey
	 * @return 配置内容
	 */
	@Deprecated
	public static String getConfig(String cfgKey) 
	{
		// The null appCode is replaced by ConfigClientEnv.appCode in the 5-argument overload.
		return getAndWatchConfig(null, cfgKey, null, ClientConfig.getGetConfigTimeout());
	}
	/**
	 * 读取配置内容
	 * @param appCode     应用编码
	 * @param cfgKey      可实现配置内容的KEY
	 * @return 配置内容
	 */
	public static String getConfig(String appCode, String cfgKey) 
	{
		// The null default means a timeout returns null. The empty listener array registers
		// nothing.
		return getAndWatchConfig(appCode, cfgKey, null, ClientConfig.getGetConfigTimeout());
	}
	/**
	 * 读取配置内容，注意，只负责读取内容，不负责转换，
	 * 类型转换需要应用自己在读取到内容后自主完成
	 * @param appCode      应用编码
	 * @param cfgKey       可实现配置内容的KEY
	 * @param defaultValue 兜底内容
	 * @param timeout      获取配置的超时时间，单位毫秒
	 * @return 读取到的配置内容
	 */
	public static String getConfig(String appCode, String cfgKey, String defaultValue, long timeout) 
	{
		return getAndWatchConfig(appCode, cfgKey, defaultValue, timeout);
	}
	/**
	 * 读取远程的配置为Properties内容
	 * @param appCode  应用编码
	 * @param cfgKey   可实现配置内容的KEY
	 */
	public static Properties getConfigAsProperties(String appCode, String cfgKey) 
	{	
		assertAppCodeNotNull(appCode);
		assertCfgKeyNotNull(cfgKey);
		// The appCode and cfgKey checks are repeated inside the callee.
		return getConfigAsPropertiesAndWatch(appCode, cfgKey);
	}
	/**
	 * 将远程配置读取为properties并注册变更监听器
	 */
	public static Properties getConfigAsPropertiesAndWatch(String appCode, String cfgKey, ConfigListener... onConfigChangeListener)
	{
		appCode = StringUtils.isBlank(appCode) ? ConfigClientEnv.appCode : appCode;
		assertAppCodeNotNull(appCode);
		assertCfgKeyNotNull(cfgKey);
		
		ConfigManager cfgMgr = DefaultConfigManager.createConfigManager(ConfigClientEnv.envCode, appCode, cfgKey);
		// The content is fetched before listeners are added, so the first value is not delivered
		// to them.
		String config = cfgMgr.getConfig();
		cfgMgr.addConfigListener(onConfigChangeListener);
		return toProperties(config);
	}

	/**
	 * 先从config服务获取配置，并注册监听器；
	 * @param cfgKey          可实现配置内容的KEY
	 * @param configListener  监听器
	 * @return 配置内容
	 */
	@Deprecated
	public static String getAndWatchConfig(String cfgKey, ConfigListener... configListener)
	{
		return getAndWatchConfig(null, cfgKey, null, ClientConfig.getGetConfigTimeout(), configListener);
	}
	/**
	 * 先从config服务获取配置，并注册监听器；
	 * @param appCode         应用编码
	 * @param cfgKey          可实现配置内容的KEY
	 * @param configListener  监听器
	 * @return 配置内容
	 */
	public static String getAndWatchConfig(String appCode, String cfgKey, ConfigListener... configListener) 
	{
		// A blank appCode falls back to ConfigClientEnv.appCode, as in the 5-argument overload.
		appCode = StringUtils.isBlank(appCode) ? ConfigClientEnv.appCode : appCode;
		assertAppCodeNotNull(appCode);
		assertCfgKeyNotNull(cfgKey);
		
		ConfigManager cfgMgr = DefaultConfigManager.createConfigManager(ConfigClientEnv.envCode, appCode, cfgKey);
		String config = cfgMgr.getConfig();
		cfgMgr.addConfigListener(configListener);
		return config;
	}
	/**
	 * 先从config服务获取配置，并注册监听器；
	 * @param appCode         应用编码
	 * @param cfgKey          可实现配置内容的KEY
	 * @param defaultValue    兜底内容
	 * @param timeoutInMillis 获取配置的超时时间，单位毫秒
	 * @return 配置内容
	 */
	public static String getAndWatchConfig(String appCode, String cfgKey, String defaultValue, 
			long timeoutInMillis, ConfigListener... configListener) 
	{
	    // Falls back to the environment appCode, which may itself be null. The assertion below
	    // then throws.
	    appCode = StringUtils.isBlank(appCode) ? ConfigClientEnv.appCode : appCode;
	    
		assertAppCodeNotNull(appCode);
		assertCfgKeyNotNull(cfgKey);
		
		ConfigManager cfgMgr = DefaultConfigManager.createConfigManager(ConfigClientEnv.envCode, appCode, cfgKey);
		String config = cfgMgr.getConfig(timeoutInMillis);
		cfgMgr.addConfigListener(configListener);
		// defaultValue applies only when no content arrived. An empty string is returned as it is.
		return config==null ? defaultValue : config;
	}
	/**
	 * 注册配置变更监听器
	 * @param cfgKey        可实现配置内容的KEY
	 * @param configListener 配置变更监听器
	 */
	@Deprecated
	public static void addListenner(String cfgKey, ConfigListener... configListener) 
	{
		// Calls the 3-argument overload with a null appCode. That is accepted only when
		// ConfigClientEnv.appCode is set.
		addListenner(null, cfgKey, configListener);
	}
	/**
	 * 注册配置变更监听器
	 * @param appCode        应用编码
	 * @param cfgKey         可实现配置内容的KEY
	 * @param configListener 配置变更监听器
	 */
	public static void addListenner(String appCode, String cfgKey, ConfigListener... configListener) 
	{
		appCode = StringUtils.isBlank(appCode) ? ConfigClientEnv.appCode : appCode;
		assertAppCodeNotNull(appCode);
		assertCfgKeyNotNull(cfgKey);

		// Unlike the getter methods, registering here requires at least one listener.
		if(configListener == null || configListener.length == 0)
		{
			throw new IllegalArgumentException("configListener不能为空");
		}

		ConfigManager cfgMgr = DefaultConfigManager.createConfigManager(ConfigClientEnv.envCode, appCode, cfgKey);
		cfgMgr.addConfigListener(configListener);
	}
	
	public static Properties toProperties(String config)
	{
		Properties properties = new Properties();
		// Null, empty or whitespace-only content yields an empty Properties, not null.
		if (!StringUtils.hasText(config))
		{
			return properties;
		}
		try {
			properties.load(new StringReader(config));
		} catch (Exception e) {
			// The failing content is put in the exception message.
			throw new RuntimeException("装载properties失败："+config, e);
		}
		return properties;
	}
	private static void assertAppCodeNotNull(String appCode)
	{
		// Passes when appCode is blank but the environment provides one.
		if (StringUtils.isBlank(appCode) && ConfigClientEnv.appCode == null)
		{
			throw new IllegalArgumentException("appCode未设置，请使用重载方法或者在启动参数(APP_CODE)中指定appCode");
		}
	}
	private static void assertCfgKeyNotNull(String cfgKey)
	{
		if (StringUtils.isBlank(cfgKey ))
		{
			throw new IllegalArgumentException("cfgKey不能为空");
		}
	}
	/**
	 * 程序结束前时调用，关闭配置拉取工作
	 */
	public static void shutdown() 
	{
		SubscriberRegistryFactory.getSubscriberRegistryInstance().shutdown();
	}
}
