/*
 * Unchecked exception that carries a numeric code and a message to the caller. fail builds one
 * from an ApiResponseCode; for example, PARA_ERR gives code 400.
 */
package com.obneria.foundation.framework.model.exception;

import com.obneria.foundation.framework.model.web.ApiResponseCode;

/**
 * 业务异常：返回码和提示消息交给调用方
 */
public class BizException extends RuntimeException {

    private static final long serialVersionUID = -7395364431982540817L;

    private int code;

    private String msg;

    public BizException(int code, String msg) {
        super(msg);
        this.code = code;
        // Kept apart from getMessage so getMsg returns exactly the constructor argument.
        this.msg = msg;
    }

    /**
     * 以指定返回码和消息抛出业务异常
     */
    public static void fail(ApiResponseCode code, String msg) {
        throw new BizException(code.get(), msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
