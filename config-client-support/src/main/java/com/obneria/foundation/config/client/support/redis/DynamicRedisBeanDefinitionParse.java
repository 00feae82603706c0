/*
 * Turns a DynamicRedis XML element into a bean definition for DynamicRedisFactoryBean. The
 * attributes id, type, appCode and cfgKey are all required. A blank one, or an id that is already
 * registered, stops parsing with IllegalStateException. type, appCode and cfgKey become the
 * properties redisClientType, appCode and cfgKey, so Spring sets them before the factory bean's
 * afterPropertiesSet runs init.
 */
package com.obneria.foundation.config.client.support.redis;

import com.obneria.foundation.config.common.util.StringUtils;

import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/**
 * dynamic redis spring xml definition parse
 */
public class DynamicRedisBeanDefinitionParse extends AbstractBeanDefinitionParser {

    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
        // A root definition, so nothing is inherited from a parent bean definition.
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.rootBeanDefinition(DynamicRedisFactoryBean.class);

        String id = element.getAttribute("id");
        // A missing or whitespace-only id fails here, before anything is registered.
        if (StringUtils.isBlank(id)) {
            throw new IllegalStateException("DynamicRedis spring bean id is required");
        }
        // The base parser registers the definition under the element id itself, so a second
        // element with the same id is rejected here instead of overriding the first.
        if (parserContext.getRegistry().containsBeanDefinition(id)) {
            throw new IllegalStateException("Duplicate spring bean id " + id);
        }

        // The text is set through setRedisClientType, so Spring must convert it to
        // RedisClientType.
        String type = element.getAttribute("type");
        if (StringUtils.isBlank(type)) {
            throw new IllegalStateException("DynamicRedis spring bean memcacheClientType is required");
        }
        
        String appCode = element.getAttribute("appCode");
        if (StringUtils.isBlank(appCode)) {
            throw new IllegalStateException("DynamicRedis spring bean appCode is required");
        }
        
        String cfgKey = element.getAttribute("cfgKey");
        if (StringUtils.isBlank(cfgKey)) {
            throw new IllegalStateException("DynamicRedis spring bean cfgKey is required");
        }


        builder.addPropertyValue("redisClientType", type);
        builder.addPropertyValue("appCode", appCode);
        builder.addPropertyValue("cfgKey", cfgKey);

        // Records the XML element as the definition's source so Spring can report problems against
        // it.
        builder.getRawBeanDefinition().setSource(parserContext.extractSource(element));
        return builder.getBeanDefinition();
    }

}
