/*
 * Base for a manager that keeps one DataSourceWrapper and the parsed config it was built from.
 * Subclasses parse config text and create the raw pool. This class creates the wrapper lazily and
 * compares each new config with the old one. When they differ, it rebuilds the pool on a
 * background thread and swaps it into the same wrapper. createResourceIfNecessary and the reload
 * thread lock the same manager instance, so a reload and a lazy create never overlap. Both fields
 * are volatile because the config listener, the reload thread and callers use them on different
 * threads.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.util.StringUtils;

import java.io.IOException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 动态资源对象管理器抽象基类
 */
public abstract class AbstractDynamicResourceManager<T extends DataSourceWrapper, C extends DataSourceConfig> implements DynamicResourceManager<T> {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractDynamicResourceManager.class);

    /**
     * Wrapper handed to callers; it keeps its identity across reloads, and only its inner pool
     * changes.
     */
    protected volatile T dataSource;
    /**
     * Latest parsed config, updated before any pool is rebuilt from it.
     */
    protected volatile C dsConfig;

    /**日志输出前隐藏配置中的密码*/
    static String maskPassword(String config) {
        // Replaces the value of every "password" string field: {"password" : "abc"} becomes
        // {"password" : "******"}. Other fields and null input pass through unchanged.
        return config == null ? null : config.replaceAll("(\"password\"\\s*:\\s*)\"[^\"]*\"", "$1\"******\"");
    }

    /**
     * Called from subclass constructors; a parse error reaches the caller here, whereas
     * refreshResource only logs it.
     */
    public void initDsConfig(String dsConfig) throws Exception {
        if (LOG.isDebugEnabled()) {
            LOG.debug("begin init datasource config, dsConfig: {}", maskPassword(dsConfig));
        }
        this.dsConfig = parseConfig(dsConfig);
    }

    public abstract C parseConfig(String configContent);

    /**默认刷新配置实现*/
    @Override
    public void refreshResource(String newConfig) {
        // Blank config text is ignored, and the current config and pool are kept.
        if (StringUtils.isBlank(newConfig)) {
            return;
        }
        try {
            // A parse error is logged below and leaves both dsConfig and the pool unchanged, since
            // the assignment comes after this call.
            C newDsCfg = parseConfig(newConfig);
            DataSourceConfig oldDsCfg = dsConfig;

            dsConfig = newDsCfg;  // 此处更新了DS配置，createResourceIfNecessary()时会创建新的DS
            T oldDs = dataSource;
            if(newDsCfg != null){
                // If nothing has been built yet, or there was no earlier config, the pool is built
                // synchronously instead of reloaded.
                if( (oldDs == null || oldDsCfg == null)){
                    createResourceIfNecessary();
                } else if(!newDsCfg.equals(oldDsCfg)) {
                    // Only a config that differs by equals triggers a reload; an identical config
                    // changes nothing.
                    reloadDataSource(oldDs, newDsCfg);
                }
            }
        } catch (Exception ex) {
            LOG.error("refreshConfig cause error :  ", ex);
        }
    }

    /**异步线程在后台重建数据库连接池，根据情况自动重试50次*/
    protected void reloadDataSource(final T dataSource, final C newDsCfg) {
        // Runs on a daemon thread so the config listener returns at once; the dataSource parameter
        // is the wrapper that existed when the change arrived.
        Thread t = new Thread(() -> {
            boolean isReloadSuccess = false;
            if (LOG.isInfoEnabled()) {
                StringBuilder buf = new StringBuilder();
                buf.append(Constants.NEW_LINE).append("***********************************************************************");
                buf.append(Constants.NEW_LINE).append("Begin Reload DataSource, DataSourceName:").append(newDsCfg.getDsName());
                buf.append(Constants.NEW_LINE).append("***********************************************************************");
                LOG.info(buf.toString());
            }
            synchronized (AbstractDynamicResourceManager.this) {
                // A newer config came meanwhile: its own reload applies it, and this older one is dropped.
                if (!newDsCfg.equals(dsConfig)) {
                    return;
                }
                // 动态刷新配置时，如果出错，则重试，重试次数暂定50
                for (int i = 1; i <= 50; i++) {
                    try {
                        // Each attempt builds a whole new pool; the wrapper is switched only after
                        // an attempt succeeds.
                        DataSource newDS = doCreateDataSource(newDsCfg);
                        dataSource.resetDataSource(newDS);
                        isReloadSuccess = true;
                        break;
                    } catch (Exception e) {
                        LOG.error("reloadDatasource cause error, " + newDsCfg, e);
                        try {
                            // The back-off grows by 10 ms per attempt (10, 20, ... 500 ms), which
                            // adds up to 12.75 s over 50 failures. The manager lock is held
                            // throughout, so createResourceIfNecessary callers wait.
                            Thread.sleep(i * 10);
                        } catch (InterruptedException e1) {
                            LOG.error("Thread sleep cause error: ", e1);
                            // An interrupt ends the retries, and the reload is then reported as
                            // failed.
                            break;
                        }
                        if (LOG.isWarnEnabled()) {
                            LOG.warn(String.format("Retry Times: %d , Begin To Reload Datasource,  %s ", i, newDsCfg));
                        }
                    }
                }
                if (isReloadSuccess) {
                    if (LOG.isInfoEnabled()) {
                        StringBuilder buf = new StringBuilder();
                        buf.append(Constants.NEW_LINE).append("#########################################################################");
                        buf.append(Constants.NEW_LINE).append("\tReload Datasource Success   ");
                        buf.append(Constants.NEW_LINE).append("\tNew Datasource Config Info: ");
                        buf.append(Constants.NEW_LINE).append("\t").append(newDsCfg);
                        buf.append(Constants.NEW_LINE).append("#########################################################################");
                        LOG.info(buf.toString());
                    }
                } else {
                    StringBuilder buf = new StringBuilder();
                    buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    buf.append(Constants.NEW_LINE).append("Reload Datasource Failure!!!!!!!!!!");
                    buf.append(Constants.NEW_LINE).append("Please Check New Config Is Correct, And Restart Server Manually,  NewDataSourceConfig:  ").append(newDsCfg);
                    buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    LOG.error(buf.toString());
                }
            }
        });
        t.setName("ReloadDataSource_Thread--" + newDsCfg.getDsName());
        t.setDaemon(true);
        t.start();
    }

    @Override
    public synchronized T createResourceIfNecessary() throws Exception {
        // A config must already be set through initDsConfig or refreshResource.
        if (dsConfig == null) {
            throw new IllegalArgumentException("dsConfig is null");
        }

        if (dataSource != null) {
            // A wrapper whose inner pool is null is refilled from the current config, and the same
            // wrapper is kept.
            DataSource originDataSource = dataSource.getOrignDataSource();
            if (originDataSource == null) {
                dataSource.resetDataSource(doCreateDataSource(dsConfig));
            }
            return dataSource;
        }
        // First call: wrap a new pool. Later calls return this same wrapper.
        dataSource = (T) new CommonDataSourceWrapper(doCreateDataSource(dsConfig));
        return dataSource;
    }

    public abstract DataSource doCreateDataSource(C dsCfg) throws Exception;

    @Override
    public void shutdown() throws IOException {
        if (LOG.isInfoEnabled()) {
            LOG.info("begin close datasource");
        }

        // Closing goes through the wrapper; a later createResourceIfNecessary builds a new wrapper
        // if dsConfig is still set.
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
    }

    @Override
    public void setResource(T dataSource) {
        // Lets the bean detach the wrapper by passing null, or hand this manager a wrapper from
        // another manager when the pool kind switches.
        this.dataSource = dataSource;
    }

}
