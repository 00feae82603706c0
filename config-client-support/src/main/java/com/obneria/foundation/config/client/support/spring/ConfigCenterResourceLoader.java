/*
 * ResourceLoader whose getResource and getClassLoader both return null for any input.
 */
package com.obneria.foundation.config.client.support.spring;

import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class ConfigCenterResourceLoader implements ResourceLoader {

	@Override
	public Resource getResource(String location) {
		return null;
	}

	@Override
	public ClassLoader getClassLoader() {
		return null;
	}

}
