/*
 * Exposes the memcache client from AbstractDynamicMemcacheBean as a Spring bean.
 * afterPropertiesSet runs init after the parser's properties are applied, getObject returns the
 * client that init created, and destroy closes the resource manager.
 */
package com.obneria.foundation.config.client.support.memcache;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class DynamicMemcacheFactoryBean extends AbstractDynamicMemcacheBean implements FactoryBean<MemcacheCacheClient>, InitializingBean, DisposableBean {

    @Override
    public MemcacheCacheClient getObject() throws Exception {
        return this.getMemcacheCacheClient();
    }

    @Override
    public Class<?> getObjectType() {
        return getClientClassType();
    }

    @Override
    public boolean isSingleton() {
        // Spring caches the client, so one instance is shared.
        return true;
    }

    @Override
    public void destroy() throws Exception {
        this.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        init();
    }
}
