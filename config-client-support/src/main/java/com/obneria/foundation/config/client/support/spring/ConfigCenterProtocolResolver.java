/*
 * ProtocolResolver that turns locations of the form config:appCode/cfgKey into
 * ConfigCenterResource objects and leaves every other location to Spring's other resolvers by
 * returning null.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.common.util.StringUtils;

import org.springframework.core.io.ProtocolResolver;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * 配置中心Spring资源处理器
 */
public class ConfigCenterProtocolResolver implements ProtocolResolver {
	
	private final String CONFIG_PATH_PREFIX = "config:";
	
	@Override
	public Resource resolve(String resourceLocation, ResourceLoader resourceLoader) {
		
		resourceLocation = StringUtils.trimToEmpty( resourceLocation );
		if (resourceLocation.startsWith( CONFIG_PATH_PREFIX )) {
			String path = resourceLocation.substring( CONFIG_PATH_PREFIX.length() );
			// Exactly one slash is allowed: config:app/db.properties gives app and db.properties,
			// while config:app/a/b gives three parts and is rejected. A trailing slash also fails,
			// since split drops trailing empty strings.
			String[] paths = path.split( "/" );
			if (paths.length != 2) {
				throw new IllegalArgumentException("config center location is invalid(correct format is confg:env_code/cfgKey), resourceLocation: " + resourceLocation);
			}
			
			String appCode = StringUtils.trimToNull(paths[0]);
			String cfgKey = StringUtils.trimToNull(paths[1]);
			
			if(appCode == null){
				throw new IllegalArgumentException("config center location is invalid, appCode is empty, resourceLocation: " + resourceLocation);
			}
			if(cfgKey == null){
				throw new IllegalArgumentException("config center location is invalid, cfgKey is empty, resourceLocation: " + resourceLocation);
			}
			
			// A null charset makes the resource fall back to UTF-8.
			return new ConfigCenterResource(appCode, cfgKey, null);
		}
		return null;
	}

}
