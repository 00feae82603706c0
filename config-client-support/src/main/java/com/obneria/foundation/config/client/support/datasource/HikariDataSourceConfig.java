/*
 * Holds one connection pool's settings as a mutable bean. Every field is a wrapper or String type,
 * so a key missing from the source JSON stays null rather than becoming 0 or false. equals and
 * hashCode both cover all sixteen fields, password included, so a freshly parsed config can be
 * compared with the one in use to tell whether anything changed. Reformatting the same JSON yields
 * an equal object.
 */
package com.obneria.foundation.config.client.support.datasource;

import java.util.Objects;

/**
 * HikariCP连接池配置，由HikariDataSourceManager从JSON配置解析得到
 */
public class HikariDataSourceConfig implements DataSourceConfig {

    private static final long serialVersionUID = 6920761358214373129L;

    private String dsName;
    /**
     * Type of pool the settings are for; the dynamic resources test writes HikariCP here and then
     * reads a HikariDataSource back from the wrapper.
     */
    private String dsType;
    private String driverClassName;
    private String jdbcUrl;
    private String username;
    private String password;
    /**
     * Pool sizes; null means the JSON gave no value, which is distinct from an explicit 0.
     */
    private Integer minimumIdle;
    private Integer maximumPoolSize;
    /**
     * Timeouts and lifetime are Long so each may be null on its own. equals treats null and a
     * number as different, so adding an explicit value to the JSON counts as a change even when it
     * matches a default.
     */
    private Long connectionTimeout;
    private Long validationTimeout;
    private Long idleTimeout;
    private Long maxLifetime;
    /**
     * With accessors named getIsAutoCommit and setIsAutoCommit, JavaBeans naming gives the
     * property the name isAutoCommit, not autoCommit; the same holds for isReadOnly.
     */
    private Boolean isAutoCommit;
    private Boolean isReadOnly;
    /**
     * Both SQL strings are compared exactly as written, so a difference in case or spacing alone
     * makes two configs unequal.
     */
    private String connectionInitSql;
    private String connectionTestQuery;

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

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public void setJdbcUrl(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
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

    public Integer getMinimumIdle() {
        return minimumIdle;
    }

    public void setMinimumIdle(Integer minimumIdle) {
        this.minimumIdle = minimumIdle;
    }

    public Integer getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(Integer maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public Long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(Long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public Long getValidationTimeout() {
        return validationTimeout;
    }

    public void setValidationTimeout(Long validationTimeout) {
        this.validationTimeout = validationTimeout;
    }

    public Long getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(Long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public Long getMaxLifetime() {
        return maxLifetime;
    }

    public void setMaxLifetime(Long maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    public Boolean getIsAutoCommit() {
        return isAutoCommit;
    }

    public void setIsAutoCommit(Boolean isAutoCommit) {
        this.isAutoCommit = isAutoCommit;
    }

    public Boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(Boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public String getConnectionInitSql() {
        return connectionInitSql;
    }

    public void setConnectionInitSql(String connectionInitSql) {
        this.connectionInitSql = connectionInitSql;
    }

    public String getConnectionTestQuery() {
        return connectionTestQuery;
    }

    public void setConnectionTestQuery(String connectionTestQuery) {
        this.connectionTestQuery = connectionTestQuery;
    }

    @Override
    public int hashCode() {
        // Uses the same sixteen fields as equals so equal configs always hash alike; Objects.hash
        // accepts null fields.
        return Objects.hash(dsName, dsType, driverClassName, jdbcUrl, username, password, minimumIdle, maximumPoolSize, connectionTimeout, validationTimeout, idleTimeout, maxLifetime, isAutoCommit, isReadOnly, connectionInitSql, connectionTestQuery);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof: a subclass instance never equals an instance of this
        // class, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HikariDataSourceConfig other = (HikariDataSourceConfig) obj;
        // Field by field with null-safe comparison. Two configs identical except for password, say
        // secret versus secret2, are unequal even though their toString output is the same.
        return Objects.equals(dsName, other.dsName)
                && Objects.equals(dsType, other.dsType)
                && Objects.equals(driverClassName, other.driverClassName)
                && Objects.equals(jdbcUrl, other.jdbcUrl)
                && Objects.equals(username, other.username)
                && Objects.equals(password, other.password)
                && Objects.equals(minimumIdle, other.minimumIdle)
                && Objects.equals(maximumPoolSize, other.maximumPoolSize)
                && Objects.equals(connectionTimeout, other.connectionTimeout)
                && Objects.equals(validationTimeout, other.validationTimeout)
                && Objects.equals(idleTimeout, other.idleTimeout)
                && Objects.equals(maxLifetime, other.maxLifetime)
                && Objects.equals(isAutoCommit, other.isAutoCommit)
                && Objects.equals(isReadOnly, other.isReadOnly)
                && Objects.equals(connectionInitSql, other.connectionInitSql)
                && Objects.equals(connectionTestQuery, other.connectionTestQuery);
    }

    /**
     * The password is left out.
     */
    @Override
    public String toString() {
        // Null fields print as the word null.
        return "HikariDataSourceConfig [dsName=" + dsName + ", dsType=" + dsType + ", driverClassName=" + driverClassName + ", jdbcUrl=" + jdbcUrl + ", username=" + username + ", minimumIdle=" + minimumIdle + ", maximumPoolSize=" + maximumPoolSize + ", connectionTimeout=" + connectionTimeout + ", validationTimeout=" + validationTimeout + ", idleTimeout=" + idleTimeout + ", maxLifetime=" + maxLifetime + ", isAutoCommit=" + isAutoCommit + ", isReadOnly=" + isReadOnly + ", connectionInitSql=" + connectionInitSql + ", connectionTestQuery=" + connectionTestQuery + "]";
    }
}
