/*
 * Builds HikariCP connection pools from JSON configuration text. parseConfig turns the JSON into a
 * HikariDataSourceConfig, requiring URL, username and password, and infers the driver from the URL
 * prefix when none is given. doCreateDataSource then copies that config onto a new
 * HikariDataSource and opens one connection before returning it. The constructor hands the initial
 * text to the inherited initDsConfig, and getResourceType reports CommonDataSourceWrapper as the
 * managed resource type.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.config.common.util.StringUtils;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HikariDataSourceManager extends AbstractDynamicResourceManager<CommonDataSourceWrapper, HikariDataSourceConfig> {
    static final Logger LOG = LoggerFactory.getLogger(HikariDataSourceManager.class);

    public HikariDataSourceManager(String dsConfig) throws Exception {
        initDsConfig(dsConfig);
    }

    @Override
    public Class<CommonDataSourceWrapper> getResourceType() {
        return CommonDataSourceWrapper.class;
    }

    @Override
    public HikariDataSourceConfig parseConfig(String configContent) {
        // Null text gives a null config rather than an exception; doCreateDataSource rejects a
        // null config with IllegalArgumentException if handed one.
        if (configContent == null) {
            return null;
        }
        JSONObject jsonObj = JSON.parseObject(configContent);

        String driverClassName = jsonObj.getString("driverClassName");
        String dsName = jsonObj.getString("dsName");
        String jdbcUrl = jsonObj.getString("jdbcUrl");
        String username = jsonObj.getString("username");
        String password = jsonObj.getString("password");
        // Numeric and boolean settings stay null when absent, and configDataSource then skips them
        // so HikariCP keeps its own defaults.
        Integer minimumIdle = jsonObj.getInteger("minimumIdle");
        Integer maximumPoolSize = jsonObj.getInteger("maximumPoolSize");
        Long connectionTimeout = jsonObj.getLong("connectionTimeout");
        Long validationTimeout = jsonObj.getLong("validationTimeout");
        Long idleTimeout = jsonObj.getLong("idleTimeout");
        Long maxLifetime = jsonObj.getLong("maxLifetime");
        Boolean isAutoCommit = jsonObj.getBoolean("isAutoCommit");
        Boolean isReadOnly = jsonObj.getBoolean("isReadOnly");
        String connectionInitSql = jsonObj.getString("connectionInitSql");
        String connectionTestQuery = jsonObj.getString("connectionTestQuery");

        // Each of the three required strings is trimmed and the trimmed value is kept. A URL with
        // surrounding spaces is therefore accepted, while an empty or all-space one fails.
        if ((jdbcUrl = StringUtils.trimToNull(jdbcUrl)) == null) {
            throw new IllegalArgumentException("jdbc jdbcUrl is invalid!");
        }
        if ((username = StringUtils.trimToNull(username)) == null) {
            throw new IllegalArgumentException("jdbc username is invalid!");
        }
        if ((password = StringUtils.trimToNull(password)) == null) {
            throw new IllegalArgumentException("jdbc password is invalid!");
        }

        // Example: with no driverClassName and a jdbcUrl beginning jdbc:postgresql:, the result is
        // org.postgresql.Driver. An unrecognised prefix makes getDriverClassName throw, so such
        // URLs need an explicit driverClassName.
        if ((driverClassName = StringUtils.trimToNull(driverClassName)) == null) {
            driverClassName = getDriverClassName(jdbcUrl);
        }

        HikariDataSourceConfig result = new HikariDataSourceConfig();
        // dsName is optional and untrimmed; in this class it is used only in the creation log
        // line.
        result.setDsName(dsName);
        // dsType is always HikariCP here, whatever the JSON contains.
        result.setDsType(DataSourceType.HikariCP.toString());
        result.setDriverClassName(driverClassName);
        result.setJdbcUrl(jdbcUrl);
        result.setUsername(username);
        result.setPassword(password);
        result.setMinimumIdle(minimumIdle);
        result.setMaximumPoolSize(maximumPoolSize);
        result.setConnectionTimeout(connectionTimeout);
        result.setValidationTimeout(validationTimeout);
        result.setIdleTimeout(idleTimeout);
        result.setMaxLifetime(maxLifetime);
        result.setIsAutoCommit(isAutoCommit);
        result.setIsReadOnly(isReadOnly);
        result.setConnectionInitSql(connectionInitSql);
        result.setConnectionTestQuery(connectionTestQuery);

        return result;
    }

    @Override
    public DataSource doCreateDataSource(HikariDataSourceConfig dsCfg) throws Exception {
        if (dsCfg == null) {
            throw new IllegalArgumentException("DataSource Config is null");
        }
        if (LOG.isInfoEnabled()) {
            LOG.info("Begin Create DataSource, dsName: " + dsCfg.getDsName());
        }
        // The no-argument constructor leaves the pool unstarted until the first getConnection.
        // configDataSource must therefore run before preCheck, because preCheck starts the pool
        // with whatever settings are present at that moment.
        HikariDataSource dataSource = new HikariDataSource();
        configDataSource(dataSource, dsCfg);
        preCheck(dataSource);
        return dataSource;
    }

    /**
     * Borrows one connection and hands it straight back through try-with-resources. An unreachable
     * database or bad credentials then fail creation with the SQLException instead of failing on
     * first use.
     */
    private void preCheck(HikariDataSource dataSource) throws SQLException {
        try (Connection connection = dataSource.getConnection()) {
            // only verifies that a connection can be obtained
        } catch (SQLException ex) {
            throw ex;
        }
    }

    /**
     * Driver, URL and credentials are always applied. Every other setting is applied only when
     * present, and the two SQL strings only when not blank.
     */
    private void configDataSource(HikariDataSource dataSource, HikariDataSourceConfig dsCfg) {
        dataSource.setDriverClassName(dsCfg.getDriverClassName());
        dataSource.setJdbcUrl(dsCfg.getJdbcUrl());
        dataSource.setUsername(dsCfg.getUsername());
        dataSource.setPassword(dsCfg.getPassword());
        if (dsCfg.getMinimumIdle() != null) {
            dataSource.setMinimumIdle(dsCfg.getMinimumIdle());
        }
        if (dsCfg.getMaximumPoolSize() != null) {
            dataSource.setMaximumPoolSize(dsCfg.getMaximumPoolSize());
        }
        if (dsCfg.getConnectionTimeout() != null) {
            dataSource.setConnectionTimeout(dsCfg.getConnectionTimeout());
        }
        if (dsCfg.getValidationTimeout() != null) {
            dataSource.setValidationTimeout(dsCfg.getValidationTimeout());
        }
        if (dsCfg.getIdleTimeout() != null) {
            dataSource.setIdleTimeout(dsCfg.getIdleTimeout());
        }
        if (dsCfg.getMaxLifetime() != null) {
            dataSource.setMaxLifetime(dsCfg.getMaxLifetime());
        }
        if (dsCfg.getIsAutoCommit() != null) {
            dataSource.setAutoCommit(dsCfg.getIsAutoCommit());
        }
        if (dsCfg.getIsReadOnly() != null) {
            dataSource.setReadOnly(dsCfg.getIsReadOnly());
        }
        if (StringUtils.isNotBlank(dsCfg.getConnectionInitSql())) {
            dataSource.setConnectionInitSql(dsCfg.getConnectionInitSql());
        }
        if (StringUtils.isNotBlank(dsCfg.getConnectionTestQuery())) {
            dataSource.setConnectionTestQuery(dsCfg.getConnectionTestQuery());
        }
    }

    /**
     * Maps a JDBC URL prefix to a driver class name. The prefixes are case-sensitive and checked
     * in order; a null URL returns null, and any other prefix throws RuntimeException.
     */
    public String getDriverClassName(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        // 关系型数据库类型的url 以 jdbc:为前缀，
        //jdbc 协议类型包括 mysql,sqlserver,h2 等，不同协议的 driver 名不同

        // 如果是 mysql 类型的数据库连接，优先使用 cj 驱动
        if (rawUrl.startsWith("jdbc:mysql:")) {
            // Prefers the newer MySQL driver class when either class loader can load it. Otherwise
            // it falls back to the older name without checking that that class exists.
            if (loadClass("com.mysql.cj.jdbc.Driver") != null) {
                return "com.mysql.cj.jdbc.Driver";
            }
            return "com.mysql.jdbc.Driver";
        }
        // 如果是 sqlserver 类型数据库连接
        if (rawUrl.startsWith("jdbc:microsoft:")) {
            return "com.microsoft.jdbc.sqlserver.SQLServerDriver";
        }
        if (rawUrl.startsWith("jdbc:sqlserver:")) {
            return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
        }
        if (rawUrl.startsWith("jdbc:sybase:Tds:")) {
            return "com.sybase.jdbc2.jdbc.SybDriver";
        }
        if (rawUrl.startsWith("jdbc:jtds:")) {
            return "net.sourceforge.jtds.jdbc.Driver";
        }
        if (rawUrl.startsWith("jdbc:postgresql:")) {
            return "org.postgresql.Driver";
        }
        if (rawUrl.startsWith("jdbc:hsqldb:")) {
            return "org.hsqldb.jdbcDriver";
        }
        if (rawUrl.startsWith("jdbc:h2:")) {
            return "org.h2.Driver";
        }
       throw new RuntimeException("unkow jdbc driver : " + rawUrl);
    }

    /**
     * Looks the class up first through Class.forName, which uses this class's own loader and also
     * initializes the class, then through the thread context loader, which may see other classes.
     * Returns null when neither finds it.
     */
    private Class<?> loadClass(String className) {
        Class<?> clazz = null;
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // skip
        }
        ClassLoader ctxClassLoader = Thread.currentThread().getContextClassLoader();
        if (ctxClassLoader != null) {
            try {
                clazz = ctxClassLoader.loadClass(className);
            } catch (ClassNotFoundException e) {
                // skip
            }
        }
        return clazz;
    }
}
