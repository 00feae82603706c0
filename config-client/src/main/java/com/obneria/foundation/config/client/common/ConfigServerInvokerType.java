/*
 * Lists the two ways the client can reach the config service.
 */
package com.obneria.foundation.config.client.common;

/**
 * 配置服务器访问方式
 */
public enum ConfigServerInvokerType
{
    Http, //基于HTTP协议访问config服务
    WebSocket //基于WebSocket协议访问config服务
}
