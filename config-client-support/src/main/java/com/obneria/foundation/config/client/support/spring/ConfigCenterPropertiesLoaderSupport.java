/*
 * Base for loaders that read Properties from the config center. Each configured location becomes a
 * ConfigCenterResource whose content is parsed into one shared Properties object, using the set
 * encoding or UTF-8.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.common.ConfigClientEnv;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;

/**
 * 属性文件载入基类
 */
public class ConfigCenterPropertiesLoaderSupport {
	
	private static final Logger LOG = LoggerFactory.getLogger(ConfigCenterPropertiesLoaderSupport.class);
	
	/** 配置项路径数组 */
	private String[] locations;
	
	/** 文件编码 */
	private String encoding;
	
	/**
	 * 获取配置项路径数组
	 * @return 配置项路径数组
	 */
	public String[] getLocations() {
		return locations;
	}

	/**
	 * 设置配置项路径数组
	 * @param locations 配置项路径数组
	 */
	public void setLocations(String[] locations) {
		this.locations = locations;
	}

	/**
	 * 取得文件编码
	 * @return 文件编码
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * 设置文件编码
	 * @param encoding 文件编码
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * 指定的配置文件读入
	 * @param props 属性
	 * @throws IOException IO异常
	 */
	protected void loadProperties(Properties props) throws IOException {
		// With no locations set, nothing is loaded. Locations are loaded in order and
		// Properties.load overwrites existing keys, so for a key present in both a/x and a/y, the
		// value from the later location wins.
		if (this.locations != null) {
			for (String location : this.locations) {
				Resource resource = new ConfigCenterResource(location, encoding);

				if (LOG.isInfoEnabled()) {
					LOG.info(String.format("Loading properties file from envCode: %s, location: %s", ConfigClientEnv.envCode, location));
				}
				try {
					InputStream in = resource.getInputStream();
					props.load(new InputStreamReader(in, encoding == null ? "UTF-8" : encoding));
				}
				catch (Exception ex) {
					if (LOG.isWarnEnabled()) {
						LOG.warn(String.format("Could not load properties from envCode: %s, location: %s, errorMsg: %s", ConfigClientEnv.envCode, location, ex.getMessage()));
					}
					// The failure is logged with envCode and location, then rethrown, so one bad
					// location stops loading of the remaining ones.
					throw ex;
				}
			}
		}
	}
}
