/*
 * Factory contract that builds a manager for one resource kind from config text.
 */
package com.obneria.foundation.config.client.support;

public interface DynamicResourceType<T> {
    public DynamicResourceManager<? extends T> buildDynamicResource(String dsConfig) throws Exception;
}
