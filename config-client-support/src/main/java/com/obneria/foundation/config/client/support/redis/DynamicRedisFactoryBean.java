/*
 * Exposes the dynamic Redis bean as a Spring FactoryBean: afterPropertiesSet runs init, getObject
 * returns the current client, and destroy closes the manager.
 */
package com.obneria.foundation.config.client.support.redis;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class DynamicRedisFactoryBean extends AbstractDynamicRedisBean
    implements FactoryBean<RedisCacheClient>, InitializingBean, DisposableBean {

    @Override
    public RedisCacheClient getObject() throws Exception {
        return getCacheClient();
    }

    @Override
    public Class<?> getObjectType() {
        return getClientClassType();
    }

    /**
     * Not a singleton, so Spring calls getObject on each lookup instead of caching one client.
     */
    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public void destroy() throws Exception {
        close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        init();
    }

}
