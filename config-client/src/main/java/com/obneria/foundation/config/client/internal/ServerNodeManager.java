/*
 * Lifecycle-managed source of config server addresses: the full list, a random pick, or
 * round-robin.
 */
package com.obneria.foundation.config.client.internal;

import java.util.List;

public interface ServerNodeManager extends ConfigLifeCycle {

	List<Node> getServerNodes();
	
	/**
	 * 随机返回一个有效的地址
	 */
	Node getRandomServerNode();
	
	/**
	 * 挨个轮询，忽略不可用地址
	 */
	Node nextServerNode();
}
