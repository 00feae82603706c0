/*
 * Manages a Druid connection pool driven by JSON config. The constructor parses the initial config
 * through the base class. parseConfig turns JSON into a DruidDataSourceConfig: it rejects missing
 * credentials and fills in or clamps pool sizes and timeouts. doCreate builds and starts a
 * DruidDataSource from that config. The base class calls doCreateDataSource for the first pool and
 * for each reload, and shutdown also stops the create scheduler of the current pool.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.alibaba.druid.filter.Filter;
import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.config.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Druid DataSource动态配置
 */
public class DruidDataSourceManager extends AbstractDynamicResourceManager<CommonDataSourceWrapper, DruidDataSourceConfig> {
    private static final Logger LOG = LoggerFactory.getLogger(DruidDataSourceManager.class);

    /**
     * A bad initial config throws here, so the manager is never constructed.
     */
    public DruidDataSourceManager(String dsConfig) throws Exception {
        super.initDsConfig(dsConfig);
    }

    @Override
    public DruidDataSourceConfig parseConfig(String configContent) {
        // Null text gives a null config; the base class skips blank text before calling this
        // method.
        if (configContent == null) {
            return null;
        }
        JSONObject jsonObj = JSON.parseObject(configContent);
        String dsName = jsonObj.getString("dsName");
        String url = jsonObj.getString("url");
        String username = jsonObj.getString("username");
        String password = jsonObj.getString("password");
        // getIntValue yields 0 for a missing key, while getLong and getBoolean yield null; the
        // defaults below check for these values.
        int initialSize = jsonObj.getIntValue("initialSize");
        int minIdle = jsonObj.getIntValue("minIdle");
        int maxActive = jsonObj.getIntValue("maxActive");
        Long maxWait = jsonObj.getLong("maxWait");
        Long timeBetweenEvictionRunsMillis = jsonObj.getLong("timeBetweenEvictionRunsMillis");
        Long minEvictableIdleTimeMillis = jsonObj.getLong("minEvictableIdleTimeMillis");
        String validationQuery = jsonObj.getString("validationQuery");
        Boolean testWhileIdle = jsonObj.getBoolean("testWhileIdle");
        Boolean testOnBorrow = jsonObj.getBoolean("testOnBorrow");
        Boolean testOnReturn = jsonObj.getBoolean("testOnReturn");
        Boolean keepAlive = jsonObj.getBoolean("keepAlive");

        String filters = jsonObj.getString("filters");

        String connectionProperties = jsonObj.getString("connectionProperties");
        List<String> connectionInitSqls = new ArrayList<String>();
        // Accepts either a JSON array, whose non-null items become strings, or a single string.
        // Any other type is ignored and leaves the list empty.
        Object connectionInitSqlsObj = jsonObj.get("connectionInitSqls");
        if (connectionInitSqlsObj != null) {
            if (connectionInitSqlsObj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) connectionInitSqlsObj;
                if (jsonArray != null) {
                    Object[] array = jsonArray.toArray();
                    if (array != null && array.length > 0) {
                        for (Object cfg : array) {
                            if (cfg != null) {
                                connectionInitSqls.add(cfg.toString());
                            }
                        }
                    }
                }
            } else if (connectionInitSqlsObj instanceof String) {
                connectionInitSqls.add((String) connectionInitSqlsObj);
            }
        }

        // 参数校验及默认值
        if ((url = StringUtils.trimToNull(url)) == null) {
            // url, username and password are trimmed in place. A blank or missing one rejects the
            // config, which fails construction, or on refresh is logged and ignored.
            throw new IllegalArgumentException("jdbc jdbcUrl is invalid!");
        }
        if ((username = StringUtils.trimToNull(username)) == null) {
            throw new IllegalArgumentException("jdbc username is invalid!");
        }
        if ((password = StringUtils.trimToNull(password)) == null) {
            throw new IllegalArgumentException("jdbc password is invalid!");
        }
        // initialSize is clamped to 1..500 and minIdle to 0..500; for example, initialSize 0
        // becomes 1 and minIdle 800 becomes 500.
        if (initialSize <= 0) {
            initialSize = 1;
        }
        if (initialSize > 500) {
            initialSize = 500;
        }

        if (minIdle <= 0) {
            minIdle = 0;
        }
        if (minIdle > 500) {
            minIdle = 500;
        }

        // A non-positive maxActive defaults to 8, or to initialSize or minIdle where one is larger,
        // and larger values are capped at 500.
        if (maxActive <= 0) {
            // For example, if maxActive is missing with initialSize 20 and minIdle 5, it becomes
            // 20; with initialSize 3 and minIdle 5 it becomes 8.
            maxActive = Math.max(8, Math.max(initialSize, minIdle));
        }
        if (maxActive > 500) {
            maxActive = 500;
        }

        // A missing or non-positive maxWait becomes -1, and values above 60000 are capped, so
        // 90000 becomes 60000.
        if (maxWait == null || maxWait <= 0) {
            maxWait = -1L;
        }
        if (maxWait > 60000) {
            maxWait = 60000L;	// 最多等待60秒，得到连接
        }
        // Absent eviction settings default to 60000 ms between runs and 30000 ms minimum idle
        // time. Absent test flags leave testWhileIdle and keepAlive on, and testOnBorrow and
        // testOnReturn off.
        if (timeBetweenEvictionRunsMillis == null) {
            timeBetweenEvictionRunsMillis = 60000L;
        }
        if (minEvictableIdleTimeMillis == null) {
            minEvictableIdleTimeMillis = 30000L;
        }
        if (testWhileIdle == null) {
            testWhileIdle = true;
        }
        if (testOnBorrow == null) {
            testOnBorrow = false;
        }
        if (testOnReturn == null) {
            testOnReturn = false;
        }
        if (keepAlive == null) {
            keepAlive = true;
        }

        // dsType is always set to Druid, whatever the JSON says. dsName, validationQuery, filters
        // and connectionProperties pass through unchecked and may be null.
        DruidDataSourceConfig result = new DruidDataSourceConfig();
        result.setDsName(dsName);
        result.setDsType(DataSourceType.Druid.toString());
        result.setUrl(url);
        result.setUsername(username);
        result.setPassword(password);
        result.setInitialSize(initialSize);
        result.setMinIdle(minIdle);
        result.setMaxActive(maxActive);
        result.setMaxWait(maxWait);
        result.setValidationQuery(validationQuery);
        result.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
        result.setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);
        result.setTestWhileIdle(testWhileIdle);
        result.setTestOnBorrow(testOnBorrow);
        result.setTestOnReturn(testOnReturn);
        result.setKeepAlive(keepAlive);
        result.setFilters(filters);

        result.setConnectionProperties(connectionProperties);
        result.setConnectionInitSqls(connectionInitSqls);
        return result;
    }

    @Override
    public DataSource doCreateDataSource(DruidDataSourceConfig dsCfg) throws Exception {
        // No proxy filters are passed here, so doCreate skips setProxyFilters.
        return doCreate(dsCfg);
    }

    private DruidDataSource doCreate(DruidDataSourceConfig dsCfg, Filter... statFilter) throws Exception {
        if (LOG.isInfoEnabled()) {
            LOG.info("Begin Create DataSource, dsName: " + dsCfg.getDsName());
        }
        DruidDataSource ds = new DruidDataSource();
        if (statFilter != null && statFilter.length > 0) {
            ds.setProxyFilters(Arrays.asList(statFilter));
        }
        ds.setName(dsCfg.getDsName());
        ds.setUrl(dsCfg.getUrl());
        ds.setUsername(dsCfg.getUsername());
        ds.setPassword(dsCfg.getPassword());
        ds.setInitialSize(dsCfg.getInitialSize());
        ds.setMinIdle(dsCfg.getMinIdle());
        ds.setMaxActive(dsCfg.getMaxActive());
        ds.setMaxWait(dsCfg.getMaxWait());
        ds.setTimeBetweenEvictionRunsMillis(dsCfg.getTimeBetweenEvictionRunsMillis());
        ds.setMinEvictableIdleTimeMillis(dsCfg.getMinEvictableIdleTimeMillis());
        ds.setTestOnBorrow(dsCfg.isTestOnBorrow());
        ds.setTestOnReturn(dsCfg.isTestOnReturn());
        ds.setTestWhileIdle(dsCfg.isTestWhileIdle());
        ds.setKeepAlive(dsCfg.isKeepAlive());
        ds.setValidationQuery(dsCfg.getValidationQuery());
        ds.clearFilters();	// 创建时清除默认的filter
        ds.setFilters(dsCfg.getFilters());
        ds.setConnectionProperties(dsCfg.getConnectionProperties());
        ds.setConnectionInitSqls(dsCfg.getConnectionInitSqls());
        // Each pool gets its own single-thread scheduler; both shutdown and the init-failure path
        // stop it.
        ScheduledExecutorService createScheduler = Executors.newScheduledThreadPool(1);
        ds.setCreateScheduler(createScheduler);
        // Opens the pool, so connection errors surface here and count as a failed create or reload
        // attempt; the pool and its scheduler are then closed.
        try {
            ds.init();
        } catch (Exception e) {
            ds.close();
            createScheduler.shutdown();
            throw e;
        }
        if (LOG.isInfoEnabled()) {
            LOG.info("Sucess Create DataSource, dsName: " + dsCfg.getDsName());
        }
        return ds;
    }

    @Override
    public void shutdown() {
        if (dataSource != null) {
            // The cast expects the inner pool to be a DruidDataSource, which is what doCreate
            // builds.
            DruidDataSource druidDS = (DruidDataSource) dataSource.getOrignDataSource();
            if (druidDS != null) {
                ScheduledExecutorService createScheduler = druidDS.getCreateScheduler();
                if (createScheduler != null && ! createScheduler.isShutdown()) {
                    createScheduler.shutdown();
                }

                if (! druidDS.isClosed()) {
                    dataSource.close();
                }
            }
            // Cleared even when there was no inner pool, so a later createResourceIfNecessary
            // builds a new wrapper.
            dataSource = null;
        }
    }

    /**
     * Reports the wrapper class, not DruidDataSource.
     */
    @Override
    public Class<CommonDataSourceWrapper> getResourceType() {
        return CommonDataSourceWrapper.class;
    }

}
