/*
 * Loads read-write-split.xml and checks, through the catalogs DatabaseDao answers, how successive
 * calls are distributed over the READ1, READ2 and WRITE databases.
 */
package com.obneria.foundation.framework.dao.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** The routing DataSource and its interceptor wired by Spring XML over three H2 databases. */
public class ReadWriteSplitTest {

    @Test
    public void readsAlternateOverTheReadDatabasesAndWritesReachTheWriteOne() {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("read-write-split.xml")) {
            DatabaseDao dao = context.getBean(DatabaseDao.class);

            // Two successive reads must land on different read databases, together covering READ1
            // and READ2 in either order. A third read must then return to the first, as in a
            // strict alternation.
            String first = dao.findItem();
            String second = dao.findItem();
            assertNotEquals(first, second);
            assertEquals(new HashSet<>(Arrays.asList("READ1", "READ2")), new HashSet<>(Arrays.asList(first, second)));
            assertEquals(first, dao.findItem());

            // Every non-find method of the DAO, including doSomething and editItem, must reach
            // WRITE.
            assertEquals("WRITE", dao.addItem());
            assertEquals("WRITE", dao.updateItem());
            assertEquals("WRITE", dao.deleteItem());
            assertEquals("WRITE", dao.doSomething());
            assertEquals("WRITE", dao.editItem());
        }
    }
}
