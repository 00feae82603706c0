/*
 * Names the memcache implementations that XML can select, and builds each one's resource manager
 * from raw config text during the memcache bean's init.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.client.support.DynamicResourceType;

public enum MemcacheClientType implements DynamicResourceType<MemcacheCacheClient> {
    XMemcached {
        @Override
        public XMemcachedResourceManager buildDynamicResource(String config) {
            return new XMemcachedResourceManager(config);
        }
    },
    Spy {
        @Override
        public DynamicResourceManager<MemcacheCacheClient> buildDynamicResource(String config) {
            // Spy builds nothing; this exception propagates out of init and fails bean creation.
            throw new UnsupportedOperationException("MemcacheClientType type [ " + this.name() + " ] is not available");
        }
    }
}
