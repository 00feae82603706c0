/*
 * XML namespace parser that maps its element to one ConfigBeanDefinitionRegistryPostProcessor bean
 * definition with a generated id; doParse adds nothing beyond the default handling.
 */
package com.obneria.foundation.config.client.support.spring;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.w3c.dom.Element;

public class ConfigContextDefinitionParser extends AbstractSingleBeanDefinitionParser{

	@Override
	protected Class<?> getBeanClass(Element element) {
		return ConfigBeanDefinitionRegistryPostProcessor.class;
	}
	
	@Override
	protected void doParse(Element element, BeanDefinitionBuilder builder) {
		super.doParse(element, builder);
	}
	
	@Override
	protected boolean shouldGenerateId() {
		return true;
	}
}
