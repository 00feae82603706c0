/*
 * Adapts an XMemcached MemcachedClient to the MemcacheCacheClient contract by forwarding each call
 * to the one client held in primitiveClient. Where the interface order differs, it reorders
 * arguments: the interface puts the value before the expiry, and the client wants the expiry
 * first. Every method that wraps its client call in try, which is all but getPrimitiveClient,
 * setPrimitiveClient, getCounter and shutdown, rethrows any Exception as a CacheException that
 * carries the original message and cause. Besides the interface methods, it offers pass-through
 * overloads for timeouts, add, replace, append, CAS operations and no-reply deletes. The client
 * must be supplied through the constructor or setPrimitiveClient before any cache call.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.obneria.foundation.config.client.support.CacheException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.rubyeye.xmemcached.CASOperation;
import net.rubyeye.xmemcached.Counter;
import net.rubyeye.xmemcached.GetsResponse;
import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.transcoders.Transcoder;

/**
 * 基于XMemcached实现的MemcacheCacheClient<br>
 * 
 * @see MemcachedClient
 */
public class XMemcachedCacheClientImpl implements MemcacheCacheClient {

	/**
	 * The only state, shared by every call with no locking here. It stays null after the
	 * no-argument constructor. In that state the wrapped methods fail with a CacheException caused
	 * by a NullPointerException, while getCounter throws the NullPointerException directly.
	 */
	private MemcachedClient primitiveClient;

	public XMemcachedCacheClientImpl() {
	}

	public XMemcachedCacheClientImpl(MemcachedClient client) {
		super();
		this.primitiveClient = client;
	}

	@Override
	public MemcachedClient getPrimitiveClient() {
		return this.primitiveClient;
	}

	/**
	 * Protected, so only subclasses and same-package code can inject the client after no-argument
	 * construction. Nothing guards a swap while other calls are running.
	 */
	protected void setPrimitiveClient(MemcachedClient client) {
		this.primitiveClient = client;
	}

	/**
	 * The interface form takes value before expireTime and swaps them into the client's (key, exp,
	 * value) order. It makes the same client call as the public set(String, int, Object) overload
	 * below.
	 */
	@Override
	public boolean set(String key, Object value, int expireTime)
			throws CacheException {
		try {
			return primitiveClient.set(key, expireTime, value);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * The cast to T is unchecked and erased, so a stored value of another type is not caught here.
	 * The ClassCastException surfaces at the caller's assignment, outside this try, and not as a
	 * CacheException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(String key) throws CacheException {
		try {
			return (T) primitiveClient.get(key);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * A shortcut for adding 1 with an initial value of 0. It goes through the four-argument incr,
	 * which supplies the client's default operation timeout.
	 */
	@Override
	public long incr(String key, int expireTime) throws CacheException {
		try {
			return incr(key, 1, 0, expireTime);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * The int delta and initValue widen to long for the client call. The timeout comes from the
	 * client's own getOpTimeout rather than from a parameter, so it follows however the client was
	 * configured.
	 */
	@Override
	public long incr(String key, int delta, int initValue, int expireTime)
			throws CacheException {
		try {
			return this.primitiveClient.incr(key, delta, initValue,
					this.primitiveClient.getOpTimeout(), expireTime);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Unlike incr(key, expireTime), this passes only a delta of 1, with no initial value or expiry
	 * argument, so the client's own defaults for those apply.
	 */
	@Override
	public long decr(String key) throws CacheException {
		try {
			return this.primitiveClient.decr(key, 1L);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	@Override
	public long decr(String key, int delta, int initValue, int expireTime)
			throws CacheException {
		try {
			return this.primitiveClient.decr(key, delta, initValue,
					this.primitiveClient.getOpTimeout(), expireTime);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Maps expire onto the memcached touch command, which resets a key's expiry without rewriting
	 * its value.
	 */
	@Override
	public boolean expire(String key, int expiretime) throws CacheException {
		try {
			return this.primitiveClient.touch(key, expiretime);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	@Override
	public boolean delete(String key) throws CacheException {
		try {
			return this.primitiveClient.delete(key);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Reorders the interface arguments (value, version, expireTime) into the client's (exp, value,
	 * cas). Here version is the CAS token that getValueAndVersion hands out.
	 */
	@Override
	public boolean cas(String key, Object value, long version, int expireTime)
			throws CacheException {
		try {
			return this.primitiveClient.cas(key, expireTime, value, version);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	@Override
	public <T> VersionedData<T> getValueAndVersion(String key)
			throws CacheException {
		try {
			GetsResponse<T> retVal = this.primitiveClient.gets(key);
			// A null gets response gives a null return, not a VersionedData with a null value.
			// Otherwise the value and CAS token are paired, so a later cas call can pass the token
			// back as version.
			if (retVal == null) {
				return null;
			}
			return new VersionedData<T>(retVal.getValue(), retVal.getCas());
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	@Override
	public <T> List<T> mget(List<String> keys) throws CacheException {
		try {
			// This immutable empty list is what the caller gets when the client yields no map at
			// all.
			List<T> results = Collections.emptyList();
			Map<String, T> map = this.primitiveClient.get(keys);
			if (map != null) {
				results = new ArrayList<T>();
				// Walks the requested keys rather than the map, so results keep the caller's order
				// and length. For example, keys [a, b, c] with only a and c found give [va, null,
				// vc], and a key that appears twice gets its value twice.
				for (String key : keys) {
					results.add(map.get(key));
				}
			}
			return results;
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * 关闭primitiveClient
	 * 
	 * @throws RuntimeException
	 *             当primitiveClient.shutdown()抛出异常时,将其包装成RuntimeException抛出
	 */
	@Override
	public void shutdown() {
		try {
			this.primitiveClient.shutdown();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public boolean set(String key, int exp, Object value)
			throws CacheException {
		try {
			return this.primitiveClient.set(key, exp, value);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Same as the three-argument set, but with an explicit operation timeout in place of the
	 * client's default.
	 */
	public boolean set(String key, int exp, Object value, long timeout)
			throws CacheException {
		try {
			return this.primitiveClient.set(key, exp, value, timeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key, long timeout) throws CacheException {
		try {
			return (T) this.primitiveClient.get(key, timeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> Map<String, T> get(Collection<String> keyCollections,
			long timeout) throws CacheException {
		try {
			return this.primitiveClient.get(keyCollections, timeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Returns the raw GetsResponse, null included, whereas getValueAndVersion unwraps it into a
	 * VersionedData.
	 */
	public <T> GetsResponse<T> gets(String key) throws CacheException {
		try {
			return this.primitiveClient.gets(key);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean add(String key, int exp, Object value) throws CacheException {
		try {
			return this.primitiveClient.add(key, exp, value);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * There is no try here, so any runtime exception from the client reaches the caller unchanged
	 * instead of as a CacheException.
	 */
	public Counter getCounter(String key) {
		return this.primitiveClient.getCounter(key);
	}

	public boolean add(String key, int exp, Object value, long timeout)
			throws CacheException {
		try {
			return this.primitiveClient.add(key, exp, value, timeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean replace(String key, int exp, Object value)
			throws CacheException {
		try {
			return this.primitiveClient.replace(key, exp, value);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean replace(String key, int exp, Object value, long timeout)
			throws CacheException {
		try {
			return this.primitiveClient.replace(key, exp, value, timeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean append(String key, Object value) throws CacheException {
		try {
			return this.primitiveClient.append(key, value);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean cas(String key, int exp, Object value, long cas)
			throws CacheException {
		try {
			return this.primitiveClient.cas(key, exp, value, cas);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * timeout and cas are both long and adjacent, so swapping them at a call site still compiles.
	 * The client receives timeout first, then cas.
	 */
	public boolean cas(String key, int exp, Object value, long timeout, long cas)
			throws CacheException {
		try {
			return this.primitiveClient.cas(key, exp, value, timeout, cas);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> boolean cas(String key, int exp, CASOperation<T> operation,
			Transcoder<T> transcoder) throws CacheException {
		try {
			return this.primitiveClient.cas(key, exp, operation, transcoder);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> boolean cas(String key, int exp, GetsResponse<T> getsResponse,
			CASOperation<T> operation) throws CacheException {
		try {
			return this.primitiveClient.cas(key, exp, getsResponse, operation);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> boolean cas(String key, GetsResponse<T> getsResponse,
			CASOperation<T> operation) throws CacheException {
		try {
			return this.primitiveClient.cas(key, getsResponse, operation);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> boolean cas(String key, int exp, CASOperation<T> operation)
			throws CacheException {
		try {
			return this.primitiveClient.cas(key, exp, operation);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public <T> boolean cas(String key, CASOperation<T> operation)
			throws CacheException {
		try {
			return this.primitiveClient.cas(key, operation);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * Returns nothing, so the outcome on the server is not reported. Only exceptions thrown while
	 * issuing the command reach the caller, as a CacheException.
	 */
	public void deleteWithNoReply(String key) throws CacheException {
		try {
			this.primitiveClient.deleteWithNoReply(key);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean delete(String key, long opTimeout) throws CacheException {
		try {
			return this.primitiveClient.delete(key, opTimeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean delete(String key, long cas, long opTimeout)
			throws CacheException {
		try {
			return this.primitiveClient.delete(key, cas, opTimeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * A long-typed overload with an explicit timeout, whereas the int-typed interface incr fills
	 * the timeout from getOpTimeout.
	 */
	public long incr(String key, long delta, long initValue, long timeout,
			int exp) throws CacheException {
		try {
			return this.primitiveClient.incr(key, delta, initValue, timeout,
					exp);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	public boolean touch(String key, int exp, long opTimeout)
			throws CacheException {
		try {
			return this.primitiveClient.touch(key, exp, opTimeout);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}

	/**
	 * The long-typed counterpart of the interface decr, passing the caller's timeout instead of
	 * getOpTimeout.
	 */
	public long decr(String key, long delta, long initValue, long timeout,
			int exp) throws CacheException {
		try {
			return this.primitiveClient.decr(key, delta, initValue, timeout,
					exp);
		} catch (Exception e) {
			throw new CacheException(
					"XMemcachedCacheClient cause error: " + e.getMessage(), e);
		}
	}
}
