/*
 * Generic response wrapper with Lombok-generated accessors. code defaults to 0, and serializing
 * fails unless the data value is itself serializable.
 */
package com.obneria.foundation.cc.api.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口返回结果：返回码、提示消息和数据
 */
@Data
public class Result<T> implements Serializable {

    private static final long serialVersionUID = -4109217470635532198L;

    /**
     * 返回码
     */
    private int code;

    /**
     * 提示消息
     */
    private String message;

    /**
     * 返回数据
     */
    private T data;
}
