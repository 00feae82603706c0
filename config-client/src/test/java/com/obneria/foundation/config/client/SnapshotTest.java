/*
 * Checks that an item read once is kept in a snapshot file and is still returned after the server
 * has stopped.
 */
package com.obneria.foundation.config.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SnapshotTest extends ConfigServerTestSupport {

    @Test
    public void itemReadOnceIsServedFromTheSnapshotWhenTheServerIsGone() throws Exception {
        write(serverItem("demo", "offline"), "kept");
        assertEquals("kept", Configer.getConfig("demo", "offline"));

        File snapshot = new File(home, ".configCenter/snapshot/DEV/demo/offline");
        // The snapshot may be written after getConfig returns, so the file is polled every 50 ms
        // for up to 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!snapshot.isFile() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(snapshot.isFile());

        stopServer();
        // The server is stopped, so "kept" rather than "default" shows the read was served from
        // the snapshot.
        assertEquals("kept", Configer.getConfig("demo", "offline", "default", 2000));
    }
}
