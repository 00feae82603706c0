/*
 * Resolves a pool kind from its name and builds that kind's manager, which
 * AbstractDynamicDataSourceBean uses at startup and when a config change switches pools.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.client.support.DynamicResourceType;

/**
 * Each constant builds the manager for its pool. The "dsType" config value selects a constant by
 * name.
 */
public enum DataSourceType implements DynamicResourceType<DataSourceWrapper> {

    Druid {
        @Override
        public DynamicResourceManager<CommonDataSourceWrapper> buildDynamicResource(String dsConfig) throws Exception {
            // The Druid manager parses and validates the config in its constructor, so a blank
            // url, username or password fails here.
            return new DruidDataSourceManager(dsConfig);
        }
    },
    HikariCP {
        @Override
        public DynamicResourceManager<CommonDataSourceWrapper> buildDynamicResource(String dsConfig) throws Exception {
            return new HikariDataSourceManager(dsConfig);
        }
    };

    /**根据传入的数据源类型查找数据源实现类型的枚举*/
    public static DataSourceType typeOf(String enumTypeStr) {
        for (DataSourceType dataSourceType : DataSourceType.values()) {
            // Matching ignores case, so "druid" and "DRUID" both select Druid.
            if (dataSourceType.toString().equalsIgnoreCase(enumTypeStr)) {
                return dataSourceType;
            }
        }
        // AbstractDynamicDataSourceBean catches this and treats the type as not given.
        throw new IllegalArgumentException("Could not find type of " + enumTypeStr + " enum");
    }
}
