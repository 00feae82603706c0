/*
 * Spring FactoryBean: once both setters have run, getObject asks HttpProxyFactory for a proxy of
 * targetInterface at baseUrl, and getObjectType reports the interface so that lookups by type
 * match before the proxy exists.
 */
package com.obneria.foundation.httphelper.support.spring;

import com.obneria.foundation.httphelper.core.proxy.HttpProxyFactory;

import org.springframework.beans.factory.FactoryBean;

/**
 * The bean HttpHelperScanner registers for each scanned interface: an httphelper proxy of
 * targetInterface calling baseUrl.
 */
public class HttpInvokerFactoryBean<T> implements FactoryBean<T> {

    private Class<T> targetInterface;

    private String baseUrl;

    public void setTargetInterface(Class<T> targetInterface) {
        this.targetInterface = targetInterface;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public T getObject() {
        return HttpProxyFactory.createInstance(targetInterface, baseUrl);
    }

    @Override
    public Class<T> getObjectType() {
        return targetInterface;
    }

    @Override
    public boolean isSingleton() {
        // Spring caches the first proxy and injects that same one everywhere.
        return true;
    }
}
