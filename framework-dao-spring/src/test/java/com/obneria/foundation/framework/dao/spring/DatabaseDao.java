/*
 * Gives the routing test six DAO methods with identical bodies. Each borrows one connection
 * through a JdbcTemplate and returns its catalog. Since only the method names differ, the test can
 * see which database each name was sent to.
 */
package com.obneria.foundation.framework.dao.spring;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;

/** A DAO on the routing DataSource; each method answers the database it ran on. */
public class DatabaseDao {

    private final JdbcTemplate jdbcTemplate;

    public DatabaseDao(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    private String database() {
        return jdbcTemplate.execute((ConnectionCallback<String>) Connection::getCatalog);
    }

    public String findItem() {
        return database();
    }

    public String addItem() {
        return database();
    }

    public String updateItem() {
        return database();
    }

    public String deleteItem() {
        return database();
    }

    public String doSomething() {
        return database();
    }

    public String editItem() {
        return database();
    }
}
