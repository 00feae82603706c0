/*
 * Stand-in code: the base of the stand-ins for the HTTP services httphelper calls
 * (EchoHttpServer) and for the OAuth user service (OAuthUserServiceStub), the JDK's HTTP server
 * on 127.0.0.1 answering JSON.
 */
package com.obneria.foundation.stubs;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

abstract class LoopbackHttpServer {

    protected final HttpServer server;

    LoopbackHttpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Answers 200 with the object as JSON. */
    static void replyJson(HttpExchange exchange, Object reply) throws IOException {
        byte[] bytes = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
