/*
 * Holds the client's connection settings and builds the URLs it uses to reach config servers.
 * Every value is read once from JVM system properties when the class loads, and the getters only
 * return those fixed values. The URL builders combine the protocol, a server Node's toString() and
 * key or environment parts into HTTP and WebSocket addresses.
 */
package com.obneria.foundation.config.client;

import com.obneria.foundation.config.client.common.ClientConstants;
import com.obneria.foundation.config.client.common.ConfigClientEnv;
import com.obneria.foundation.config.client.internal.Node;
import com.obneria.foundation.config.common.ConfigKey;

import java.util.LinkedList;
import java.util.List;

public class ClientConfig 
{
	/**
	 * http链接格式
	 * %1$s http/https协议头
	 * %2$s server地址:port
	 * %3$s ...请求参数
	 */
	private static final String GET_CONFIGITEM_URL_FORMAT    = "%s://%s/config/item/%s/%s/%s";
	/**
	 * Only the environment code is appended here, read from ConfigClientEnv when the method is
	 * called rather than taken from a ConfigKey.
	 */
	private static final String DETECT_MODIFY_URL_FORMAT     = "%s://%s/config/modified_keys/%s";
	/**
	 * websocket链接格式
	 * %1$s ws/wss协议头
	 * %2$s server地址:port
	 */
	private static final String WEBSOCKET_URL_FORMAT         = "%s://%s/ws/config";

	/**
	 * Integer.getInteger returns the default when the property is missing or not an integer, and
	 * the int is widened to long. receiveWaitTime is computed from this field, and static fields
	 * are initialized in textual order, so this field must stay above it. With
	 * config.get.timeout=3000, receiveWaitTime is 3*3000+2000 = 11000 ms.
	 */
	private static final long getConfigTimeout               = Integer.getInteger("config.get.timeout",ClientConstants.DEFAULT_GET_CONFIGT_TIMEOUT);
	private static final long pollingInterval                = Integer.getInteger("config.polling.interval",ClientConstants.DEFAULT_CLIENT_POLLING_INTERVAL_TIME);
	//服务端接受配置的等待时间，为获取配置超时时间的三倍再多等2秒
	private static final long receiveWaitTime                = getConfigTimeout*3 + 2000;
	/**
	 * The anonymous LinkedList subclass fills itself from config.server.list in an instance
	 * initializer. getAddressServers returns this same mutable list, so every caller shares it and
	 * sees any change made to it.
	 */
	private static final List<Node> addressServers           = new LinkedList<Node>(){
		private static final long serialVersionUID = 4699949439840039545L;
	{
		addAll(Node.toNodes(System.getProperty("config.server.list", ClientConstants.DEFAULT_DOMAINNAME)));
	}};
	/*服务连接超时*/
	private static final int httpConnectionTimeout           = Integer.getInteger("config.connection.timeout",ClientConstants.DEFAULT_HTTP_CONNECTION_IMEOUT);
	/*http请求协议，是http还是https，默认是http*/
	private static final String protocol = System.getProperty("config.http.protocol", "http");

	public static String getConfigItemUrl(Node server,ConfigKey configKey) {
		return String.format(GET_CONFIGITEM_URL_FORMAT, protocol, server.toString(),
				configKey.getEnvCode(), configKey.getAppCode(), configKey.getCfgItemKey());
	}
	public static String getDetectModifyUrl(Node server) {
		return String.format(DETECT_MODIFY_URL_FORMAT, protocol, server.toString(), ConfigClientEnv.envCode);
	}
	public static String getWebSocketUrl(Node server) {
		// "wss" when config.http.protocol is https, so the config channel is encrypted as HTTP is.
		return String.format(WEBSOCKET_URL_FORMAT, "https".equalsIgnoreCase(protocol) ? "wss" : "ws", server.toString());
	}
	public static long getGetConfigTimeout() {
		return getConfigTimeout;
	}
	public static List<Node> getAddressServers() {
		return addressServers;
	}
	public static long getPollingInterval() {
		return pollingInterval;
	}
	public static long getReceiveWaitTime() {
		return receiveWaitTime;
	}

	public static int getHttpConnectionTimeout() {
        return httpConnectionTimeout;
    }
}
