/*
 * Default settings for the config client: HTTP method names, a client version label, a default
 * server domain, and timing defaults that ClientConfig uses when its system properties are unset.
 */
package com.obneria.foundation.config.client.common;

public final class ClientConstants {

    public static final String HTTP_POST = "POST";
    public static final String HTTP_GET = "GET";

    public static final String CLIENT_VERSION = "java-config-client-3.0.0";
    
	public static final String DEFAULT_DOMAINNAME = "server.config.example";
	
	public static final int DEFAULT_CLIENT_POLLING_INTERVAL_TIME = 30000; // 获取变更的间隔 
	
	/**
	 * Used in milliseconds when config.get.timeout is unset.
	 */
	public static final int DEFAULT_GET_CONFIGT_TIMEOUT = 6000; // 获取配置超时时间

	public static final int DEFAULT_HTTP_CONNECTION_IMEOUT = 5000; // http 连接超时时间

	private ClientConstants() {
        // Also stops instantiation through reflection.
        throw new AssertionError("No com.obneria.foundation.config.client.common.ClientConstants instances for you!");
    }

}
