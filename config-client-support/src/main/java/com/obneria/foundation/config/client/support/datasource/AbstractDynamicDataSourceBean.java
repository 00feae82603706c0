/*
 * Gives a bean one data source whose pool follows remote config. The first getDataSource call runs
 * initDatabase, which fetches the config, subscribes refreshConfig to its changes, takes the pool
 * kind from the config's dsType or else from the injected type, and builds a manager of that kind.
 * Callers get the manager's wrapper. The manager applies a change of the same kind itself. A
 * change of kind makes refreshConfig build a manager of the new kind and move the existing wrapper
 * onto its pool, so references callers already hold stay in use. type and dsm are volatile because
 * the listener thread also writes them.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.config.client.ConfigListener;
import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.support.DynamicResourceManager;
import com.obneria.foundation.config.client.support.spring.BaseConfigBean;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.util.StringUtils;

import java.io.IOException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支持动态配置的数据源，Biz应用只需继承此类即可。
 * Biz可以继承此类，手动实现几个方法，自行实现其它功能。
 *
 */
public abstract class AbstractDynamicDataSourceBean extends BaseConfigBean {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractDynamicDataSourceBean.class);

    /**
     * Pool kind: set by setDataSourceType, replaced by the config's dsType when one is present,
     * and changed by refreshConfig when the kind switches.
     */
    private volatile DataSourceType type;
    /**
     * Manager for the current kind; null until initDatabase runs, and null again after
     * shutdownDataSource.
     */
    private volatile DynamicResourceManager<DataSourceWrapper> dsm;

    public void setDataSourceType(DataSourceType type) {
        this.type = type;
    }

    /**初始化数据库连接池*/
    protected synchronized void initDatabase() throws Exception {
        // Only the first call does any work; synchronized keeps two concurrent first calls from
        // building two managers.
        if (dsm == null) {
            // Returns the current config and registers a listener that passes each later change to
            // refreshConfig.
            String dsConfig = Configer.getAndWatchConfig(appCode, cfgKey, (ConfigListener) newConfig -> {
                if (LOG.isInfoEnabled()) {
                    LOG.info("Receive DataSourceConfig Modified, NewConfig: {} ", AbstractDynamicResourceManager.maskPassword(newConfig));
                }
                refreshConfig(newConfig);
            });
            DataSourceType dsType = parseCommonDataSourceType(dsConfig);
            if (dsType != null) {
                this.type = dsType;
            }
            // Neither the config nor setDataSourceType gave a kind, so no manager can be built.
            if(type == null){
                throw new IllegalArgumentException("dataSource type is empty, Please specified datasource type in datasource config type");
            }
            dsm = (DynamicResourceManager<DataSourceWrapper>) type.buildDynamicResource(dsConfig);
        }
    }

    /**动态数据源配置刷新*/
    public void refreshConfig(final String newDsCfg) {
        try {
            DataSourceType newDsType = parseCommonDataSourceType(newDsCfg);
            // No dsType, an unknown one, or the same kind: the current manager applies the config
            // itself, with no pool switch.
            if (newDsType == null || type.equals(newDsType)) {
                dsm.refreshResource(newDsCfg);
                return;
            }

            if (LOG.isInfoEnabled()) {
                StringBuilder buf = new StringBuilder();
                buf.append(Constants.NEW_LINE).append("***********************************************************************");
                buf.append(Constants.NEW_LINE).append("Begin Change DataSource Connection Pool; ");
                buf.append("oldDsType: ").append(type).append("  ----> newDsType: ").append(newDsType);
                buf.append(Constants.NEW_LINE).append("***********************************************************************");
                LOG.info(buf.toString());
            }
            try {
                // Get the wrapper that callers already hold, creating it if needed, before dsm is
                // replaced.
                DynamicResourceManager<DataSourceWrapper> oldDsm = dsm;
                DataSourceWrapper oldWrapper = oldDsm.createResourceIfNecessary();
                // type changes only once the new kind's manager is built
                dsm = (DynamicResourceManager<DataSourceWrapper>) newDsType.buildDynamicResource(newDsCfg);
                type = newDsType;
                // The new manager builds a pool of the new kind; only that pool's underlying
                // DataSource is kept, and it is moved into the old wrapper below.
                DataSourceWrapper newWrapper = dsm.createResourceIfNecessary();
                DataSource newDS = newWrapper.getOrignDataSource();
                oldWrapper.resetDataSource(newDS);
                oldDsm.setResource(null);	// 旧管理器不再持有包装对象
                dsm.setResource(oldWrapper); // 最终使用之前的对象
                if (LOG.isInfoEnabled()) {
                    StringBuilder buf = new StringBuilder();
                    buf.append(Constants.NEW_LINE).append("#########################################################################");
                    buf.append(Constants.NEW_LINE).append("------ Change DataSource Connection Pool Success   ");
                    buf.append(Constants.NEW_LINE).append("------ New Datasource Config Info: ");
                    buf.append(Constants.NEW_LINE).append("\t").append(AbstractDynamicResourceManager.maskPassword(newDsCfg));
                    buf.append(Constants.NEW_LINE).append("#########################################################################");
                    LOG.info(buf.toString());
                }
            } catch (Exception ex) {
                // A failed switch is only logged; if building the new manager threw, dsm and type
                // keep their old values.
                StringBuilder buf = new StringBuilder();
                buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                buf.append(Constants.NEW_LINE).append("Change DataSource Connection Pool Failure!!!!!!!!!!");
                buf.append(Constants.NEW_LINE).append("Please Check New Config Is Correct, And Restart Server Manually,  NewDataSourceConfig: ").append(AbstractDynamicResourceManager.maskPassword(newDsCfg));
                buf.append(Constants.NEW_LINE).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!").append(Constants.NEW_LINE);
                LOG.error(buf.toString(), ex);
            }
        } catch (Exception e) {
            // Catches failures outside the switch, such as config text that fastjson cannot parse,
            // so these exceptions do not leave the listener callback.
            LOG.error("refreshResource cause error, config: {} , erorInfo: ", AbstractDynamicResourceManager.maskPassword(newDsCfg), e);
        }
    }

    /**
     * Reads dsType from the config JSON; returns null when it is missing or blank, and also when
     * DataSourceType.typeOf rejects it, which is logged.
     */
    private DataSourceType parseCommonDataSourceType(String dsConfig) {
        DataSourceType result = null;
        JSONObject jsonObj = JSON.parseObject(dsConfig);
        String dsType = StringUtils.trimToEmpty(jsonObj.getString("dsType"));
        if (StringUtils.isNotBlank(dsType)) {
            try {
                result = DataSourceType.typeOf(dsType);
            } catch (Exception ex) {
                LOG.error("parse DataSourceType cause error : ", ex);
            }
        }
        return result;
    }

    /**
     * Null until initDatabase has built a manager.
     */
    protected Class<?> getDataSourceType() {
        return dsm == null ? null : dsm.getResourceType();
    }

    /**
     * Needs an initialized manager; afterwards the next getDataSource call runs initDatabase again
     * and builds a fresh manager.
     */
    protected void shutdownDataSource() throws IOException {
        dsm.shutdown();
        dsm = null;
    }

    /**
     * Returns the manager's wrapper rather than the raw pool, so a later reload or kind switch is
     * seen through the same object.
     */
    protected final DataSource getDataSource() throws Exception {
        initDatabase();
        return dsm.createResourceIfNecessary();
    }

}
