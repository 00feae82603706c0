/*
 * Writes a ConfigMsg as JSON bytes that include its class name, which ConfigMsgDecoder needs to
 * rebuild the object.
 */
package com.obneria.foundation.config.common.ws;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.ByteBuffer;

import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class ConfigMsgEncoder implements Encoder.Binary<ConfigMsg> {
    
    @Override
    public void init(EndpointConfig config) {
        
        // Registers the same accept prefix as the decoder, so whichever of the two is initialized
        // first sets it.
        ParserConfig.getGlobalInstance().addAccept("com.obneria.foundation.config");
    }

    @Override
    public void destroy() {

    }
    
    @Override
    public ByteBuffer encode(ConfigMsg msg) throws EncodeException {
        byte[] bytes = JSON.toJSONBytes(msg, SerializerFeature.WriteClassName);
        // Wraps the array without copying it.
        return ByteBuffer.wrap(bytes);
    }
    
}
