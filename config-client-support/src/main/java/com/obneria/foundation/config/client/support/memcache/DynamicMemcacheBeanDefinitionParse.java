/*
 * Turns a custom Spring XML element into a bean definition for DynamicMemcacheFactoryBean. It
 * first checks that id, type, appCode and cfgKey are present and that the id is unused. The first
 * failing check ends parsing with an IllegalStateException.
 */
package com.obneria.foundation.config.client.support.memcache;

import com.obneria.foundation.config.common.util.StringUtils;

import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/**
 * Spring Memcache Parse
 */
public class DynamicMemcacheBeanDefinitionParse extends AbstractBeanDefinitionParser {

    @Override
    public AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.rootBeanDefinition(DynamicMemcacheFactoryBean.class);

        // getAttribute returns a missing attribute as an empty string, which isBlank rejects.
        String id = element.getAttribute("id");
        if (StringUtils.isBlank(id)) {
            throw new IllegalStateException("DynamicMemcache spring bean id is required");
        }
        // Checking the registry here turns a reused id into a parse error instead of leaving the
        // outcome to registration.
        if (parserContext.getRegistry().containsBeanDefinition(id)) {
            throw new IllegalStateException("Duplicate spring bean id " + id);
        }

        String type = element.getAttribute("type");
        if (StringUtils.isBlank(type)) {
            throw new IllegalStateException("DynamicMemcache spring bean memcacheClientType is required");
        }
        String appCode = element.getAttribute("appCode");
        if (StringUtils.isBlank(appCode)) {
            throw new IllegalStateException("DynamicMemcache spring bean appCode is required");
        }
        String cfgKey = element.getAttribute("cfgKey");
        if (StringUtils.isBlank(cfgKey)) {
            throw new IllegalStateException("DynamicMemcache spring bean cfgKey is required");
        }

        // Spring converts this string to MemcacheClientType by constant name when it applies the
        // property, so it must read exactly XMemcached or Spy. Any other value fails bean creation
        // rather than parsing.
        builder.addPropertyValue("memcacheClientType", type);
        builder.addPropertyValue("appCode", appCode);
        builder.addPropertyValue("cfgKey", cfgKey);
        builder.getRawBeanDefinition().setSource(parserContext.extractSource(element));
        // The base parser registers it under the element id.
        return builder.getBeanDefinition();
    }
}
