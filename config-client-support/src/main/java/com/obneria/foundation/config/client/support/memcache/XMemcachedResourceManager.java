/*
 * Keeps one memcached client built from JSON configuration text. The text is parsed into an
 * XMemcachedConfig, and settings that are missing or not positive get defaults. The client itself
 * is built lazily, on the first call to createResourceIfNecessary. Later pushes through
 * refreshResource either build a client when none exists yet or, when the settings differ, rebuild
 * the underlying connection on a background thread and swap it into the same wrapper object. The
 * config and client references are volatile, so caller threads and reload threads share them.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.alibaba.fastjson.JSON;
import com.google.code.yanf4j.core.impl.StandardSocketOption;
import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.util.StringUtils;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.rubyeye.xmemcached.CommandFactory;
import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.MemcachedSessionLocator;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.command.BinaryCommandFactory;
import net.rubyeye.xmemcached.impl.ArrayMemcachedSessionLocator;
import net.rubyeye.xmemcached.transcoders.SerializingTranscoder;
import net.rubyeye.xmemcached.transcoders.Transcoder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMemcachedResourceManager implements DynamicResourceManager<XMemcachedCacheClientImpl> {

	private static Logger LOG = LoggerFactory.getLogger(XMemcachedResourceManager.class);

	/**
	 * Bytes; values at or above this size are compressed by the transcoder. Applied when the
	 * config omits the threshold or gives one of zero or less.
	 */
	public static final int DEFAULT_COMPRESSION_THRESHOLD = 16384;

	/**
	 * Milliseconds, used when the config gives none or a value of zero or less.
	 */
	private static final long DEFAULT_CONNECT_TIMEOUT = 60000;
	private static final long DEFAULT_OP_TIMEOUT = 5000;

	/**
	 * Set to true by the constructor; shutdown flips it back to false, so only the first shutdown
	 * call does any work.
	 */
	private AtomicBoolean isInited = new AtomicBoolean();

	private volatile XMemcachedConfig memcacheConfig;
	private volatile XMemcachedCacheClientImpl memcacheClient;

	/**
	 * Only parses and stores the config; no connection is opened until createResourceIfNecessary
	 * is called.
	 */
	public XMemcachedResourceManager(String config) {
		if (!isInited.compareAndSet(false, true)) {
			return;
		}

		doRefreshConfig(config, false);
	}

	@Override
	public void refreshResource(String newConfig) {
		doRefreshConfig(newConfig, true);
	}

	/**
	 * Blank content is ignored, so the current config and client stay as they are. A parse or
	 * validation failure is logged rather than thrown, and because the assignments come after
	 * parsing, the previous config also survives a bad push.
	 */
	private void doRefreshConfig(String content, boolean isReConfig) {
		if (StringUtils.isBlank(content))
			return;

		try {
			if (isReConfig) {

				XMemcachedConfig newCfg = parseConfig(content);
				XMemcachedConfig oldCfg = memcacheConfig;
				if (newCfg != null) {
					// With no prior config or client there is nothing to reload, so a client is
					// built synchronously on the caller's thread.
					if (oldCfg == null || memcacheClient == null) {
						MemcachedClient primitiveClient = buildMemcachedClient(newCfg);
						XMemcachedCacheClientImpl cacheClient = new XMemcachedCacheClientImpl();
						cacheClient.setPrimitiveClient(primitiveClient);
						memcacheClient = cacheClient;
					} else if (!newCfg.equals(oldCfg)) {
						reloadXMemcached(newCfg);
					}
				}
				memcacheConfig = newCfg;
			} else {
				memcacheConfig = parseConfig(content);
			}
		} catch (Exception ex) {
			LOG.error("refreshConfig cause error :  ", ex);
		}
	}

	private XMemcachedConfig parseConfig(String configContent) {
		XMemcachedConfig config = null;
		if (configContent != null) {
			config = JSON.parseObject(configContent, XMemcachedConfig.class);
			checkCfg(config);
		}

		return config;
	}

	/**
	 * Validates the parsed config and fills defaults in place, so the stored config always carries
	 * concrete values. Throws when there are no servers or when there are too few weights. For
	 * example, three servers with two weights throws, and a non-null empty weight list with two
	 * servers also throws (0 < 2). Extra weights are accepted.
	 */
	private void checkCfg(XMemcachedConfig cfg) {
		List<String> servers = cfg.getServers();
		if (servers == null || servers.isEmpty())
			throw new IllegalArgumentException("servers is empty!");

		if (cfg.getConnectionPoolSize() == null || cfg.getConnectionPoolSize() <= 0)
			cfg.setConnectionPoolSize(1);

		if (cfg.getCompressionThreshold() == null || cfg.getCompressionThreshold() <= 0)
			cfg.setCompressionThreshold(DEFAULT_COMPRESSION_THRESHOLD);

		if (cfg.getConnectTimeout() == null || cfg.getConnectTimeout() <= 0)
			cfg.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);

		if (cfg.getOpTimeout() == null || cfg.getOpTimeout() <= 0)
			cfg.setOpTimeout(DEFAULT_OP_TIMEOUT);

		Map<InetSocketAddress, InetSocketAddress> addressMap = getAddressMap(cfg);
		List<Integer> weights = cfg.getWeights();

		if (addressMap != null && addressMap.size() > 0 && weights != null && weights.size() < addressMap.size()) {
			throw new IllegalArgumentException("Weight list's size is less than server list's size");
		}

		// Blank class names count as unset and fall back to the array locator, the binary protocol
		// and the serializing transcoder.
		String sessionLocator = StringUtils.trimToNull(cfg.getSessionLocator());

		if (sessionLocator == null) {
			cfg.setSessionLocator(ArrayMemcachedSessionLocator.class.getName());
		}

		String commandFactory = StringUtils.trimToNull(cfg.getCommandFactory());

		if (commandFactory == null) {
			cfg.setCommandFactory(BinaryCommandFactory.class.getName());
		}

		String transcoder = StringUtils.trimToNull(cfg.getTranscoder());

		if (transcoder == null) {
			cfg.setTranscoder(SerializingTranscoder.class.getName());
		}

		Boolean failureMode = cfg.getFailureMode();
		if (failureMode == null) {
			cfg.setFailureMode(false);
		}

	}

	/**
	 * Returns the cached client if one exists; otherwise builds one from the stored config. Throws
	 * when no config was ever stored, for example when the constructor got blank content or
	 * parsing failed.
	 */
	@Override
	public XMemcachedCacheClientImpl createResourceIfNecessary() throws Exception {
		if (memcacheClient != null)
			return memcacheClient;

		if (memcacheConfig == null)
			throw new IllegalArgumentException("could not find XMemcachedConfig");

		MemcachedClient primitiveClient = buildMemcachedClient(memcacheConfig);

		memcacheClient = new XMemcachedCacheClientImpl(primitiveClient);

		return memcacheClient;
	}

	/**
	 * Weights are passed to the builder only when the list is non-empty. The session locator,
	 * command factory and transcoder are instantiated by class name through this class's loader
	 * with their no-argument constructors. Any loading or build failure is rethrown as a
	 * RuntimeException.
	 */
	private MemcachedClient buildMemcachedClient(XMemcachedConfig cfg) {
		Map<InetSocketAddress, InetSocketAddress> addressMap = getAddressMap(cfg);

		List<Integer> weights = cfg.getWeights();

		int[] weightsArray = null;

		if (weights != null && !weights.isEmpty()) {
			weightsArray = new int[weights.size()];
			for (int i = 0; i < weightsArray.length; i++) {
				weightsArray[i] = weights.get(i);
			}
		}

		MemcachedClientBuilder builder = weightsArray == null ? new XMemcachedClientBuilder(addressMap) : new XMemcachedClientBuilder(addressMap, weightsArray);

		builder.setFailureMode(cfg.getFailureMode());

		ClassLoader classLoader = XMemcachedResourceManager.class.getClassLoader();

		MemcachedSessionLocator sessionLocator = null;
		CommandFactory commandFactory = null;
		Transcoder transcoder = null;

		try {
			sessionLocator = (MemcachedSessionLocator) classLoader.loadClass(cfg.getSessionLocator()).newInstance();
			commandFactory = (CommandFactory) classLoader.loadClass(cfg.getCommandFactory()).newInstance();
			transcoder = (Transcoder) classLoader.loadClass(cfg.getTranscoder()).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("loadClass XMemcachedCache config class cause error: ", e);
		}

		builder.setSessionLocator(sessionLocator);
		builder.setCommandFactory(commandFactory);
		builder.setTranscoder(transcoder);

		builder.setConnectionPoolSize(cfg.getConnectionPoolSize());
		builder.setConnectTimeout(cfg.getConnectTimeout());
		// Receive buffer 32 KB and send buffer 16 KB. TCP_NODELAY is false, so Nagle's algorithm
		// stays on.
		builder.setSocketOption(StandardSocketOption.SO_RCVBUF, 32 * 1024);
		builder.setSocketOption(StandardSocketOption.SO_SNDBUF, 16 * 1024);
		builder.setSocketOption(StandardSocketOption.TCP_NODELAY, false);

		try {
			MemcachedClient memcachedClient = builder.build();
			// The compression threshold and operation timeout are set on the built client and its
			// transcoder, not on the builder.
			memcachedClient.getTranscoder().setCompressionThreshold(cfg.getCompressionThreshold());
			memcachedClient.setOpTimeout(cfg.getOpTimeout());

			return memcachedClient;
		} catch (Exception e) {
			throw new RuntimeException("build XMemcachedCacheClient cause error: ", e);
		}

	}

	/**
	 * Joins the entries into one string, so ["a:11211", "b:11211"] becomes "a:11211 b:11211".
	 * deleteCharAt drops the trailing space and needs at least one entry, which checkCfg checks
	 * before it calls this.
	 */
	private Map<InetSocketAddress, InetSocketAddress> getAddressMap(XMemcachedConfig cfg) {
		// AddrUtil expects the server entries separated by whitespace
		StringBuilder servers = new StringBuilder();
		for (String server : cfg.getServers()) {
			servers.append(server).append(" ");
		}
		servers.deleteCharAt(servers.length() - 1);

		return AddrUtil.getAddressMap(servers.toString());
	}

	/**
	 * Captures the wrapper in place at call time and replaces only its inner client. Code holding
	 * the wrapper keeps working and starts using the new connection once it is set.
	 */
	private void reloadXMemcached(final XMemcachedConfig newCfg) {
		final XMemcachedCacheClientImpl memcachedClient = memcacheClient;

		new Thread() {

			public void run() {
				Thread.currentThread().setName("ReloadXMemcached_Thread--" + newCfg.getName());
				boolean isReloadSuccess = false;
				if (LOG.isInfoEnabled()) {
					StringBuilder buf = new StringBuilder();
					buf.append(Constants.NEW_LINE).append("***********************************************************************");
					buf.append(Constants.NEW_LINE).append("Begin Reload XMemcached, ").append(newCfg);
					buf.append(Constants.NEW_LINE).append("***********************************************************************");
					LOG.info(buf.toString());
				}
				// One reload at a time per manager: each takes the client the one before it set.
				synchronized (XMemcachedResourceManager.this) {
					MemcachedClient oldPrimitiveClient = memcachedClient.getPrimitiveClient();
					// Up to 30 attempts. After each failed one the thread sleeps i * 10 ms, so if
					// all attempts fail it waits 10 + 20 + ... + 300 = 4650 ms in total.
					for (int i = 1; i <= 30; i++) {
						try {
							MemcachedClient newMemcachedClient = buildMemcachedClient(newCfg);
							if (newMemcachedClient != null) {
								isReloadSuccess = true;
								// The new client is installed before the old one is shut down, so
								// the wrapper never points at a closed client during the swap.
								memcachedClient.setPrimitiveClient(newMemcachedClient);
								try {
									oldPrimitiveClient.shutdown();
								} catch (Exception e) {
									LOG.error("Primitive memcachedClient shutdown cause error: ", e);
								}
								break;
							}
						} catch (Exception e) {
							LOG.error("Reload XMemcached cause error, " + newCfg, e);
						}
						try {
							Thread.sleep(i * 10);
						} catch (InterruptedException e) {
							LOG.error("Thread sleep cause error: ", e);
							// An interrupt ends the retries early, and the reload counts as failed
							// unless an earlier attempt succeeded.
							break;
						}

						if (LOG.isInfoEnabled()) {
							LOG.info(String.format("Retry Times: %d , begin to reload XMemcached, %s ", i, newCfg));
						}
					}

					if (isReloadSuccess) {
						if (LOG.isInfoEnabled()) {
							StringBuilder buf = new StringBuilder();
							buf.append(Constants.NEW_LINE).append("#########################################################################");
							buf.append(Constants.NEW_LINE).append("Reload XMemcached Success , ").append(newCfg);
							buf.append(Constants.NEW_LINE).append("#########################################################################");
							LOG.info(buf.toString());
						}
					} else {
						StringBuilder buf = new StringBuilder();
						buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
						buf.append(Constants.NEW_LINE).append("Reload XMemcachedCache Failure!!!!!!!!!!").append(Constants.NEW_LINE).append("Please Restart Server manually,  XMemcachedConfig: ")
								.append(newCfg);
						buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
						LOG.error(buf.toString());
					}
				}

			};
		}.start();
	}

	/**
	 * Closes only the current wrapper. Calls after the first successful one return immediately
	 * because the flag is already false.
	 */
	@Override
	public void shutdown() {
		if (!isInited.compareAndSet(true, false)) {
			return;
		}

		if (LOG.isInfoEnabled()) {
			LOG.info("begin close XMemcachedCacheClient...");
		}

		if (memcacheClient != null) {
			try {
				memcacheClient.shutdown();
			} catch (Exception ex) {
				LOG.error("XMemcachedCacheClient shutdown cause error: ", ex);
			}
		}

		if (LOG.isInfoEnabled()) {
			LOG.info("Closed XMemcachedCacheClient...");
		}

	}

	@Override
	public Class<XMemcachedCacheClientImpl> getResourceType() {
		return XMemcachedCacheClientImpl.class;
	}

	@Override
	public void setResource(XMemcachedCacheClientImpl resource) {
		memcacheClient = resource;
	}

}
