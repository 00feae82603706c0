/*
 * Holds an application code and config key, set through setters, as protected state for subclasses
 * to read.
 */
package com.obneria.foundation.config.client.support.spring;

public class BaseConfigBean {
	
	protected String appCode;
	protected String cfgKey;

	/**
	 * 设置应用编码
	 * @param appCode
	 */
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	/**
	 * 设置配置项Key
	 * @param cfgKey
	 */
	public void setCfgKey(String cfgKey){
		this.cfgKey = cfgKey;
	}
}
