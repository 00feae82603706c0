/*
 * A client-neutral set of memcache operations that DynamicMemcacheFactoryBean exposes, with
 * MemcacheClientType selecting the implementation. The counter, expiry, delete, compare-and-set,
 * get and set calls declare CacheException for failures.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.obneria.foundation.config.client.support.CacheException;

import java.util.List;

public interface MemcacheCacheClient {
    /**
     * Returns the underlying library client as Object, so callers that need library-specific calls
     * must cast it.
     */
    Object getPrimitiveClient();

    void shutdown();

    long incr(String key, int delta) throws CacheException;

    long incr(String key, int delta, int initial, int expiry) throws CacheException;

    long decr(String key) throws CacheException;

    long decr(String key, int delta, int initial, int expiry) throws CacheException;

    boolean expire(String key, int expiry) throws CacheException;

    boolean delete(String key) throws CacheException;

    boolean cas(String key, Object value, long casId, int expiry) throws CacheException;

    <T> T get(String key) throws CacheException;

    <T> VersionedData<T> getValueAndVersion(String key) throws CacheException;

    <T> List<T> mget(List<String> keys) throws CacheException;

    boolean set(String key, Object value, int expiry) throws CacheException;
}
