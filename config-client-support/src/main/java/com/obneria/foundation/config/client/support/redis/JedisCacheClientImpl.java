/*
 * Implements the RedisCacheClient operations on a Jedis connection pool. Each method borrows a
 * connection through getPrimitiveClient, runs one command or a short sequence, and hands the
 * connection back in a finally block through close, so no connection stays out between calls.
 * Replies of OK, or counts of 1, are turned into booleans. List pushes are held at LIST_MAX_SIZE
 * elements by trimming. setJedisPool must be called before any operation.
 */
package com.obneria.foundation.config.client.support.redis;

import com.obneria.foundation.config.client.support.CacheException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Response;
import redis.clients.jedis.Transaction;
import redis.clients.util.SafeEncoder;

public class JedisCacheClientImpl implements RedisCacheClient{
	
	private static final Logger LOG = LoggerFactory.getLogger(JedisCacheClientImpl.class);
	
    /** 列表起点下标 */
    private static final long LIST_START_INDEX = 0;

    /** 列表大小限制 */
    public static final long LIST_MAX_SIZE = 100000;
    
    /** Redis 相关状态 */
    private final static String OK_STATE = "OK";
    
    /** 时间单位秒 */
	private static final String TIME_UNIT_SECONDS = "EX";

    
    /**
     * Shared by all methods; each call holds one borrowed connection only for the length of that
     * method.
     */
    private JedisPool jedisPool;
    
	
    public void setJedisPool(JedisPool jedisPool) {
    	this.jedisPool = jedisPool;
    }
    
    
    @Override
    public Jedis getPrimitiveClient() {
    	// Each call takes a connection from the pool; a caller that uses it directly must close
    	// it, as the methods here do in their finally blocks.
    	return jedisPool.getResource();
    }
    
    @Override
	public String select(int index) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.select(index);
		} catch (Exception e) {
			// Every method wraps failures this way: the message carries the cause's text and the
			// key or index, and the original exception is kept as the cause.
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", select index: " + index, e);
		} finally {
			close(jedis);
		}
	}
    
    
    @Override
	public boolean set(String key, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// true only when the server replies OK.
			return OK_STATE.equals(jedis.set(key, value));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
    
    
	@Override
	public boolean set(String key, String value, KeyNXXX nxxx, int seconds) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// The constant's name is sent as the set condition and EX makes seconds the expiry;
			// when the condition is not met Redis replies nil, Jedis gives null, and this returns
			// false rather than throwing.
			return OK_STATE.equals(jedis.set(key, value, nxxx.name(), TIME_UNIT_SECONDS, seconds));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public boolean setBytes(String key, byte[] value, KeyNXXX nxxx, int seconds)
			throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Same as the string form, but the key, condition and unit go through SafeEncoder so
			// the value can stay raw bytes.
			return OK_STATE.equals(jedis.set(SafeEncoder.encode(key), value, SafeEncoder.encode(nxxx.name()),
					SafeEncoder.encode(TIME_UNIT_SECONDS), seconds));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public boolean set(String key, String value, int seconds) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// SETEX writes the value and its expiry in seconds in one command.
			return OK_STATE.equals(jedis.setex(key, seconds, value));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public boolean setnx(String key, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// SETNX replies 1 when it wrote the key and 0 when the key already existed.
			return jedis.setnx(key, value) == 1;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public boolean setex(String key,int seconds,String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return OK_STATE.equals(jedis.setex(key, seconds, value));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public byte[] getBytes(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// 使用SafeEncoder将string转换为byte[]
			return jedis.get(SafeEncoder.encode(key));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	

	@Override
	public String get(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Jedis returns null when the key is absent.
			return jedis.get(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public long del(String... key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			if(jedis == null) {
				return 0;
			}
			// Returns how many of the given keys existed and were removed.
			return jedis.del(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + Arrays.toString(key), e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public List<String> mget(String... keys) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// One entry per key in the same order, null for absent keys.
			return jedis.mget(keys);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", keys: " + Arrays.toString(keys), e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public boolean expire(String key, int seconds) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			if(jedis == null) {
				return false;
			}
			// EXPIRE replies 0 when the key does not exist, so false means no expiry was set.
			return jedis.expire(key, seconds) == 1;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public Long ttl(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Redis replies -2 for a missing key and -1 for a key without expiry; both are
			// returned as they are.
			return jedis.ttl(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage(), e);
		} finally {
			close(jedis);
		}
	}

    @Override
    public long nowMicroseconds() throws CacheException {
        // Stays -1 unless the reply has exactly two parts.
        long result = -1;
        Jedis jedis = null;
        try {
            jedis = getPrimitiveClient();
            List<String> time = jedis.time();
            if (time != null && time.size() == 2) {
                // TIME gives seconds and the microseconds within that second; for example ["12",
                // "345"] gives 12 * 1000000 + 345 = 12000345.
                result = TimeUnit.SECONDS.toMicros(Long.parseLong(time.get(0))) + Long.parseLong(time.get(1));
            }
            return result;
        } catch (Exception e) {
            throw new CacheException("RedisCacheClient cause error: " + e.getMessage(), e);
        } finally {
            close(jedis);
        }
    }
    
	@Override
	public Set<String> keys(String keyPattern) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// KEYS matches against the whole keyspace in one command, so its cost grows with the
			// database size.
			return jedis.keys(keyPattern);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + keyPattern, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public boolean exists(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.exists(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public Long incr(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// A missing key counts as 0, so the first call returns 1; a value that is not an
			// integer makes Redis fail, which surfaces as CacheException.
			return jedis.incr(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public Long incrAndSetExpireTime(String key, int seconds) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			Long incr = null;
			// The TTL reply picks the branch: -2 is a missing key, -1 a key without expiry, and
			// anything else a key whose expiry is running.
			Long ttl = jedis.ttl(key);
			if (ttl == -2) {
				/*
				 * 1.当key不存在时,由于Redis的命令具有原子性,所以增加key和设置过期时间同时操作,避免Redis挂了导致key不会过期的情况出现.
				 * 2.当且仅当key已过期/key不存在时,才会做处理.
				 */
				Transaction tx = jedis.multi();
				tx.incr(key);
				tx.expire(key, seconds);
				// exec returns the replies in queue order, so index 0 holds the INCR result.
				List<Object> exec = tx.exec();
				// If the reply list is empty, incr stays null and null is returned.
				if (!exec.isEmpty()) {
					incr = (Long) exec.get(0);
				}
			} else if (ttl == -1) {
				// 2.当且仅当key存在但未设定过期时间时,才会做处理.
				incr = jedis.incr(key);
				// Gives a key that existed without an expiry one of seconds; an expiry that was
				// already running is never replaced in this method.
				jedis.expire(key, seconds);
			} else {
				// incr操作可以保证返回值的原子性
				/*
				 * Increments the number stored at key by one. If the key does
				 * not exist, it is set to 0 before performing the operation. An
				 * error is returned if the key contains a value of the wrong
				 * type or contains a string that can not be represented as
				 * integer. This operation is limited to 64 bit signed integers.
				 */
				incr = jedis.incr(key);
				// 一切正常，不会覆盖 key 的过期时间
				if (incr == 1) {
					// A result of 1 means the key was created between the TTL check and INCR, for
					// example because it expired in that gap, so it gets a new expiry; any other
					// value keeps the running one.
					jedis.expire(key, seconds);
				}
			}
			return incr;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public Long incrBy(String key, long val) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Adds val, which may be negative; a missing key starts at 0.
			return jedis.incrBy(key, val);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public Long decr(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// A missing key starts at 0, so the first call returns -1.
			return jedis.decr(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}


	@Override
	public Long decrBy(String key, long val) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.decrBy(key, val);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
    
    
    @Override
	public Long lpush(String key, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// LPUSH 命令将一个或多个值插入到列表头部
			Long len = jedis.lpush(key, value);
			// Below the cap the new length is returned. Otherwise the list is trimmed to indices 0
			// to LIST_MAX_SIZE - 1, the newest elements since LPUSH adds at the head, and the cap
			// is returned; a push that makes the length 100001 drops the oldest element and
			// returns 100000.
			if (len < LIST_MAX_SIZE) {
				return len;
			}
			// LTRIM 对一个列表进行修剪(trim)，就是说，让列表只保留指定区间内的元素，不在指定区间之内的元素都将被删除
			jedis.ltrim(key, LIST_START_INDEX, LIST_MAX_SIZE - 1);
			return LIST_MAX_SIZE;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
    
    
    @Override
	public List<String> lrangeAndRemove(String key, int size) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Read and trim in one MULTI, so a push from another client between them is neither
			// trimmed unread nor is a read element left in the list.
			Transaction tx = jedis.multi();
			// 返回列表 key 中指定区间内的元素，区间以偏移量 start 和 stop 指定。
			Response<List<String>> lrange = tx.lrange(key, LIST_START_INDEX, size - 1);
			// 对一个列表进行修剪(trim)，就是说，让列表只保留指定区间内的元素，不在指定区间之内的元素都将被删除
			tx.ltrim(key, size, -1);
			// exec runs both queued commands; with size 3, LRANGE 0..2 returns the first three
			// elements and LTRIM 3..-1 keeps the rest.
			tx.exec();
			// The Response is filled only by exec, so it must be read after it.
			return lrange.get();
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}

	
	@Override
	public boolean ltrim(String key, long start, long end) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Keeps indices start to end inclusive, negative ones counting from the tail; true
			// when Redis replies OK.
			return OK_STATE.equals(jedis.ltrim(key, start, end));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public List<String> blpop(String key, int timeout) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Holds the borrowed connection while waiting up to timeout seconds; a reply lists the
			// key and then the popped element.
			return jedis.blpop(timeout, key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	/**
	 * A count of -1 makes LREM remove only the occurrence of value nearest the tail, so the result
	 * is 1 or 0.
	 */
	@Override
	public Long lrem(String key, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// lrem 精确移除元素
			return jedis.lrem(key, -1, value);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
	@Override
	public boolean rpush(String key, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			Long len = jedis.rpush(key, value);
			// Under the cap this returns true without trimming; otherwise the result is whether
			// the trim to indices 0 to LIST_MAX_SIZE - 1 replied OK.
			if (len < LIST_MAX_SIZE) {
				return true;
			}
			return OK_STATE.equals(jedis.ltrim(key, LIST_START_INDEX, LIST_MAX_SIZE - 1));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
    // ==================================================================================================
	//  set 相关操作
	// ==================================================================================================

    
    @Override
    public boolean sIsMember(String key, String member) throws CacheException{
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.sismember(key, member);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}    	
    }
    
    @Override
    public Set<String> sMembers(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// An absent key yields an empty set.
			return jedis.smembers(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    @Override
    public boolean sAdd(String key,String... member) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// SADD replies with how many of the members were not already present; this returns
			// true only when that count is exactly 1.
			return jedis.sadd(key, member) == 1;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
	
	@Override
	public String sRandmember(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Returns a random member without removing it, or null for an empty or missing set.
			return jedis.srandmember(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public List<String> sRandmember(String key,int count) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// A positive count gives up to count distinct members; a negative count may repeat
			// members and gives exactly that many in absolute value.
			return jedis.srandmember(key,count);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	@Override
	public List<String> getAllList(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// Range 0..-1 returns the whole list, which for a list held at the cap is up to
			// LIST_MAX_SIZE elements.
			return jedis.lrange(key, 0, -1);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
	
    @Override
    public Long len(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// LLEN gives 0 for a missing key.
			return jedis.llen(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    // ==================================================================================================
    // hash相关操作
    // ==================================================================================================
    
   /**
    * hexists 确定哈希表字段field存在
    * @param key
    * @param field
    * @throws CacheException
    * @return
    */
    @Override
    public boolean hexists(String key, String field) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.hexists(key, field);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * 哈希表key的字段field设置值value，当且仅当字段field还不存在
     * @param key
     * @param field
     * @param value
     * @throws CacheException
     * @return
     */
    @Override
    public boolean hsetnx(String key, String field, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// 1 means the field was created; 0 means it already existed and was left unchanged.
			return jedis.hsetnx(key, field, value) == 1;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * hget 获取哈希表key中field字段的值
     * @param key
     * @param field
     * @throws CacheException
     * @return
     */
    @Override
    public String hget(String key, String field) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.hget(key, field);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * hmget 获取哈希表key中多个字段field的值
     * @param key
     * @param fields
     * @throws CacheException
     * @return
     */
    @Override
    public List<String> hmget(String key, String... fields) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// One entry per field in the given order, null for missing fields.
			return jedis.hmget(key, fields);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * hgetall 获取哈希表key中字段/值对
     * @param key
     * @return
     * @throws CacheException
     */
    @Override
    public Map<String, String> hgetAll(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.hgetAll(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * hdel 移除哈希表key中多个字段field
     * @param key
     * @param fields
     * @return
     * @throws CacheException
     */
    @Override
    public Long hdel(String key, String... fields) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.hdel(key, fields);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    /**
     * hkeys 获取哈希表key所有字段
     * @param key
     * @return
     * @throws CacheException
     */
    @Override
    public Set<String> hkeys(String key) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			return jedis.hkeys(key);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    @Override
    public boolean hset(String key, String field, String value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// HSET replies 1 for a new field and 0 when an existing field was overwritten, so
			// false still means the value was written.
			return jedis.hset(key, field, value) == 1;
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
    }
    
    @Override
	public Long hincrBy(String key, String field, long value) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			if(jedis == null) {
				return null;
			}
			// A missing key or field starts at 0 before value is added.
			return jedis.hincrBy(key, field, value);
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
    
    @Override
	public boolean hmset(String key, Map<String, String> hash) throws CacheException {
		Jedis jedis = null;
		try {
			jedis = getPrimitiveClient();
			// true when Redis replies OK, compared without regard to letter case.
			return OK_STATE.equalsIgnoreCase(jedis.hmset(key, hash));
		} catch (Exception e) {
			throw new CacheException("RedisCacheClient cause error: " + e.getMessage() + ", key: " + key, e);
		} finally {
			close(jedis);
		}
	}
	
    // returns the connection to the pool, logging instead of propagating failures
    public void close(Jedis jedis){
        // A null connection means borrowing failed, so there is nothing to give back.
        if(null == jedis) {
        	return;
        }
        try {
        	jedis.close();
        } catch (Exception e) {
        	// Only logged because close runs in finally blocks, where a thrown error would replace
        	// the operation's result or its CacheException.
        	LOG.error("releases jedis pool resource cause exception", e);
        } 
    }

}
