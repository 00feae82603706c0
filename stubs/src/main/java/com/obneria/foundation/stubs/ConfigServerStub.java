/*
 * Stand-in for the config-centre server, which is this product's own and can't be had here.
 * It serves the items of a folder, <dir>/{env}/{app}/{cfgKey} (the file's content is the item),
 * to the config client over its two transports on one port: HTTP (item reads and the long poll
 * for modified keys) and WebSocket (GET_CFG, SUBSCRIBE_CFG and CFG_MODIFIED_NOTIFY). Editing a
 * file is a change of that item.
 */
package com.obneria.foundation.stubs;

import com.alibaba.fastjson.JSON;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.util.MD5;
import com.obneria.foundation.config.common.ws.ConfigMsg;
import com.obneria.foundation.config.common.ws.ConfigMsgDecoder;
import com.obneria.foundation.config.common.ws.ConfigMsgEncoder;
import com.obneria.foundation.config.common.ws.MsgType;
import com.obneria.foundation.config.common.ws.RequestFlag;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.websocket.DeploymentException;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpointConfig;

import org.glassfish.grizzly.http.server.AddOn;
import org.glassfish.grizzly.http.server.HttpHandler;
import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.grizzly.http.server.Request;
import org.glassfish.grizzly.http.server.Response;
import org.glassfish.tyrus.core.TyrusWebSocketEngine;
import org.glassfish.tyrus.server.TyrusServerContainer;
import org.glassfish.tyrus.spi.ServerContainer;
import org.glassfish.tyrus.spi.WebSocketEngine;

public class ConfigServerStub {

    /** How long a long poll is held before 304, well under the client's wait. */
    private static final long HOLD_MILLIS = 5000L;
    private static final long CHECK_MILLIS = 100L;

    private final File dir;
    private final HttpServer server;
    /** WebSocket subscriptions: per session, each key with the md5 the session last got. */
    private final Map<Session, Map<ConfigKey, String>> subscriptions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ConfigServerStub-Watcher");
        thread.setDaemon(true);
        return thread;
    });

    public ConfigServerStub(File dir, int port) throws IOException {
        this.dir = dir;
        this.server = HttpServer.createSimpleServer(null, "127.0.0.1", port);
        server.getServerConfiguration().addHttpHandler(new ItemHandler(), "/config/item/*");
        server.getServerConfiguration().addHttpHandler(new ModifiedKeysHandler(), "/config/modified_keys/*");
        server.getListener("grizzly").registerAddOn(webSocketAddOn());
    }

    public static void main(String[] args) throws Exception {
        ConfigServerStub stub = new ConfigServerStub(new File(args[0]), Integer.parseInt(args[1]));
        stub.start();
        System.out.println("Config server stand-in serving " + args[0] + " on 127.0.0.1:" + args[1]);
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        server.start();
        watcher.scheduleWithFixedDelay(this::notifySubscribers, CHECK_MILLIS, CHECK_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        watcher.shutdownNow();
        server.shutdownNow();
    }

    /** The item as the server holds it now, null when its file doesn't exist. */
    ConfigItem readItem(ConfigKey key) {
        File file = new File(dir, key.getEnvCode() + File.separator + key.getAppCode() + File.separator + key.getCfgItemKey());
        if (!file.isFile()) {
            return null;
        }
        String content;
        try {
            content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        ConfigItem item = new ConfigItem();
        item.setEnvCode(key.getEnvCode());
        item.setAppCode(key.getAppCode());
        item.setCfgKey(key.getCfgItemKey());
        item.setContent(content);
        item.setMd5(MD5.getInstance().getMD5String(content));
        item.setGmtModified(new java.util.Date(file.lastModified()));
        return item;
    }

    /** The items whose md5 differs from the one their request holds. */
    private List<ConfigItem> modifiedItems(List<ConfigRequest> requests) {
        List<ConfigItem> modified = new ArrayList<>();
        for (ConfigRequest request : requests) {
            ConfigItem item = readItem(request.getConfigKey());
            if (item != null && !item.getMd5().equalsIgnoreCase(request.getMd5())) {
                modified.add(item);
            }
        }
        return modified;
    }

    /** GET /config/item/{env}/{app}/{cfgKey} */
    private class ItemHandler extends HttpHandler {
        @Override
        public void service(Request request, Response response) throws Exception {
            String[] parts = request.getPathInfo().substring(1).split("/");
            ConfigItem item = parts.length == 3 ? readItem(new ConfigKey(parts[0], parts[1], parts[2])) : null;
            response.setContentType("text/plain;charset=UTF-8");
            if (item == null) {
                response.setStatus(404);
                response.getWriter().write("config item not found: " + request.getPathInfo());
                return;
            }
            response.setHeader("Content-MD5", item.getMd5());
            response.getWriter().write(item.getContent());
        }
    }

    /** POST /config/modified_keys/{env}: a long poll over a JSON array of ConfigRequest. */
    private class ModifiedKeysHandler extends HttpHandler {
        @Override
        public void service(Request request, Response response) throws Exception {
            String body = new String(LoopbackHttpServer.readAll(request.getInputStream()), StandardCharsets.UTF_8);
            List<ConfigRequest> requests = JSON.parseArray(body, ConfigRequest.class);
            long deadline = System.currentTimeMillis() + HOLD_MILLIS;
            List<ConfigItem> modified = modifiedItems(requests);
            while (modified.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(CHECK_MILLIS);
                modified = modifiedItems(requests);
            }
            if (modified.isEmpty()) {
                response.setStatus(304);
                return;
            }
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JSON.toJSONString(modified));
        }
    }

    /** Sends each subscribed session the items that changed since it last got them. */
    private void notifySubscribers() {
        subscriptions.forEach((session, keys) -> {
            List<ConfigItem> modified = new ArrayList<>();
            keys.forEach((key, md5) -> {
                ConfigItem item = readItem(key);
                if (item != null && !item.getMd5().equalsIgnoreCase(md5)) {
                    modified.add(item);
                    keys.put(key, item.getMd5());
                }
            });
            if (!modified.isEmpty()) {
                send(session, message(ConfigMsg.generateMsgId(), RequestFlag.Request, MsgType.CFG_MODIFIED_NOTIFY, modified));
            }
        });
    }

    private static ConfigMsg<Object> message(String id, RequestFlag flag, MsgType type, Object data) {
        ConfigMsg<Object> msg = new ConfigMsg<>();
        msg.setId(id);
        msg.setRequestFlag(flag);
        msg.setBizType(type);
        msg.setData(data);
        msg.setTimestamp(System.currentTimeMillis());
        return msg;
    }

    private static void send(Session session, ConfigMsg<?> msg) {
        try {
            synchronized (session) {
                session.getBasicRemote().sendObject(msg);
            }
        } catch (Exception e) {
            System.err.println("ConfigServerStub: send failed: " + e);
        }
    }

    /** ws://host:port/ws/config */
    public class ConfigEndpoint extends Endpoint {
        @Override
        public void onOpen(Session session, EndpointConfig config) {
            subscriptions.put(session, new ConcurrentHashMap<>());
            session.addMessageHandler(ConfigMsg.class, new MessageHandler.Whole<ConfigMsg>() {
                @Override
                public void onMessage(ConfigMsg msg) {
                    handle(session, msg);
                }
            });
        }

        @Override
        public void onClose(Session session, javax.websocket.CloseReason closeReason) {
            subscriptions.remove(session);
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(Session session, ConfigMsg<?> msg) {
        if (msg.getRequestFlag() != RequestFlag.Request) {
            return;
        }
        switch (msg.getBizType()) {
            case GET_CFG:
                send(session, message(msg.getId(), RequestFlag.Response, MsgType.GET_CFG, readItem((ConfigKey) msg.getData())));
                break;
            case SUBSCRIBE_CFG:
                List<ConfigRequest> requests = (List<ConfigRequest>) msg.getData();
                Map<ConfigKey, String> keys = subscriptions.get(session);
                for (ConfigRequest request : requests) {
                    keys.put(request.getConfigKey(), Objects.toString(request.getMd5(), ""));
                }
                send(session, message(msg.getId(), RequestFlag.Response, MsgType.SUBSCRIBE_CFG, Boolean.TRUE));
                List<ConfigItem> modified = modifiedItems(requests);
                if (!modified.isEmpty()) {
                    modified.forEach(item -> keys.put(item.buildConfigKey(), item.getMd5()));
                    send(session, message(ConfigMsg.generateMsgId(), RequestFlag.Request, MsgType.CFG_MODIFIED_NOTIFY, modified));
                }
                break;
            default:
                send(session, message(msg.getId(), RequestFlag.Response, msg.getBizType(), Collections.emptyList()));
        }
    }

    /**
     * Tyrus' WebSocket engine on this Grizzly server's own listener, so that HTTP and WebSocket
     * share one port bound to the given host.
     */
    private AddOn webSocketAddOn() {
        try {
            TyrusServerContainer container = new TyrusServerContainer(Collections.<Class<?>>emptySet()) {
                private final WebSocketEngine engine = TyrusWebSocketEngine.builder(this).build();

                @Override
                public void register(Class<?> endpointClass) throws DeploymentException {
                    ((TyrusWebSocketEngine) engine).register(endpointClass, "");
                }

                @Override
                public void register(ServerEndpointConfig serverEndpointConfig) throws DeploymentException {
                    ((TyrusWebSocketEngine) engine).register(serverEndpointConfig, "");
                }

                @Override
                public WebSocketEngine getWebSocketEngine() {
                    return engine;
                }
            };
            ConfigEndpoint endpoint = new ConfigEndpoint();
            container.register(ServerEndpointConfig.Builder.create(ConfigEndpoint.class, "/ws/config")
                    .encoders(Collections.singletonList(ConfigMsgEncoder.class))
                    .decoders(Collections.singletonList(ConfigMsgDecoder.class))
                    .configurator(new ServerEndpointConfig.Configurator() {
                        @Override
                        public <T> T getEndpointInstance(Class<T> endpointClass) {
                            return endpointClass.cast(endpoint);
                        }
                    }).build());
            // Tyrus' Grizzly add-on has no public constructor: it is built here as its own
            // container builds it.
            Constructor<?> constructor = Class.forName("org.glassfish.tyrus.container.grizzly.server.WebSocketAddOn")
                    .getDeclaredConstructor(ServerContainer.class, String.class);
            constructor.setAccessible(true);
            return (AddOn) constructor.newInstance(container, "");
        } catch (Exception e) {
            throw new IllegalStateException("WebSocket set-up failed", e);
        }
    }

}
