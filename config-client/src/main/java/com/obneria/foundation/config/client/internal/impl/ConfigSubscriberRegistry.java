/*
 * Ties the client together: it owns the config stores, the listener registry and the server node
 * manager, and starts and stops them as one. Stores report changes through doFireChangeEvent. It
 * filters each item by its cached request's MD5, saves remote changes to the snapshot store, and
 * passes the event through two thread pools, this class's and then the listener's, to the
 * subscribed listeners. Reads go through getConfigure, which asks the stores in list order and
 * stops at the first content found. requestDataCache holds one ConfigRequest per key, carrying the
 * last MD5 delivered.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.ClientConfig;
import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.ConfigStoreFactory;
import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.common.NamedThreadFactory;
import com.obneria.foundation.config.client.internal.ServerNodeManager;
import com.obneria.foundation.config.client.internal.SubscriberListener;
import com.obneria.foundation.config.client.internal.SubscriberRegistry;
import com.obneria.foundation.config.client.local.ConfigSnapshotFileStore;
import com.obneria.foundation.config.client.ws.WebSocketServerConfigStore;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigSubscriberRegistry 
implements SubscriberRegistry,ConfigSubscriberRegistryCallback{
	
	private static final Logger LOG = LoggerFactory.getLogger(ConfigSubscriberRegistry.class);
	
	private final List<ConfigStore> configStores;
	private final SubscriberListener subscriberListener;
	private final AtomicBoolean started = new AtomicBoolean();
	/**
	 * Filled lazily by getConfigRequest and emptied on shutdown.
	 */
	private final ConcurrentMap<ConfigKey,ConfigRequest> requestDataCache = new ConcurrentHashMap<>();
	private ExecutorService executor;
	
	private final ServerNodeManager serverNodeManager;
	
	public ConfigSubscriberRegistry(List<ConfigStore> configStores,SubscriberListener subscriberListener) {
		this.subscriberListener = subscriberListener;
		this.serverNodeManager = ServerNodeManagerFactory.getDefaultServerNodeManager();
		this.configStores = configStores;
		// Registers this object as every store's callback before start(), so stores can read keys
		// and requests and report changes.
		this.configStores.forEach(e -> e.setSubscriberRegistryCallback(this));
	}
	
	@Override
	public void start() {
		if(started.compareAndSet(false, true)) {
			
			if(LOG.isInfoEnabled()){
				LOG.info("Available ConfigServer List："+ClientConfig.getAddressServers());
			}
			// The fire-event pool must exist before the stores start, because doFireChangeEvent
			// and addSubscriber submit to it.
			initScheduledExecutor();
			subscriberListener.start();
			serverNodeManager.start();
			this.configStores.forEach(e -> e.start());

			// Each successful start registers another JVM shutdown hook.
			addShutdownHook();
		}
	}

	private void addShutdownHook() {
		Runtime.getRuntime().addShutdownHook(new Thread(){
            @Override
            public void run(){    
            	ConfigSubscriberRegistry.this.shutdown();
            }
        });
	}
	
	@Override
	public void doFireChangeEvent(List<ConfigItem> modifiedConfigItemList,ConfigStoreType source) {
		
		for(ConfigItem configItem : modifiedConfigItemList) {
			// The item is matched to its request by a ConfigKey built from the item. A key never
			// requested here has no entry, so it is logged and skipped.
			ConfigRequest request = requestDataCache.get(new ConfigKey(configItem));
			if(request == null || StringUtils.isBlank(configItem.getMd5())) {
				LOG.error("Data error!!! ConfigRequest: {},  ConfigItem: {}",request,configItem);
				continue;
			}
			// An equal MD5, compared ignoring case, means this content was already delivered, so
			// nothing fires; "AB12" matches "ab12".
			if(configItem.getMd5().equalsIgnoreCase(request.getMd5())) {
				if(LOG.isWarnEnabled()) {
					LOG.warn("ContentMD5 is same, Not Required Fire ConfigEvent. ConfigItem: {}",configItem);
				}
				continue;
			}
			if(ConfigStoreType.RemoteServer.equals(source)) {
				// With a local customer config enabled, remote changes are neither saved to the
				// snapshot nor delivered.
				if(request.isLocalCustomerConfigEnable()) {
					if(LOG.isDebugEnabled()) {
						LOG.debug("***** Ignore Remote Server Config Change, Skip This Notify *****");
					}
					continue;
				}
				ConfigSnapshotFileStore store = (ConfigSnapshotFileStore) ConfigStoreFactory.getConfigStore(ConfigStoreType.SnapshotFile);
				store.updateConfigSnapshotIfNecessary(request.getConfigKey(),configItem);
			}
			// The new MD5 is stored before the event is queued. A second report of the same change
			// that arrives meanwhile is therefore stopped by the check above.
			request.setMd5(configItem.getMd5());
			try {
				executor.execute(() -> {
					try {
						if(LOG.isDebugEnabled()) {
							LOG.debug("Fire ConfigEvent :" + request.getConfigKey());
						}
						// Events from this path are tagged SERVER, whatever the source.
						fireChange(new ConfigEvent(request, configItem.getContent(),EventType.SERVER));
					} catch (Throwable e) {
						LOG.error("FireConfigEvent cause error: ", e);
					}
				});
			} catch (RejectedExecutionException e) {
				LOG.error("FireConfigEvent threadPool is full...",e);
			}
		}
	}

	private void fireChange(ConfigEvent configEvent) {
		// Second hop: the listener's own worker pool runs receive, and this pool's thread only
		// submits the task.
		subscriberListener.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					subscriberListener.receive(configEvent);
				}catch(Throwable e) {
					LOG.error("subscriberListener receive cause error: ", e);
				}
			}
		});
	}
	
	private void initScheduledExecutor() {
		if(executor == null || executor.isShutdown()) {
			// With an unbounded queue the pool stays at one core thread, so a task is rejected
			// only after shutdown. The handler then skips the retry, and the task is dropped with
			// no exception. The timed 15-second offer runs only if a task is rejected while the
			// pool is still open.
			executor = new ThreadPoolExecutor(1, 6, 300L, TimeUnit.SECONDS, new LinkedTransferQueue<Runnable>(),
					new NamedThreadFactory("ConfigFireEventThead"), new RejectedExecutionHandler() {

						@Override
						public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
							if(!e.isShutdown()) {
								try {
									if (!e.getQueue().offer(r, 15, TimeUnit.SECONDS)) {
                                        throw new RejectedExecutionException("Task " + r.toString() + " rejected from " + e.toString());
                                    }
								} catch (InterruptedException ignored) {
								}
							}
						}
					});
		}
	}

	@Override
	public void shutdown() {
		if(LOG.isInfoEnabled()){
			LOG.info("Begin Shutdown ConfigClient");
        }
		if(started.compareAndSet(true, false)) {
			if (executor != null) {
                if (!executor.isTerminated()) {
                    // Kept, so that a store still reporting a change meets a shut-down executor,
                    // not null; start() makes a new one.
                    executor.shutdownNow();
                }
            }
			this.configStores.forEach(e -> e.shutdown());
			requestDataCache.clear();
			serverNodeManager.shutdown();
			subscriberListener.shutdown();
		}
		if(LOG.isInfoEnabled()){
			LOG.info("Shutdown ConfigClient Finish");
        }
	}

	@Override
	public boolean isStarted() {
		return started.get();
	}

	@Override
	public void addSubscriber(ConfigKey configKey, List<ConfigListener> managerListeners) {
		
		// Creates the key's request first, so that a change reported for it can be matched in
		// doFireChangeEvent.
		cacheConfigRequestIfAbsent(configKey);
		subscriberListener.addSubscriber(configKey, managerListeners);
		
		this.configStores.forEach(e -> {
			if(e instanceof WebSocketServerConfigStore) {
				WebSocketServerConfigStore wsServerStore =  (WebSocketServerConfigStore)e;
				ConfigRequest request = this.getConfigRequest(configKey);
				// Only remote-enabled requests are subscribed. Each is sent as a one-element list
				// on the fire-event pool, so the caller does not wait on the WebSocket call. This
				// relies on start() having created executor.
				if(request.isRemoteConfigEnable()) {
					try {
						executor.execute(() -> {
							if(LOG.isDebugEnabled()) {
								LOG.debug("begin to subscribeConfig, ConfigKey :" + request.getConfigKey());
							}
							try {
								wsServerStore.subscribeConfig(Collections.singletonList(request));
							} catch (Exception ex) {
								LOG.error("subscribeConfig cause error: ", ex);
							}
						});
					} catch (RejectedExecutionException ex) {
						LOG.error("FireConfigEvent threadPool is full...",ex);
					}
				}
			}
		});
	}

	@Override
	public List<ConfigListener> getConfigListeners(ConfigKey configKey) {
		return subscriberListener.getSubscriber(configKey);
	}

	@Override
	public String getConfigure(ConfigKey configKey, long timeout) {
		// This lookup also creates the key's request if it is absent.
		ConfigRequest request = getConfigRequest(configKey);
		String result = null;
		for(ConfigStore configStore : this.configStores) {
			try {
				ConfigItem configItem = configStore.getConfigItem(request, null, timeout);
				// A null item or null content moves on to the next store, and an exception is
				// logged and does the same. For stores [snapshot returning null, remote returning
				// "a=1"], the result is "a=1", and that item is written to the snapshot.
				if(configItem == null || ((result = configItem.getContent()) == null)) {
					continue;
				}
				if(ConfigStoreType.RemoteServer.equals(configStore.getConfigStoreType())) {
					// 更新本地配置缓存
					ConfigSnapshotFileStore store = (ConfigSnapshotFileStore) ConfigStoreFactory.getConfigStore(ConfigStoreType.SnapshotFile);
					store.updateConfigSnapshotIfNecessary(configKey,configItem);
				}
				break;
			} catch(Exception e) {
				LOG.error("getConfigItem cause error: ", e);
				continue;
			}
		}
		if(result == null && LOG.isWarnEnabled()){
			LOG.warn("Can not found config from server.ConfigKey="+request.getConfigKey());
		}
		// null when no store had content.
		return result;
	}
	
	@Override
	public ConfigRequest getConfigRequest(ConfigKey configKey) {
		return cacheConfigRequestIfAbsent(configKey);
	}
	
	private ConfigRequest cacheConfigRequestIfAbsent(ConfigKey configKey) {
		// Concurrent first calls for one key get the same ConfigRequest.
		return requestDataCache.computeIfAbsent(configKey,e -> new ConfigRequest(configKey));
	}
	
	@Override
	public Set<ConfigKey> getConfigKeySet() {
		// Keys come from listener registrations, not from requestDataCache. A key that is only
		// read through getConfigure is therefore left out of the requests that stores build.
		return Collections.unmodifiableSet(subscriberListener.configKeySet());
	}

	@Override
	public void refreshAllConfig(ConfigStoreType source) {
		// Each WebSocket store is asked to refresh all config; a failure in one is logged and the
		// others still run.
		this.configStores.forEach(e -> {
			if(e instanceof WebSocketServerConfigStore) {
				WebSocketServerConfigStore wsServerStore =  (WebSocketServerConfigStore)e;	
				try {
					wsServerStore.refreshAllConfig();
				} catch (Exception ex) {
					LOG.error("subscribeConfig cause error: ", ex);
				}
			}
		});
		
	}
}
