/*
 * Builds the Spring context from read-write-split-example.xml, fetches the NoteDao bean and prints
 * what each of its calls answers. NoteDao wraps the injected DataSource in a JdbcTemplate, and its
 * four public methods have the same body: each borrows one connection and returns that
 * connection's catalog. Any difference in the printed output therefore comes from how the
 * DataSource, or whatever wraps the bean, handles each method.
 */
package com.obneria.foundation.examples;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The read/write-split DataSource of read-write-split-example.xml: prints the database each DAO
 * call ran on.
 */
public class ReadWriteSplitExample {

    /** Each method answers the database (catalog) it ran on. */
    public static class NoteDao {
        private final JdbcTemplate jdbcTemplate;

        public NoteDao(DataSource dataSource) {
            this.jdbcTemplate = new JdbcTemplate(dataSource);
        }

        private String database() {
            // Runs the callback on one connection taken from the DataSource and returns that
            // connection's catalog. JdbcTemplate releases the connection afterwards.
            return jdbcTemplate.execute((ConnectionCallback<String>) Connection::getCatalog);
        }

        public String listNotes() {
            return database();
        }

        public String addNote() {
            return database();
        }

        public String editNote() {
            return database();
        }

        public String deleteNote() {
            return database();
        }
    }

    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("read-write-split-example.xml")) {
            NoteDao dao = context.getBean(NoteDao.class);
            // listNotes is called three times in a row so that the output shows how repeated reads
            // of the same kind are served.
            System.out.println("listNotes  -> " + dao.listNotes());
            System.out.println("listNotes  -> " + dao.listNotes());
            System.out.println("listNotes  -> " + dao.listNotes());
            System.out.println("addNote    -> " + dao.addNote());
            System.out.println("editNote   -> " + dao.editNote());
            System.out.println("deleteNote -> " + dao.deleteNote());
        }
    }
}
