/*
 * Maps each config key to its listeners and delivers change events to them. Listeners sit in a
 * copy-on-write list per key, so delivery can iterate while others register. receive looks up the
 * event's key and calls each listener on that listener's own executor when it is async and has
 * one, otherwise on the calling thread. A failing listener is logged and the rest still run. start
 * creates the worker pool that getExecutor exposes; shutdown drops all listeners and the pool.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.common.NamedThreadFactory;
import com.obneria.foundation.config.client.internal.SubscriberListener;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigSubscriberListener extends ConfigListener.ConfigListenerAdapter 
implements SubscriberListener{

	private static final Logger LOG = LoggerFactory.getLogger(ConfigSubscriberListener.class);

	private final ConcurrentMap<ConfigKey, CopyOnWriteArrayList<ConfigListener>> allListeners = new ConcurrentHashMap<>();
	private final AtomicBoolean started = new AtomicBoolean();
	
	private ExecutorService configEventWorkerExecutor;
	
	@Override
	public void addSubscriber(ConfigKey configKey, List<ConfigListener> configListeners) {

		// A null key or a null or empty list is ignored, so no empty entry is created for them.
		if(configKey == null || configListeners == null || configListeners.isEmpty()) {
			return;
		}
		
		// computeIfAbsent makes concurrent first registrations for one key share a single list.
		CopyOnWriteArrayList<ConfigListener> listenerList = this.allListeners.computeIfAbsent(configKey, e -> new CopyOnWriteArrayList<ConfigListener>());
		
		for(ConfigListener configListener : configListeners) {
			// A listener already present (by equals) is not added again; the duplicate is only
			// logged.
			if(!listenerList.addIfAbsent(configListener)) {
				LOG.error(String.format("add ConfigListener fail, configKey: %s, listenerListSize: %d",configKey,listenerList.size()));
			}
		}
	}

	@Override
	public Set<ConfigKey> configKeySet(){
		// A read-only live view, so keys added or removed later show up in it.
		return Collections.unmodifiableSet(allListeners.keySet());
	}
	
	@Override
	public List<ConfigListener> getSubscriber(ConfigKey configKey) {
		if(configKey == null) {
			return Collections.emptyList();
		}
		CopyOnWriteArrayList<ConfigListener> configListeners = this.allListeners.get(configKey);
		if(configListeners == null) {
			return Collections.emptyList();
		}
		// Returns the stored list itself, not a copy, so changes made through it affect delivery.
		return configListeners;
	}

	@Override
	public void receive(ConfigEvent configEvent) {
		ConfigRequest request = configEvent.getRequest();
		ConfigKey configKey = request.getConfigKey();
		if(configKey == null) {
			LOG.error("Config Server return empty configKey, configKey: {}",configKey);
			return;
		}
		CopyOnWriteArrayList<ConfigListener> configListeners = this.allListeners.get(configKey);
		if(configListeners == null) {
			LOG.warn("ConfigClient not set ConfigListener, configKey: {}",configKey);
			return ;
		}
		// A key whose list is empty is dropped from the map here.
		if(configListeners.isEmpty()) {
			LOG.warn("ConfigClient not set ConfigListener, configKey: {}",configKey);
			allListeners.remove(configKey);
			return ;
		}
		
		for(ConfigListener listener : configListeners) {
			callListener(configEvent, listener);
		}
		
	}
	
	private static void callListener(final ConfigEvent configEvent,final ConfigListener listener) {
		if(listener == null){
			if(LOG.isWarnEnabled()){
				LOG.warn("listener is null");
			}
			return;
		}
		// An async listener without an executor is called inline on this thread.
		if(listener instanceof ConfigListener.AsyncConfigListener && ((ConfigListener.AsyncConfigListener)listener).getExecutor() != null){
			((ConfigListener.AsyncConfigListener)listener).getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					innerCall(configEvent, listener);
				}
			});
		}else{
			innerCall(configEvent,listener);
		}
	}

	private static void innerCall(final ConfigEvent configEvent,final ConfigListener listener) {
		String listenerName = listener.getClass().getName();
		// Catching Throwable keeps one listener's failure from stopping the loop in receive.
		try{
			listener.configOnChange(configEvent.getContent());
			if(LOG.isDebugEnabled()){
				LOG.debug("ConfigClient configOnChang success, listener="+listenerName+" & "+configEvent.toString());
			}
		}catch(Throwable t){
			if(LOG.isErrorEnabled()){
				LOG.error("ConfigClient configOnChang error：listener="+listenerName+" & "+configEvent.toString(),t);
			}
		}
	}

	@Override
	public Executor getExecutor() {
		return configEventWorkerExecutor;
	}

	@Override
	public void start() {
		// Only the first call after construction or shutdown creates the pool.
		if(started.compareAndSet(false, true)) {
			initExecutor();
		}
	}
	
	private void initExecutor() {
		if(configEventWorkerExecutor == null || configEventWorkerExecutor.isTerminated()) {
			// The queue is unbounded, so the pool never grows past its one core thread and tasks
			// run in submission order. Once the pool is shut down, CallerRunsPolicy discards new
			// tasks.
			configEventWorkerExecutor = new ThreadPoolExecutor(1, 4, 300L, TimeUnit.SECONDS, new LinkedTransferQueue<Runnable>(),
					new NamedThreadFactory("ConfigEventWorker"), new ThreadPoolExecutor.CallerRunsPolicy());
		}
	}

	@Override
	public void shutdown() {
		// Nulling the pool lets a later start() build a fresh one. getExecutor returns null until
		// then.
		if(started.compareAndSet(true, false)) {
			allListeners.clear();
			configEventWorkerExecutor.shutdown();
			configEventWorkerExecutor = null;
		}
	}

	@Override
	public boolean isStarted() {
		return started.get();
	}

}
