/*
 * Holds one Redis pool's connection settings as a mutable bean of nullable fields; the resource
 * manager fills in defaults where values are missing or out of range. equals and hashCode cover
 * all nine fields, so a re-parsed config equal to the current one leaves the pool untouched.
 */
package com.obneria.foundation.config.client.support.redis;

import java.io.Serializable;
import java.util.Objects;

/**
 * Jedis客户端配置Bean，由JedisResourceManager从JSON配置解析得到
 */
public class JedisConfig implements Serializable {

	private static final long serialVersionUID = -4871133508925069377L;

	private String name;
	private String host;
	/**
	 * port, timeout and database may arrive null. parseConfig in JedisResourceManager replaces a
	 * null or non-positive port or timeout, and a null or negative database, with the Protocol
	 * defaults.
	 */
	private Integer port;
	private Integer timeout;
	private String password;
	private Integer database;
	/**
	 * Pool limits; when one is null, buildPool leaves the JedisPoolConfig default in place.
	 */
	private Integer maxTotal;
	private Integer maxIdle;
	private Integer minIdle;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getDatabase() {
		return database;
	}

	public void setDatabase(Integer database) {
		this.database = database;
	}

	public Integer getMaxTotal() {
		return maxTotal;
	}

	public void setMaxTotal(Integer maxTotal) {
		this.maxTotal = maxTotal;
	}

	public Integer getMaxIdle() {
		return maxIdle;
	}

	public void setMaxIdle(Integer maxIdle) {
		this.maxIdle = maxIdle;
	}

	public Integer getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(Integer minIdle) {
		this.minIdle = minIdle;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, host, port, timeout, password, database, maxTotal, maxIdle, minIdle);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		JedisConfig other = (JedisConfig) obj;
		// Example: JSON that differs only in spacing parses to the same nine values and compares
		// equal. This is why the test's reformatted redis.json keeps the old pool.
		return Objects.equals(name, other.name)
				&& Objects.equals(host, other.host)
				&& Objects.equals(port, other.port)
				&& Objects.equals(timeout, other.timeout)
				&& Objects.equals(password, other.password)
				&& Objects.equals(database, other.database)
				&& Objects.equals(maxTotal, other.maxTotal)
				&& Objects.equals(maxIdle, other.maxIdle)
				&& Objects.equals(minIdle, other.minIdle);
	}

	/**
	 * The password is left out.
	 */
	@Override
	public String toString() {
		return "JedisConfig [name=" + name + ", host=" + host + ", port=" + port + ", timeout=" + timeout + ", database=" + database + ", maxTotal=" + maxTotal + ", maxIdle=" + maxIdle + ", minIdle=" + minIdle + "]";
	}
}
