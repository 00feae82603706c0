/*
 * Holds the settings for one XMemcached client as a serializable JavaBean: instance name, server
 * list and weights, pool size, two timeouts, the names of the command factory, session locator and
 * transcoder, the compression threshold and the failure mode. Every field is a boxed or reference
 * type, so null marks a setting left unset. equals and hashCode cover the same eleven fields
 * null-safely, so two beans with equal settings are interchangeable as map keys or set members.
 * toString prints only the fields that are set.
 */
package com.obneria.foundation.config.client.support.memcache;

import java.io.Serializable;
import java.util.List;

/**
 * XMemcached客户端配置Bean
 */
public class XMemcachedConfig implements Serializable {

	/**
	 * A fixed serial id. Changing it, or changing field types incompatibly, stops previously
	 * serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 4356739399382522926L;

	private String name;// 实例名称

	private List<String> servers;// 服务地址

	/**
	 * Kept separate from servers, and nothing in this class checks that the two lists have equal
	 * length or line up.
	 */
	private List<Integer> weights;// 服务权重

	private Integer connectionPoolSize;// 连接池大小

	private Long opTimeout;// 操作超时时间

	private Long connectTimeout;// 连接超时时间

	/**
	 * This field, sessionLocator and transcoder are held only as strings, and this class never
	 * resolves them to objects.
	 */
	private String commandFactory;// 指令工厂

	private String sessionLocator;// 会话定位器

	private String transcoder;// 转码器

	private Integer compressionThreshold;// 压缩阀值

	private Boolean failureMode;// 故障模式

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getServers() {
		return servers;
	}

	public void setServers(List<String> servers) {
		this.servers = servers;
	}

	public List<Integer> getWeights() {
		return weights;
	}

	public void setWeights(List<Integer> weights) {
		this.weights = weights;
	}

	public Integer getConnectionPoolSize() {
		return connectionPoolSize;
	}

	public void setConnectionPoolSize(Integer connectionPoolSize) {
		this.connectionPoolSize = connectionPoolSize;
	}

	public Long getOpTimeout() {
		return opTimeout;
	}

	public void setOpTimeout(Long opTimeout) {
		this.opTimeout = opTimeout;
	}

	public Long getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(Long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public String getCommandFactory() {
		return commandFactory;
	}

	public void setCommandFactory(String commandFactory) {
		this.commandFactory = commandFactory;
	}

	public String getSessionLocator() {
		return sessionLocator;
	}

	public void setSessionLocator(String sessionLocator) {
		this.sessionLocator = sessionLocator;
	}

	public String getTranscoder() {
		return transcoder;
	}

	public void setTranscoder(String transcoder) {
		this.transcoder = transcoder;
	}

	public Integer getCompressionThreshold() {
		return compressionThreshold;
	}

	public void setCompressionThreshold(Integer compressionThreshold) {
		this.compressionThreshold = compressionThreshold;
	}

	public Boolean getFailureMode() {
		return failureMode;
	}

	public void setFailureMode(Boolean failureMode) {
		this.failureMode = failureMode;
	}

	@Override
	public int hashCode() {
		// A fold with multiplier 31 over the same eleven fields equals checks, so equal beans
		// always hash alike. A null field adds 0. For example, with commandFactory null the first
		// step gives 31 * 1 + 0 = 31. Later steps may overflow int and wrap, which still yields a
		// usable hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((commandFactory == null) ? 0 : commandFactory.hashCode());
		result = prime
				* result
				+ ((compressionThreshold == null) ? 0 : compressionThreshold
						.hashCode());
		result = prime * result
				+ ((connectTimeout == null) ? 0 : connectTimeout.hashCode());
		result = prime
				* result
				+ ((connectionPoolSize == null) ? 0 : connectionPoolSize
						.hashCode());
		result = prime * result
				+ ((failureMode == null) ? 0 : failureMode.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((opTimeout == null) ? 0 : opTimeout.hashCode());
		result = prime * result + ((servers == null) ? 0 : servers.hashCode());
		result = prime * result
				+ ((sessionLocator == null) ? 0 : sessionLocator.hashCode());
		result = prime * result
				+ ((transcoder == null) ? 0 : transcoder.hashCode());
		result = prime * result + ((weights == null) ? 0 : weights.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses instanceof rather than comparing classes, so an instance of a subclass can equal a
		// plain XMemcachedConfig when all eleven fields match.
		if (!(obj instanceof XMemcachedConfig)) {
			return false;
		}
		XMemcachedConfig other = (XMemcachedConfig) obj;
		// Every field below follows this pattern: both null counts as a match, otherwise the
		// field's own equals decides.
		if (commandFactory == null) {
			if (other.commandFactory != null) {
				return false;
			}
		} else if (!commandFactory.equals(other.commandFactory)) {
			return false;
		}
		if (compressionThreshold == null) {
			if (other.compressionThreshold != null) {
				return false;
			}
		} else if (!compressionThreshold.equals(other.compressionThreshold)) {
			return false;
		}
		if (connectTimeout == null) {
			if (other.connectTimeout != null) {
				return false;
			}
		} else if (!connectTimeout.equals(other.connectTimeout)) {
			return false;
		}
		if (connectionPoolSize == null) {
			if (other.connectionPoolSize != null) {
				return false;
			}
		} else if (!connectionPoolSize.equals(other.connectionPoolSize)) {
			return false;
		}
		if (failureMode == null) {
			if (other.failureMode != null) {
				return false;
			}
		} else if (!failureMode.equals(other.failureMode)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		if (opTimeout == null) {
			if (other.opTimeout != null) {
				return false;
			}
		} else if (!opTimeout.equals(other.opTimeout)) {
			return false;
		}
		// Lists compare element by element in order, so servers [a, b] against [b, a] make the
		// beans unequal, and the same holds for weights.
		if (servers == null) {
			if (other.servers != null) {
				return false;
			}
		} else if (!servers.equals(other.servers)) {
			return false;
		}
		if (sessionLocator == null) {
			if (other.sessionLocator != null) {
				return false;
			}
		} else if (!sessionLocator.equals(other.sessionLocator)) {
			return false;
		}
		if (transcoder == null) {
			if (other.transcoder != null) {
				return false;
			}
		} else if (!transcoder.equals(other.transcoder)) {
			return false;
		}
		if (weights == null) {
			if (other.weights != null) {
				return false;
			}
		} else if (!weights.equals(other.weights)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Caps each printed list at its first ten entries through a subList view. For example, 25
		// servers print only the first 10, while 3 servers print all 3.
		final int maxLen = 10;
		StringBuilder builder = new StringBuilder();
		builder.append("XMemcachedConfig [");
		// Each field is printed only when non-null. For example, a bean with only name "a" and
		// failureMode true prints XMemcachedConfig [name=a, failureMode=true].
		if (name != null) {
			builder.append("name=").append(name).append(", ");
		}
		if (servers != null) {
			builder.append("servers=")
					.append(servers.subList(0, Math.min(servers.size(), maxLen)))
					.append(", ");
		}
		if (weights != null) {
			builder.append("weights=")
					.append(weights.subList(0, Math.min(weights.size(), maxLen)))
					.append(", ");
		}
		if (connectionPoolSize != null) {
			builder.append("connectionPoolSize=").append(connectionPoolSize)
					.append(", ");
		}
		if (opTimeout != null) {
			builder.append("opTimeout=").append(opTimeout).append(", ");
		}
		if (connectTimeout != null) {
			builder.append("connectTimeout=").append(connectTimeout)
					.append(", ");
		}
		if (commandFactory != null) {
			builder.append("commandFactory=").append(commandFactory)
					.append(", ");
		}
		if (sessionLocator != null) {
			builder.append("sessionLocator=").append(sessionLocator)
					.append(", ");
		}
		if (transcoder != null) {
			builder.append("transcoder=").append(transcoder).append(", ");
		}
		if (compressionThreshold != null) {
			builder.append("compressionThreshold=")
					.append(compressionThreshold).append(", ");
		}
		if (failureMode != null) {
			builder.append("failureMode=").append(failureMode);
		}
		builder.append("]");
		return builder.toString();
	}
}
