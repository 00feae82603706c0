/*
 * Adapts the inherited dynamic data source lifecycle to Spring. afterPropertiesSet runs
 * initDatabase once the parser's properties are set, getObject hands out getDataSource, and
 * destroy calls shutdownDataSource when the container closes.
 */
package com.obneria.foundation.config.client.support.datasource;

import javax.sql.DataSource;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class DynamicDataSourceFactoryBean extends AbstractDynamicDataSourceBean implements FactoryBean<DataSource>, InitializingBean, DisposableBean {

    @Override
    public void destroy() throws Exception {
        shutdownDataSource();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        initDatabase();
    }

    @Override
    public DataSource getObject() throws Exception {
        return getDataSource();
    }

    @Override
    public Class<?> getObjectType() {
        return getDataSourceType();
    }

    @Override
    public boolean isSingleton() {
        // Spring caches the returned object, so every injection point shares one data source.
        return true;
    }
}
