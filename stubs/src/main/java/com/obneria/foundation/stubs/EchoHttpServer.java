/*
 * Stand-in for the HTTP services that httphelper's proxies call (none is named by the project):
 * it answers every request with what it received, as JSON: method, path, rawQuery, query (name to
 * values joined by ","), headers (lower-case name to values), body and, for a form post, form.
 */
package com.obneria.foundation.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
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

    /** name=value pairs separated by "&", URL-decoded; a repeated name's values joined by ",". */
    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> result = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return result;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            result.merge(name, value, (a, b) -> a + "," + b);
        }
        return result;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
