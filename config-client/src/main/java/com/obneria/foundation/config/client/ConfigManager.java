package com.obneria.foundation.config.client;

/**
 * 配置管理接口
 */
public interface ConfigManager 
{
	/**
	 * 获得配置项
	 */
	String getConfig();
	/**
	 * 通过指定最长超时时间来获得配置内容
	 * @param timeoutInMillis 超时时间，单位毫秒
	 * @return 配置内容
	 */
	String getConfig(long timeoutInMillis);
	/**
	 * 添加配置项变更监听器
	 * @param configListeners 一个或多个监听器
	 */
	void addConfigListener(ConfigListener... configListeners);
}
