package com.obneria.foundation.config.client;

import com.obneria.foundation.stubs.ConfigServerStub;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Each test class runs in a JVM of its own (the client's settings and registry are static): the
 * config server stand-in on a free loopback port, user.home in a temporary folder.
 */
public abstract class ConfigServerTestSupport {

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    protected static File serverDir;
    protected static File home;
    private static ConfigServerStub server;
    private static Process serverProcess;

    @BeforeClass
    public static void startServer() throws IOException, InterruptedException {
        serverDir = TMP.newFolder("server");
        home = TMP.newFolder("home");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("user.home", home.getAbsolutePath());
        System.setProperty("config.server.list", "127.0.0.1:" + port);
        System.setProperty("config.get.timeout", "3000");
        System.setProperty("APP_CODE", "demo");
        String stubClasspath = System.getProperty("stub.classpath");
        if (stubClasspath == null) {
            server = new ConfigServerStub(serverDir, port);
            server.start();
            return;
        }
        // The HTTP run has no WebSocket client implementation on its classpath, and the stand-in's
        // WebSocket side needs one of its classes: there it runs in a JVM of its own.
        serverProcess = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                stubClasspath, ConfigServerStub.class.getName(), serverDir.getPath(), String.valueOf(port))
                        .inheritIO().start();
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void afterClass() {
        Configer.shutdown();
        stopServer();
    }

    protected static void stopServer() {
        if (server != null) {
            server.stop();
        }
        if (serverProcess != null) {
            serverProcess.destroy();
        }
    }

    protected static void write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    protected static File serverItem(String app, String key) {
        return new File(serverDir, "DEV/" + app + "/" + key);
    }

    /** Waits for a change carrying the given content; earlier ones are passed over. */
    protected static boolean receives(BlockingQueue<String> changes, String expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            String change = changes.poll(200, TimeUnit.MILLISECONDS);
            if (expected.equals(change)) {
                return true;
            }
        }
        return false;
    }
}
