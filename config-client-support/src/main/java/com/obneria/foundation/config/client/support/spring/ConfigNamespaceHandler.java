/*
 * Spring calls init when it first resolves this namespace. Each local element name registered
 * there, given without its prefix, selects the parser that turns that element into bean
 * definitions; an element that is not registered has no parser.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.support.datasource.DynamicDataSourceBeanDefinitionParse;
import com.obneria.foundation.config.client.support.memcache.DynamicMemcacheBeanDefinitionParse;
import com.obneria.foundation.config.client.support.redis.DynamicRedisBeanDefinitionParse;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/**
 * The config-centre XML namespace (META-INF/spring.handlers): context, datasource, memcache and
 * redis elements.
 */
public class ConfigNamespaceHandler extends NamespaceHandlerSupport {

    @Override
    public void init() {
        registerBeanDefinitionParser("context", new ConfigContextDefinitionParser());
        registerBeanDefinitionParser("datasource", new DynamicDataSourceBeanDefinitionParse());
        registerBeanDefinitionParser("memcache", new DynamicMemcacheBeanDefinitionParse());
        registerBeanDefinitionParser("redis", new DynamicRedisBeanDefinitionParse());
    }
}
