/*
 * Checked exception that adds an int code, read back with getCode, to the message. Unlike
 * BizException, callers must catch or declare it.
 */
package com.obneria.foundation.framework.model.exception;

/**
 * 系统异常
 */
public class SystemException extends Exception {

    private static final long serialVersionUID = 2470651377340911872L;

    private int code;

    public SystemException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
