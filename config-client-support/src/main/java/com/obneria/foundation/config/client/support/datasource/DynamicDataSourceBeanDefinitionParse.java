/*
 * Turns a custom Spring XML element into a bean definition for DynamicDataSourceFactoryBean. It
 * copies the element's type, appCode and cfgKey attributes into the properties dataSourceType,
 * appCode and cfgKey. All four attributes, including id, are checked before anything is built, and
 * the first blank or missing one ends parsing with an IllegalStateException.
 */
package com.obneria.foundation.config.client.support.datasource;

import com.obneria.foundation.config.common.util.StringUtils;

import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/**
 * Spring DataSource Parse
 */
public class DynamicDataSourceBeanDefinitionParse extends AbstractBeanDefinitionParser {

    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
        // Root definition whose bean class is the factory bean, so Spring exposes whatever the
        // factory's getObject returns under the element id.
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.rootBeanDefinition(DynamicDataSourceFactoryBean.class);

        // DOM getAttribute returns an empty string for an absent attribute, so each isBlank check
        // rejects both missing and whitespace-only values.
        String id = element.getAttribute("id");
        if (StringUtils.isBlank(id)) {
            throw new IllegalStateException("DynamicDataSource spring bean id is required");
        }
        // The base parser registers the definition under this id, so a clash with an existing bean
        // fails here at parse time instead of replacing it.
        if (parserContext.getRegistry().containsBeanDefinition(id)) {
            throw new IllegalStateException("Duplicate spring bean id " + id);
        }
        String type = element.getAttribute("type");
        if (StringUtils.isBlank(type)) {
            throw new IllegalStateException("DynamicDataSource spring bean dataSourceType is required");
        }
        String appCode = element.getAttribute("appCode");
        if (StringUtils.isBlank(appCode)) {
            throw new IllegalStateException("DynamicDataSource spring bean appCode is required");
        }
        String cfgKey = element.getAttribute("cfgKey");
        if (StringUtils.isBlank(cfgKey)) {
            throw new IllegalStateException("DynamicDataSource spring bean cfgKey is required");
        }

        builder.addPropertyValue("dataSourceType", type);
        builder.addPropertyValue("appCode", appCode);
        builder.addPropertyValue("cfgKey", cfgKey);

        // Records the XML element as the definition's source, so container errors can point back
        // to it.
        builder.getRawBeanDefinition().setSource(parserContext.extractSource(element));
        return builder.getBeanDefinition();
    }
}
