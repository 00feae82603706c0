/*
 * A closeable DataSource that holds a replaceable underlying pool: getOrignDataSource reads the
 * pool and resetDataSource swaps it.
 */
package com.obneria.foundation.config.client.support.datasource;

import java.io.Closeable;
import java.sql.SQLException;

import javax.sql.DataSource;

/**数据库连接池接口包装，可以支持多数据库源*/
public interface DataSourceWrapper extends DataSource, Closeable {
    public void init() throws SQLException;

    public void resetDataSource(DataSource dataSource);

    public DataSource getOrignDataSource();
}
