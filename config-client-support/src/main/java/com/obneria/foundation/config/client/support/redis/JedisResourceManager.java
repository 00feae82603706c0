/*
 * Parses and defaults the config in the constructor, so bad JSON fails there, but builds the pool
 * only on the first createResourceIfNecessary. The three volatile fields are changed under the
 * manager's lock by createResourceIfNecessary, refreshResource and shutdown. refreshResource keeps
 * the running pool when the new content is blank, fails to parse or build, or equals the current
 * config.
 */
package com.obneria.foundation.config.client.support.redis;

import com.alibaba.fastjson.JSON;
import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.common.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * Builds a JedisPool from the JSON config into a JedisCacheClientImpl. A changed config puts a new
 * pool into the same client, which callers already hold, and closes the old one.
 */
public class JedisResourceManager implements DynamicResourceManager<JedisCacheClientImpl> {

	private static Logger LOG = LoggerFactory.getLogger(JedisResourceManager.class);

	private volatile JedisConfig jedisConfig;
	private volatile JedisCacheClientImpl cacheClient;
	private volatile JedisPool jedisPool;

	public JedisResourceManager(String config) {
		this.jedisConfig = parseConfig(config);
	}

	/**
	 * Example: {"host":"h","port":0,"database":-1} comes back with port Protocol.DEFAULT_PORT,
	 * timeout Protocol.DEFAULT_TIMEOUT and database Protocol.DEFAULT_DATABASE. A null parse result
	 * or a blank host throws IllegalArgumentException.
	 */
	private JedisConfig parseConfig(String configContent) {
		JedisConfig config = JSON.parseObject(configContent, JedisConfig.class);
		if (config == null || StringUtils.isBlank(config.getHost())) {
			throw new IllegalArgumentException("redis host is empty!");
		}
		if (config.getPort() == null || config.getPort() <= 0) {
			config.setPort(Protocol.DEFAULT_PORT);
		}
		if (config.getTimeout() == null || config.getTimeout() <= 0) {
			config.setTimeout(Protocol.DEFAULT_TIMEOUT);
		}
		if (config.getDatabase() == null || config.getDatabase() < 0) {
			config.setDatabase(Protocol.DEFAULT_DATABASE);
		}
		// Padded passwords are trimmed and blank ones become null, so an empty password counts as
		// none and compares equal to an absent one.
		config.setPassword(StringUtils.trimToNull(config.getPassword()));
		return config;
	}

	private JedisPool buildPool(JedisConfig config) {
		JedisPoolConfig poolConfig = new JedisPoolConfig();
		if (config.getMaxTotal() != null) {
			poolConfig.setMaxTotal(config.getMaxTotal());
		}
		if (config.getMaxIdle() != null) {
			poolConfig.setMaxIdle(config.getMaxIdle());
		}
		if (config.getMinIdle() != null) {
			poolConfig.setMinIdle(config.getMinIdle());
		}
		return new JedisPool(poolConfig, config.getHost(), config.getPort(), config.getTimeout(), config.getPassword(),
				config.getDatabase());
	}

	@Override
	public synchronized JedisCacheClientImpl createResourceIfNecessary() throws Exception {
		if (cacheClient == null) {
			jedisPool = buildPool(jedisConfig);
			JedisCacheClientImpl client = new JedisCacheClientImpl();
			client.setJedisPool(jedisPool);
			cacheClient = client;
		}
		return cacheClient;
	}

	@Override
	public synchronized void refreshResource(String newConfig) {
		if (StringUtils.isBlank(newConfig)) {
			return;
		}
		try {
			JedisConfig newCfg = parseConfig(newConfig);
			if (cacheClient == null) {
				jedisConfig = newCfg;
				createResourceIfNecessary();
			} else if (!newCfg.equals(jedisConfig)) {
				// The new pool goes into the shared client before the old one closes, so callers
				// switch over first. If buildPool throws, the client, pool and config are all
				// unchanged.
				JedisPool oldPool = jedisPool;
				jedisPool = buildPool(newCfg);
				cacheClient.setJedisPool(jedisPool);
				jedisConfig = newCfg;
				if (oldPool != null) {
					oldPool.close();
				}
				LOG.info("Reload Jedis Success, {}", newCfg);
			}
		} catch (Exception ex) {
			LOG.error("refreshConfig cause error :  ", ex);
		}
	}

	@Override
	public synchronized void shutdown() {
		// Nulling both fields lets a later createResourceIfNecessary build a fresh pool from the
		// last config.
		if (jedisPool != null) {
			jedisPool.close();
			jedisPool = null;
		}
		cacheClient = null;
	}

	@Override
	public Class<JedisCacheClientImpl> getResourceType() {
		return JedisCacheClientImpl.class;
	}

	@Override
	public void setResource(JedisCacheClientImpl resource) {
		// Replaces only the client; no pool is put into it here, but the next changed refresh sets
		// its new pool into this client.
		cacheClient = resource;
	}

}
