/*
 * Picks a port by binding an ephemeral socket and releasing it, then starts the server process on
 * that port. It returns once a TCP connection succeeds, and close destroys the process.
 */
package com.obneria.foundation.config.client.support;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** memcached or redis-server (Debian's packages) started on a free loopback port for a test. */
final class LocalServer implements AutoCloseable {

    final int port;
    private final Process process;

    private LocalServer(int port, Process process) {
        this.port = port;
        this.process = process;
    }

    static LocalServer memcached() throws Exception {
        int port = freePort();
        // -U 0 turns off UDP, and -u root lets memcached start when the tests run as root.
        return started(port, new ProcessBuilder("memcached", "-u", "root", "-l", "127.0.0.1", "-p", String.valueOf(port), "-U", "0"));
    }

    static LocalServer redis() throws Exception {
        int port = freePort();
        // An empty --save and appendonly no keep redis from writing data to disk.
        return started(port, new ProcessBuilder("redis-server", "--bind", "127.0.0.1", "--port", String.valueOf(port),
                "--save", "", "--appendonly", "no"));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static LocalServer started(int port, ProcessBuilder builder) throws Exception {
        // Output is discarded so an unread pipe cannot fill up and stall the child.
        Process process = builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return new LocalServer(port, process);
            } catch (IOException e) {
                // After 10 seconds of refused connections, the process is destroyed and the last
                // IOException is rethrown.
                if (System.currentTimeMillis() > deadline) {
                    process.destroy();
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
