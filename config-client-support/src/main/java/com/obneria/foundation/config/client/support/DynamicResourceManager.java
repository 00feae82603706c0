/*
 * Declares the life cycle of one config-driven resource: create it once and keep it, swap or
 * detach it, rebuild it from new config text, close it, and report its class.
 */
package com.obneria.foundation.config.client.support;

import java.io.IOException;

/**
 * 动态资源对象管理器
 */
public interface DynamicResourceManager<T> {
    /**
     * <p>如果资源已经创建，则直接返回；否则，创建新的资源，并进行保存</p>
     */
    public T createResourceIfNecessary() throws Exception;

    public void setResource(T resource);

    /**
     * <p>根据新的资源对象配置，刷新资源对象</p>
     */
    public void refreshResource(String newConfig);

    /**
     * <p>关闭资源对象</p>
     * @throws IOException
     */
    public void shutdown() throws IOException;

    public Class<T> getResourceType();
}
