/*
 * Mutable set of connection-pool settings with value-based equality. equals and hashCode cover
 * every field, including password and the init SQL list, so two configs match only when all
 * settings are identical. equals compares with getClass, so an instance of a subclass never equals
 * one of this class. Null is allowed for every object field, and the null-safe Objects helpers are
 * used throughout the comparisons.
 */
package com.obneria.foundation.config.client.support.datasource;

import java.util.List;
import java.util.Objects;

/**
 * Druid连接池配置，由DruidDataSourceManager从JSON配置解析得到
 */
public class DruidDataSourceConfig implements DataSourceConfig {

    /**
     * Fixed stream version. Keep it when adding fields so that earlier serialized configs still
     * load.
     */
    private static final long serialVersionUID = -2319408760553611436L;

    private String dsName;
    private String dsType;
    private String url;
    private String username;
    private String password;
    /**
     * initialSize, minIdle and maxActive are ints, so an unset value reads as 0 rather than null
     * and cannot be told apart from an explicit zero.
     */
    private int initialSize;
    private int minIdle;
    private int maxActive;
    /**
     * The three timing settings are nullable Longs, so an unset value stays distinct from zero.
     * Unboxing an unset getter result into a long throws NullPointerException.
     */
    private Long maxWait;
    private Long timeBetweenEvictionRunsMillis;
    private Long minEvictableIdleTimeMillis;
    private String validationQuery;
    /**
     * The four flags are primitive booleans and read as false when never set.
     */
    private boolean testWhileIdle;
    private boolean testOnBorrow;
    private boolean testOnReturn;
    private boolean keepAlive;
    private String filters;
    private String connectionProperties;
    /**
     * Both the contents and the order of this list count in equals and hashCode, so listing the
     * same statements in another order gives an unequal config.
     */
    private List<String> connectionInitSqls;

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsType() {
        return dsType;
    }

    public void setDsType(String dsType) {
        this.dsType = dsType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(int initialSize) {
        this.initialSize = initialSize;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }

    public Long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(Long maxWait) {
        this.maxWait = maxWait;
    }

    public Long getTimeBetweenEvictionRunsMillis() {
        return timeBetweenEvictionRunsMillis;
    }

    public void setTimeBetweenEvictionRunsMillis(Long timeBetweenEvictionRunsMillis) {
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }

    public Long getMinEvictableIdleTimeMillis() {
        return minEvictableIdleTimeMillis;
    }

    public void setMinEvictableIdleTimeMillis(Long minEvictableIdleTimeMillis) {
        this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
    }

    public String getValidationQuery() {
        return validationQuery;
    }

    public void setValidationQuery(String validationQuery) {
        this.validationQuery = validationQuery;
    }

    public boolean isTestWhileIdle() {
        return testWhileIdle;
    }

    public void setTestWhileIdle(boolean testWhileIdle) {
        this.testWhileIdle = testWhileIdle;
    }

    public boolean isTestOnBorrow() {
        return testOnBorrow;
    }

    public void setTestOnBorrow(boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    public boolean isTestOnReturn() {
        return testOnReturn;
    }

    public void setTestOnReturn(boolean testOnReturn) {
        this.testOnReturn = testOnReturn;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getConnectionProperties() {
        return connectionProperties;
    }

    public void setConnectionProperties(String connectionProperties) {
        this.connectionProperties = connectionProperties;
    }

    public List<String> getConnectionInitSqls() {
        return connectionInitSqls;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list change this config's equals and
     * hashCode results, which matters while the config is a key in a hash map or set.
     */
    public void setConnectionInitSqls(List<String> connectionInitSqls) {
        this.connectionInitSqls = connectionInitSqls;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value and accepts nulls. Since every field is mutable, a config
        // stored as a hash key must not be changed while it is stored.
        return Objects.hash(dsName, dsType, url, username, password, initialSize, minIdle, maxActive, maxWait, timeBetweenEvictionRunsMillis, minEvictableIdleTimeMillis, validationQuery, testWhileIdle, testOnBorrow, testOnReturn, keepAlive, filters, connectionProperties, connectionInitSqls);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass, not instanceof, so only exact DruidDataSourceConfig instances can be
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DruidDataSourceConfig other = (DruidDataSourceConfig) obj;
        // Objects.equals boxes the primitive fields and compares them by value, so maxActive 20
        // against 20 yields true. A null field equals only a null.
        return Objects.equals(dsName, other.dsName)
                && Objects.equals(dsType, other.dsType)
                && Objects.equals(url, other.url)
                && Objects.equals(username, other.username)
                && Objects.equals(password, other.password)
                && Objects.equals(initialSize, other.initialSize)
                && Objects.equals(minIdle, other.minIdle)
                && Objects.equals(maxActive, other.maxActive)
                && Objects.equals(maxWait, other.maxWait)
                && Objects.equals(timeBetweenEvictionRunsMillis, other.timeBetweenEvictionRunsMillis)
                && Objects.equals(minEvictableIdleTimeMillis, other.minEvictableIdleTimeMillis)
                && Objects.equals(validationQuery, other.validationQuery)
                && Objects.equals(testWhileIdle, other.testWhileIdle)
                && Objects.equals(testOnBorrow, other.testOnBorrow)
                && Objects.equals(testOnReturn, other.testOnReturn)
                && Objects.equals(keepAlive, other.keepAlive)
                && Objects.equals(filters, other.filters)
                && Objects.equals(connectionProperties, other.connectionProperties)
                && Objects.equals(connectionInitSqls, other.connectionInitSqls);
    }

    /**
     * The password is left out.
     */
    @Override
    public String toString() {
        // url, username, filters and connectionProperties appear verbatim, and any null field
        // prints as the text null.
        return "DruidDataSourceConfig [dsName=" + dsName + ", dsType=" + dsType + ", url=" + url + ", username=" + username + ", initialSize=" + initialSize + ", minIdle=" + minIdle + ", maxActive=" + maxActive + ", maxWait=" + maxWait + ", timeBetweenEvictionRunsMillis=" + timeBetweenEvictionRunsMillis + ", minEvictableIdleTimeMillis=" + minEvictableIdleTimeMillis + ", validationQuery=" + validationQuery + ", testWhileIdle=" + testWhileIdle + ", testOnBorrow=" + testOnBorrow + ", testOnReturn=" + testOnReturn + ", keepAlive=" + keepAlive + ", filters=" + filters + ", connectionProperties=" + connectionProperties + ", connectionInitSqls=" + connectionInitSqls + "]";
    }
}
