/*
 * Declares string, byte, counter, list, set and hash operations, so code such as the dynamic
 * resources test can fetch the redis bean by this type rather than by a library class.
 */
package com.obneria.foundation.config.client.support.redis;

import com.obneria.foundation.config.client.support.CacheException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Library-neutral redis operations. Every data call reports failures as CacheException.
 */
public interface RedisCacheClient {
    /**
     * Returns the library's own client. For the Jedis bean, the test casts it to Jedis and closes
     * it with try-with-resources; a name set on that connection is still there on the next call,
     * so the connection comes from the pool.
     */
    Object getPrimitiveClient();

    String select(int index) throws CacheException;

    boolean set(String key, String value) throws CacheException;

    boolean set(String key, String value, KeyNXXX nxxx, int seconds) throws CacheException;

    boolean setBytes(String key, byte[] value, KeyNXXX nxxx, int seconds) throws CacheException;

    boolean set(String key, String value, int seconds) throws CacheException;

    boolean setnx(String key, String value) throws CacheException;

    boolean setex(String key,int seconds,String value) throws CacheException;

    byte[] getBytes(String key) throws CacheException;

    /**
     * The test gets null for a key that was set only in another database.
     */
    String get(String key) throws CacheException;

    long del(String... key) throws CacheException;

    List<String> mget(String... keys) throws CacheException;

    boolean expire(String key, int seconds) throws CacheException;

    Long ttl(String key) throws CacheException;

    long nowMicroseconds() throws CacheException;

    Set<String> keys(String keyPattern) throws CacheException;

    boolean exists(String key) throws CacheException;

    Long incr(String key) throws CacheException;

    Long incrAndSetExpireTime(String key, int seconds) throws CacheException;

    Long incrBy(String key, long val) throws CacheException;

    Long decr(String key) throws CacheException;

    Long decrBy(String key, long val) throws CacheException;

    /**
     * Pushes at the head: after pushing a and then b, the list reads b, a.
     */
    Long lpush(String key, String value) throws CacheException;

    /**
     * Takes up to size elements from the head and removes them. On the list b, a, size 1 returns
     * [b] and leaves [a]; size 5 then returns only [a].
     */
    List<String> lrangeAndRemove(String key, int size) throws CacheException;

    boolean ltrim(String key, long start, long end) throws CacheException;

    List<String> blpop(String key, int timeout) throws CacheException;

    Long lrem(String key, String value) throws CacheException;

    boolean rpush(String key, String value) throws CacheException;

    boolean sIsMember(String key, String member) throws CacheException;

    Set<String> sMembers(String key) throws CacheException;

    boolean sAdd(String key,String... member) throws CacheException;

    String sRandmember(String key) throws CacheException;

    List<String> sRandmember(String key,int count) throws CacheException;

    List<String> getAllList(String key) throws CacheException;

    Long len(String key) throws CacheException;

    boolean hexists(String key, String field) throws CacheException;

    boolean hsetnx(String key, String field, String value) throws CacheException;

    String hget(String key, String field) throws CacheException;

    List<String> hmget(String key, String... fields) throws CacheException;

    Map<String, String> hgetAll(String key) throws CacheException;

    Long hdel(String key, String... fields) throws CacheException;

    Set<String> hkeys(String key) throws CacheException;

    boolean hset(String key, String field, String value) throws CacheException;

    Long hincrBy(String key, String field, long value) throws CacheException;

    boolean hmset(String key, Map<String, String> hash) throws CacheException;
}
