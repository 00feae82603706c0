/*
 * Unchecked exception for config-client failures that can carry an ErrorCode.
 */
package com.obneria.foundation.config.client.common;

public class ConfigClientException extends RuntimeException {

    private static final long serialVersionUID = -8401267892967536193L;

    /**
     * Stays null when a constructor without an ErrorCode is used.
     */
    private ErrorCode code;

    public ConfigClientException() {
        super();
    }

    public ConfigClientException(String message) {
        super(message);
    }

    public ConfigClientException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }

    public ConfigClientException(String message, Throwable cause, ErrorCode code) {
        super(message, cause);
        this.code = code;
    }

    public ConfigClientException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ErrorCode getCode() {
        return code;
    }
}
