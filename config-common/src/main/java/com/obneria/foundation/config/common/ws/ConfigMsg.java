/*
 * Generic serializable message sent over the WebSocket, holding an id, a request flag, a business
 * type, a payload of type T and a timestamp.
 */
package com.obneria.foundation.config.common.ws;

import java.io.Serializable;
import java.util.UUID;

/**
 * WebSocket上传输的消息
 */
public class ConfigMsg<T> implements Serializable {
    private static final long serialVersionUID = -1843201955263406457L;
    private String id;
    private RequestFlag requestFlag;
    private MsgType bizType;
    private T data;
    /**
     * Stays 0 until set, because nothing in this class fills it.
     */
    private long timestamp;

    /**
     * Each call gives a random UUID in text form, so ids do not repeat in practice.
     */
    public static String generateMsgId() {
        return UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RequestFlag getRequestFlag() {
        return requestFlag;
    }

    public void setRequestFlag(RequestFlag requestFlag) {
        this.requestFlag = requestFlag;
    }

    public MsgType getBizType() {
        return bizType;
    }

    public void setBizType(MsgType bizType) {
        this.bizType = bizType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString.
        return "ConfigMsg [id=" + id + ", requestFlag=" + requestFlag + ", bizType=" + bizType + ", data=" + data
                + ", timestamp=" + timestamp + "]";
    }

}
