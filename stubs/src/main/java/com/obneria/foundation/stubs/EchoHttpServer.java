/*
 * Stand-in for the HTTP services that httphelper's proxies call (none is named by the project):
 * it answers every request with what it received, as JSON: method, path, rawQuery, query (name to
 * values joined by ","), headers (lower-case name to values), body and, for a form post, form.
 */
package com.obneria.foundation.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EchoHttpServer extends LoopbackHttpServer {

    public EchoHttpServer(int port) throws IOException {
        super(port);
        server.createContext("/", this::echo);
    }

    public static void main(String[] args) throws IOException {
        EchoHttpServer server = new EchoHttpServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Echo HTTP stand-in on 127.0.0.1:" + server.getPort());
    }

    private void echo(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, Object> echo = new LinkedHashMap<>();
        echo.put("method", exchange.getRequestMethod());
        echo.put("path", exchange.getRequestURI().getPath());
        echo.put("rawQuery", exchange.getRequestURI().getRawQuery());
        echo.put("query", parse(exchange.getRequestURI().getRawQuery()));
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), String.join(",", header.getValue()));
        }
        echo.put("headers", headers);
        echo.put("body", body);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
            echo.put("form", parse(body));
        }
        replyJson(exchange, echo);
    }
}
