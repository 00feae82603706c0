package com.obneria.foundation.config.client.internal;

import com.obneria.foundation.config.common.ConfigRequest;

/**
 * Implementations may throw any exception; handling it is left to the caller.
 */
public interface RequestProcessor {
    /**
     * 处理ConfigRequest
     *
     * @param request 请求
     * @throws Exception 处理异常
     */
    void process(ConfigRequest request)throws Exception;
}
