/*
 * Immutable pair of a cached value and the CAS token read with it, both fixed at construction.
 */
package com.obneria.foundation.config.client.support.memcache;

/**
 * 缓存值及其CAS版本号
 */
public class VersionedData<T> {

	private final T value;

	private final long cas;

	public VersionedData(T value, long cas) {
		this.value = value;
		this.cas = cas;
	}

	public T getValue() {
		return value;
	}

	public long getCas() {
		return cas;
	}
}
