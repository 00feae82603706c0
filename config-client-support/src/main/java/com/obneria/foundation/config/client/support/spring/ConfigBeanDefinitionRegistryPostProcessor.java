/*
 * Adds three beans to the registry, each named by its fully qualified class name: the
 * config-center application listener, the annotation bean post-processor and the property
 * placeholder validator. Separately, when Spring hands over its resource loader, a protocol
 * resolver is attached so that "config:" locations in the context resolve to config-center
 * resources.
 */
package com.obneria.foundation.config.client.support.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;

/**
 * 配置中心Spring BeanDefinition处理器
 * 可以用xml加载的方式加载spring
 */
public class ConfigBeanDefinitionRegistryPostProcessor implements BeanDefinitionRegistryPostProcessor, ResourceLoaderAware {

    public ConfigBeanDefinitionRegistryPostProcessor() {
        super();
    }

    /**
     * Lets the context resolve "config:appCode/cfgKey" locations.
     */
    @Override
    public void setResourceLoader(ResourceLoader resourceLoader) {
        // Only DefaultResourceLoader offers addProtocolResolver, so any other loader gets no
        // resolver and cannot resolve "config:" locations.
        if (resourceLoader instanceof DefaultResourceLoader) {
            ((DefaultResourceLoader) resourceLoader).addProtocolResolver(new ConfigCenterProtocolResolver());
        }
    }

    /**
     * Left empty because all registration happens in the earlier registry phase.
     */
    public void postProcessBeanFactory( ConfigurableListableBeanFactory beanFactory ) throws BeansException {
    	
    }

    public void postProcessBeanDefinitionRegistry( BeanDefinitionRegistry registry ) throws BeansException {

        // Naming each bean by its class name means a second instance of this processor in the same
        // registry registers the same names again.
        registry.registerBeanDefinition(ConfigCenterApplicationListener.class.getName(),
            new RootBeanDefinition( ConfigCenterApplicationListener.class ));

        registry.registerBeanDefinition(ConfigAnnotationBeanPostProcessor.class.getName(),
            new RootBeanDefinition( ConfigAnnotationBeanPostProcessor.class ));
        
        registry.registerBeanDefinition(PropertyPlaceholderConfigValidator.class.getName(),
            new RootBeanDefinition( PropertyPlaceholderConfigValidator.class ));


    }

}
