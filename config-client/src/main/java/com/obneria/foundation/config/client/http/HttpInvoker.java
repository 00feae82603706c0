package com.obneria.foundation.config.client.http;

import java.util.Map;

/**
 * Http调用接口
 */
public interface HttpInvoker {

    /**
     * Http Post方式调用
     * @param url 请求地址
     * @param headers Http头部
     * @param params 参数
     * @param datas 数据
     * @param readTimeoutMs 超时
     * @return Http调用结果
     */
    HttpInvokeResult post(String url, Map<String, String> headers, Map<String, String> params, byte[] datas,
                          long readTimeoutMs);

    /**
     * Http Get方式调用
     * @param url 请求地址
     * @param headers Http头部
     * @param params 参数
     * @param readTimeoutMs 超时
     * @return Http调用结果
     */
    HttpInvokeResult get(String url, Map<String, String> headers, Map<String, String> params, long readTimeoutMs);

}
