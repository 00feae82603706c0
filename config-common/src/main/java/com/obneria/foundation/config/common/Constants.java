/*
 * Holds header names, separator characters, defaults and WebSocket timeouts shared by the
 * configuration code. The private constructor throws, so the class cannot be instantiated, even
 * through reflection.
 */
package com.obneria.foundation.config.common;

import java.nio.charset.StandardCharsets;

public final class Constants {
    private Constants(){
        throw new AssertionError("No com.obneria.config.server.common.Constants instances for you!");  
    }

    /**
     * 字符串编码-UTF8
     */
    public static final String DEFAULT_CHARSETS = StandardCharsets.UTF_8.name(); 
  
    public static final String CONTENT_MD5 = "Content-MD5";
    public static final String CLIENT_VERSION_HEADER = "Client-Version";
    public static final String APP_KEY_HEADER = "App-Key";
    public static final String CLIENT_REQUEST_TIMESTAMP_HEADER = "Request-Timestamp";
    public static final String CLIENT_REQUEST_TOKEN_HEADER = "Request-Token";
    public static final String LONG_POLLING_TIMEOUT_HEADER = "Long-Polling-Timeout";

    public static final String UNKNOWN_APP = "UnknownApp";

    /**
     * Control characters 1, 2 and 3 serve as separators. ConfigKey joins the app code and item key
     * with KEY_SEPARATOR, and ConfigRequest joins that key string and the md5 with WORD_SEPARATOR.
     */
    public static final String LINE_SEPARATOR = Character.toString((char) 1);
    public static final String WORD_SEPARATOR = Character.toString((char) 2);
    public static final String KEY_SEPARATOR = Character.toString((char) 3);
    /**
     * Evaluates to 15000; the L suffix makes the product a long.
     */
    public static final long DEFAULT_LONGPOOLING_TIMEOUT = 15 * 1000L;
    public static final int DEFAULT_PORT = 8080;
    

    public static final String EMPTY_STR = "";

    public static final String LAST_MODIFIED = "Last-Modified";

    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    public static final String CONTENT_ENCODING = "Content-Encoding";

    public static final String CONTENT_TYPE = "Content-Type";
    
    public static final String CONFIG_VERSION = "Config-Version";

    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";
    
    public static final String DETECT_MODIFY_REQUEST = "detect_modify_request";
    
    /**
     * Depends on the platform: "\n" on Unix-like systems, "\r\n" on Windows.
     */
    public static final String NEW_LINE = System.lineSeparator();
    
    public static final String METHOD_POST = "POST";
    
    
    public static final String DEFAULT_ACCEPT_ENCODING = "gzip,deflate";
    
    public static final String CONTENT_TYPE_APPLICATION_JSON = "application/json;charset=UTF-8";
    
    /**
     * 支持长轮询时服务端与客户端进行时间可用性检测的版本，<2for disable. >=2 for enable;
     */
    public static final int LONGPOOLING_SUPPORT_VERSION = 2;
    
    /**
     * Each WS timeout reads a system property once, at class initialization, e.g.
     * -Dws.ping.timeout=3000. A missing or non-numeric value falls back to the default, and later
     * changes to the property have no effect.
     */
    public static final int DEFAULT_WS_PING_TIMEOUT = Integer.getInteger("ws.ping.timeout", 5000);
    
    public static final int DEFAULT_WS_MAX_IDLE_TIMEOUT = Integer.getInteger("ws.max.idle.timeout", 60 * 1000);
    
    public static final int DEFAULT_WS_MAX_WAIT_TIMEOUT = Integer.getInteger("ws.max.wait.timeout", 6 * 1000);

    public static final int DEFAULT_WS_MAX_ACTIVE_TIMEOUT = Integer.getInteger("ws.max.active.timeout", 30 * 1000);
    
    public static final String CLIENT_PING_PRIFIX = "CP-";
    
    public static final String SERVER_PING_PRIFIX = "SP-";
    
}
