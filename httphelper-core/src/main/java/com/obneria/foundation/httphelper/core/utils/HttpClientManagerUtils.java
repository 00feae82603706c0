/*
 * Keeps one pooled HTTP connection manager for the process and hands out clients that share it.
 * The manager is built lazily on the first getHttpClient call, guarded by double-checked locking
 * on a volatile field. init reads the static limits only at that moment, so setMaxTotal,
 * setDefaultMaxPerRoute and setMaxPerRoute must be called before the first getHttpClient call to
 * have any effect.
 */
package com.obneria.foundation.httphelper.core.utils;

import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpHost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http connect pool
 */
public class HttpClientManagerUtils {

	private final static Logger LOGGER = LoggerFactory.getLogger(HttpClientManagerUtils.class);

	/**
	 * Pool-wide cap on connections, 100 unless changed before init.
	 */
	private static int maxTotal = 100;

	/**
	 * Cap for every route not listed in maxPerRoute.
	 */
	private static int defaultMaxPerRoute = 20;

	/**
	 * Keys are "host" or "host:port" and values are that route's connection cap; null means no
	 * per-route overrides.
	 */
	private static Map<String, Integer> maxPerRoute = null;

	/**
	 * volatile lets the unlocked null check in getHttpClient see only a fully built manager.
	 */
	private static volatile PoolingHttpClientConnectionManager connectionManager = null;

	private static ReentrantLock lock = new ReentrantLock();

	private static void init() {
		SSLConnectionSocketFactory factory = null;
		try {
			factory = new SSLConnectionSocketFactory(SSLContext.getDefault());
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error("HttpClientManagerUtils initial fail！", e);
		}
		Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("https", factory).register("http", new PlainConnectionSocketFactory()).build();
		// Published only once its limits are set, so no caller uses an unconfigured manager.
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
		manager.setMaxTotal(maxTotal);
		manager.setDefaultMaxPerRoute(defaultMaxPerRoute);
		if (maxPerRoute != null) {
			maxPerRoute.keySet().forEach(host -> {
				// "svc:8080" gives a route to port 8080, "svc" alone uses port 80, and a key with
				// more colons is skipped. A non-numeric port makes Integer.valueOf throw, which
				// leaves connectionManager null, so the next call runs init again.
				String[] hostAndPort = host.split(":");
				if (hostAndPort.length == 2) {
					manager.setMaxPerRoute(
							new HttpRoute(new HttpHost(hostAndPort[0], Integer.valueOf(hostAndPort[1]))),
							maxPerRoute.get(host));
				} else if (hostAndPort.length == 1) {
					manager.setMaxPerRoute(new HttpRoute(new HttpHost(hostAndPort[0], 80)),
							maxPerRoute.get(host));
				}
			});

		}
		connectionManager = manager;
	}

	/**
	 * Each call builds a new CloseableHttpClient, but all of them share the single pooled
	 * connection manager, which closing one of them leaves open.
	 */
	public static CloseableHttpClient getHttpClient() {
		if (connectionManager == null) {
			lock.lock();
			try {
				// Checks again under the lock so that two threads passing the first check together
				// build only one manager.
				if (connectionManager == null) {
					init();
					return HttpClients.custom().setConnectionManager(connectionManager).setConnectionManagerShared(true).build();
				} else {
					return HttpClients.custom().setConnectionManager(connectionManager).setConnectionManagerShared(true).build();
				}
			} finally {
				lock.unlock();
			}
		}
		// Fast path once the manager exists, with no locking.
		return HttpClients.custom().setConnectionManager(connectionManager).setConnectionManagerShared(true).build();

	}

	public static int getMaxTotal() {
		return maxTotal;
	}

	public static void setMaxTotal(int maxTotal) {
		HttpClientManagerUtils.maxTotal = maxTotal;
	}

	public static int getDefaultMaxPerRoute() {
		return defaultMaxPerRoute;
	}

	public static void setDefaultMaxPerRoute(int defaultMaxPerRoute) {
		HttpClientManagerUtils.defaultMaxPerRoute = defaultMaxPerRoute;
	}

	public static Map<String, Integer> getMaxPerRoute() {
		return maxPerRoute;
	}

	public static void setMaxPerRoute(Map<String, Integer> maxPerRoute) {
		// The map is kept by reference and read only inside init.
		HttpClientManagerUtils.maxPerRoute = maxPerRoute;
	}

}
