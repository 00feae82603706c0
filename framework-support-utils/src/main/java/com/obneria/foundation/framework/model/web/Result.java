/*
 * Serializable generic holder of an int code, a message and a data payload, with plain getters and
 * setters.
 */
package com.obneria.foundation.framework.model.web;

import java.io.Serializable;

/**
 * 接口返回结果：返回码、提示消息和数据
 */
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 4817308124458935046L;

    private int code;

    private String message;

    /**
     * T is not bounded by Serializable, so a Result serializes only when its data does.
     */
    private T data;

    /**
     * Sets only the code and message, so data stays null and getData on the result returns null.
     */
    public static <T> Result<T> createUnknowFail(int code, String message) {
        Result<T> result = new Result<>();
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
