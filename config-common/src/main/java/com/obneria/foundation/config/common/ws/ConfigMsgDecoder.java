/*
 * Turns a binary WebSocket frame into a ConfigMsg by decoding the bytes as UTF-8 JSON and letting
 * fastjson choose the class from the embedded type name.
 */
package com.obneria.foundation.config.common.ws;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EndpointConfig;

public class ConfigMsgDecoder implements Decoder.Binary<ConfigMsg> {
    
    @Override
    public void init(EndpointConfig config) {
        
        // Adds the package prefix to fastjson's JVM-wide accept list, which affects every user of
        // the global ParserConfig.
        ParserConfig.getGlobalInstance().addAccept("com.obneria.foundation.config");
    }

    @Override
    public void destroy() {
        
    }

    @Override
    public ConfigMsg decode(ByteBuffer byteBuffer) throws DecodeException {
        String jsonStr = StandardCharsets.UTF_8.decode(byteBuffer).toString();
        return (ConfigMsg) JSON.parse(jsonStr);
    }

    @Override
    public boolean willDecode(ByteBuffer bytes) {
        return bytes != null;
    }

}
