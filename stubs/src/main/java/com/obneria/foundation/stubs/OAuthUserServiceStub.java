/*
 * Stand-in for the OAuth user service, which is this product's own and can't be had here. It
 * answers what IOauthHttpInvoker asks, POST {base}/Authorization/GetUser?accessToken=<token>,
 * with {"Code":0,"Message":"...","ServerTime":"yyyy-MM-dd HH:mm:ss","Data":{user}} for a token
 * it knows and a non-zero Code for any other. Its users come from a JSON file given at its start:
 * an object from access token to the user, under the service's PascalCase field names.
 */
package com.obneria.foundation.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class OAuthUserServiceStub extends LoopbackHttpServer {

    private final JSONObject users;
    public OAuthUserServiceStub(File usersFile, int port) throws IOException {
        super(port);
        users = JSON.parseObject(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.UTF_8));
        server.createContext("/Authorization/GetUser", this::getUser);
    }

    public static void main(String[] args) throws IOException {
        OAuthUserServiceStub stub = new OAuthUserServiceStub(new File(args[0]), Integer.parseInt(args[1]));
        stub.start();
        System.out.println("OAuth user service stand-in on 127.0.0.1:" + stub.getPort() + ", users from " + args[0]);
    }

    private void getUser(HttpExchange exchange) throws IOException {
        String token = parse(exchange.getRequestURI().getRawQuery()).get("accessToken");
        Object user = token == null ? null : users.get(token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Code", user == null ? 1 : 0);
        reply.put("Message", user == null ? "accessToken is invalid" : "ok");
        reply.put("ServerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        reply.put("Data", user);
        replyJson(exchange, reply);
    }
}
