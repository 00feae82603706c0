package com.obneria.foundation.config.client.support.spring;

/**
 * Registered by ConfigBeanDefinitionRegistryPostProcessor with the config context; it has no
 * members of its own.
 */
public class PropertyPlaceholderConfigValidator {

}
