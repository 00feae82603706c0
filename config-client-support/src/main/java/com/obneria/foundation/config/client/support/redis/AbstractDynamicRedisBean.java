/*
 * Binds a Redis cache client to a watched configuration entry. init reads the entry under the
 * inherited appCode and cfgKey, registers a listener for later changes, asks the chosen client
 * type to build a resource manager from the text, and creates the client from it. Each later
 * change is passed to the manager's refreshResource. setRedisClientType must be called before
 * init, and close shuts the manager down.
 */
package com.obneria.foundation.config.client.support.redis;

import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.client.support.spring.BaseConfigBean;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * specialize in create redis clients on dynamic confer config resource update
 */
public abstract  class AbstractDynamicRedisBean extends BaseConfigBean {
    
	private static Logger LOG = LoggerFactory.getLogger(AbstractDynamicRedisBean.class);
    
    // configuration sensitive bean fields
    private RedisClientType type;
    
    /**
     * Built in init from the client type and the initial config text; it creates the client and
     * receives every later config change.
     */
    private DynamicResourceManager<? extends RedisCacheClient> resourceManager;
    
    private RedisCacheClient cacheClient;

    
    public void setRedisClientType(RedisClientType type) {
    	this.type = type;
    }

    /**
     * Once set, the cached reference is returned as is; only when it is null, such as after close,
     * is the manager asked again.
     */
    public RedisCacheClient getCacheClient() throws Exception {
        if (cacheClient == null) {
            cacheClient = resourceManager.createResourceIfNecessary();
        }
        return cacheClient;
    }
    
    /**
     * Null until init has built the manager.
     */
    public Class<?> getClientClassType() {
        return resourceManager == null ? null : resourceManager.getResourceType();
    }

    public void close() throws IOException {
        if (resourceManager != null) {
            resourceManager.shutdown();
        }
        // Clearing the reference makes a later getCacheClient ask the manager instead of returning
        // the shut-down client.
        cacheClient = null;
    }

    public void init() throws Exception {
        // create redis cacheClient impl and register config change listener
        String config = Configer.getAndWatchConfig(appCode, cfgKey, new ConfigListener[]{newConfig -> {
            if (LOG.isInfoEnabled()) {
                LOG.info("Receive JedisConfig Modified, NewConfig: {} ", newConfig);
            }
            // Runs on each config change and hands the new text to the manager rather than
            // rebuilding this bean.
            resourceManager.refreshResource(newConfig);
        }});

       // type must have been set before init, or this line throws NullPointerException.
       this.resourceManager = type.buildDynamicResource(config);
       this.cacheClient = resourceManager.createResourceIfNecessary();
    }

}
