/*
 * Maps each response code constant to its int value, which get returns. BizException.fail uses
 * that value as its code.
 */
package com.obneria.foundation.framework.model.web;

/**
 * 接口返回码
 */
public enum ApiResponseCode {
    /** 参数错误 */
    PARA_ERR(400),
    /** 未登录或登录已失效 */
    NOT_LOG(401),
    /** 未知错误 */
    UN_KNONW_ERROR(500);

    private final int code;

    ApiResponseCode(int code) {
        this.code = code;
    }

    public int get() {
        return code;
    }
}
