/*
 * Holds the memcache client behind a dynamic memcache bean. init reads the configuration for the
 * inherited appCode and cfgKey, registers a listener for later changes, builds a resource manager
 * through the chosen MemcacheClientType and asks it for the client. setMemcacheClientType must run
 * before init, and close shuts the manager down.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.client.support.spring.BaseConfigBean;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDynamicMemcacheBean extends BaseConfigBean {
    private static Logger LOG = LoggerFactory.getLogger(AbstractDynamicMemcacheBean.class);
    private MemcacheClientType type;
    private DynamicResourceManager<? extends MemcacheCacheClient> resourceManager;
    private MemcacheCacheClient cacheClient;

    public void setMemcacheClientType(MemcacheClientType type) {
        this.type = type;
    }

    public void init() throws Exception {
        if (type == null) {
            throw new IllegalArgumentException("Dynamic memcache type is null");
        }
        // The listener reads this.resourceManager when it fires, not when it is created, so it
        // uses the manager assigned below.
        String config = Configer.getAndWatchConfig(this.appCode, this.cfgKey, new ConfigListener[]{newConfig -> {
            if (LOG.isInfoEnabled()) {
                LOG.info("Receive XMemcachedConfig Modified, NewConfig: {} " , newConfig);
            }
            this.resourceManager.refreshResource(newConfig);
        }});
        this.resourceManager = this.type.buildDynamicResource(config);
        this.cacheClient = this.resourceManager.createResourceIfNecessary();
    }

    public MemcacheCacheClient getMemcacheCacheClient() {
        return this.cacheClient;
    }

    public void close() throws IOException {
        // This is null when init never ran or failed before the manager was built, and then there
        // is nothing to shut down.
        if (this.resourceManager != null) {
            this.resourceManager.shutdown();
        }

    }

    public Class<?> getClientClassType() {
        // Returns null before init, which the Spring FactoryBean contract treats as an unknown
        // type.
        return this.resourceManager == null ? null : this.resourceManager.getResourceType();
    }
}
