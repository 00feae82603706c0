/*
 * Delegates every JDBC DataSource call to one volatile pool reference that can be swapped at
 * runtime. Because the field is volatile, a new pool is visible to other threads at once. Each
 * call reads the field fresh, so a request made during a swap reaches either the old pool or the
 * new one. init opens the pool eagerly, and close shuts down whichever pool is current.
 */
package com.obneria.foundation.config.client.support.datasource;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.slf4j.LoggerFactory;

/**
 * The DataSource handed to callers: every call goes to the current pool, which resetDataSource
 * replaces (closing the previous one) while callers keep this same object.
 */
public class CommonDataSourceWrapper implements DataSourceWrapper {
    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger(CommonDataSourceWrapper.class);

    private volatile DataSource dataSource;

    public CommonDataSourceWrapper(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Opens and returns one connection, so a pool that opens lazily is opened now. */
    @Override
    public void init() throws SQLException {
        // Try-with-resources closes the connection at once, which hands it back to a pool. A
        // failure to connect escapes as SQLException.
        try (Connection connection = dataSource.getConnection()) {
            // only opens the pool
        }
    }

    @Override
    public void resetDataSource(DataSource dataSource) {
        DataSource previous = this.dataSource;
        this.dataSource = dataSource;
        // Skips the close when there was no previous pool. It also skips it when the same pool is
        // passed again, because closing it would shut the pool now in use.
        if (previous != null && previous != dataSource) {
            closeQuietly(previous);
        }
    }

    @Override
    public DataSource getOrignDataSource() {
        return dataSource;
    }

    @Override
    public void close() {
        // Reads the field once, so the null check and the close act on the same pool even if a
        // reset runs meanwhile. The field still refers to that pool afterwards.
        DataSource current = dataSource;
        if (current != null) {
            closeQuietly(current);
        }
    }

    private static void closeQuietly(DataSource dataSource) {
        // Pools that are not AutoCloseable are left open. Close errors are logged and swallowed,
        // so a reset or shutdown still completes.
        if (dataSource instanceof AutoCloseable) {
            try {
                ((AutoCloseable) dataSource).close();
            } catch (Exception e) {
                LOG.error("close dataSource cause error: ", e);
            }
        }
    }

    @Override
    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return dataSource.getConnection(username, password);
    }

    @Override
    public PrintWriter getLogWriter() throws SQLException {
        return dataSource.getLogWriter();
    }

    @Override
    public void setLogWriter(PrintWriter out) throws SQLException {
        dataSource.setLogWriter(out);
    }

    @Override
    public void setLoginTimeout(int seconds) throws SQLException {
        dataSource.setLoginTimeout(seconds);
    }

    @Override
    public int getLoginTimeout() throws SQLException {
        return dataSource.getLoginTimeout();
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return dataSource.getParentLogger();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return dataSource.unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return dataSource.isWrapperFor(iface);
    }
}
