package com.obneria.foundation.config.client;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/** The local override's folder is a plain file, so it can't be watched: the server still answers. */
public class UnwatchableLocalFolderTest extends ConfigServerTestSupport {

    @Test
    public void serverReadAndShutdownWithoutTheLocalWatcher() throws Exception {
        write(new File(home, ".configCenter/customer-config"), "no folder");
        write(serverItem("demo", "greeting"), "hello");
        assertEquals("hello", Configer.getConfig("demo", "greeting"));
        Configer.shutdown();
    }
}
