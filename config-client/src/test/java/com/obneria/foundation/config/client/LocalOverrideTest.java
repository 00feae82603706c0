/*
 * Checks that a file under the local customer-config folder overrides the server's value, that
 * edits to it reach listeners, and that deleting it makes listeners receive the server value
 * again.
 */
package com.obneria.foundation.config.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class LocalOverrideTest extends ConfigServerTestSupport {

    @Test
    public void localFileWinsReachesListenersAndItsDeletionRestoresTheServerValue() throws Exception {
        write(serverItem("demo", "feature"), "remote");
        // The override path is .configCenter/customer-config/ followed by environment, app code
        // and key.
        File local = new File(home, ".configCenter/customer-config/DEV/demo/feature");
        write(local, "local");

        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        // The local file wins over the "remote" content on the server.
        assertEquals("local", Configer.getAndWatchConfig("demo", "feature", changes::add));

        write(local, "local, edited");
        assertTrue(receives(changes, "local, edited"));

        assertTrue(local.delete());
        // Once the file is gone, the listener is given the server's value again.
        assertTrue(receives(changes, "remote"));
    }
}
