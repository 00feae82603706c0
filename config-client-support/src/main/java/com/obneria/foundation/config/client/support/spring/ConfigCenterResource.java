/*
 * Spring Resource backed by one config-center entry identified by appCode and cfgKey. Content is
 * fetched from Configer on each getInputStream call and returned as an in-memory byte stream in
 * the chosen charset; a ConfigNotFoundException is raised when nothing is available. One
 * constructor parses and validates a location string. The other takes the two parts directly and
 * only trims them, leaving the null check to getInputStream.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.common.ConfigClientEnv;
import com.obneria.foundation.config.client.support.ConfigNotFoundException;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.AbstractResource;

/**
 * 配置中心Spring资源处理器,可解析配置中心中心location路径为Resource
 */
public class ConfigCenterResource extends AbstractResource {
	
	private static final String KEY_SEPARATOR = "/";
	
	/** 资源前缀 */
	private final String CONFIG_PATH_PREFIX = "config:";

	/**
	 * 默认字符集
	 */
	private static final String DEFAULT_CHARSET = "UTF-8";
	
	private final String charset;
	
	/**
	 * 应用编码
	 */
	private final String appCode;
	
	/**
	 * 配置项key
	 */
	private final String cfgKey;

	/**
	 * 构造函数
	 * @param location 资源路径 格式为appCode/cfgKey
	 * @param charset 字符集 默认为UTF-8
	 */
	public ConfigCenterResource(String location, String charset) {

		location = StringUtils.trimToEmpty(location);

		// The prefix is optional here, so both config:app/key and app/key are accepted.
		if (location.startsWith(CONFIG_PATH_PREFIX)) {
			location = location.substring(CONFIG_PATH_PREFIX.length());
		}
		this.charset = charset == null ? DEFAULT_CHARSET : charset;

		// For "app/key", split gives [app, key]. "/key" passes the length check but fails the
		// empty appCode check below, and "app/" yields one part and fails here.
		String[] split = location.split(KEY_SEPARATOR);
		if (split.length != 2) {
			throw new IllegalArgumentException(
					"config center location is invalid(correct format is confg:env_code/cfgKey or env_code/cfgKey), location: " + location);
		}

		// 应用编码
		if (split[0] == null || (this.appCode = split[0].trim()).length() == 0) {
			throw new IllegalArgumentException("config center location is invalid, appCode is empty, location: " + location);
		}

		// 配置项Key
		if (split[1] == null || (this.cfgKey = split[1].trim()).length() == 0) {
			throw new IllegalArgumentException("config center location is invalid, cfgKey is empty, location: " + location);
		}
	}

	/**
	 * 构造函数
	 * @param appCode 应用编码
	 * @param cfgKey 配置项Key
	 * @param charset 字符集 默认为UTF-8
	 */
	public ConfigCenterResource(String appCode, String cfgKey, String charset) {
		// No validation here: blank parts become null and surface only as a
		// ConfigNotFoundException from getInputStream.
		this.appCode = StringUtils.trimToNull(appCode);
		this.cfgKey = StringUtils.trimToNull(cfgKey);

		this.charset = charset == null ? DEFAULT_CHARSET : charset;
	}

	@Override
	public String getDescription() {
		StringBuilder builder = new StringBuilder("config center resource [");
		// envCode is part of the description but not of equals or toString.
		builder.append(ConfigClientEnv.envCode).append(KEY_SEPARATOR).append(appCode).append(KEY_SEPARATOR).append(cfgKey);
		builder.append(']');
		return builder.toString();
	}

	@Override
	public InputStream getInputStream() throws IOException {

		InputStream is = null;
		// If either part is null, the lookup is skipped, which leads to the exception below just
		// as a missing value does.
		if (this.appCode != null && this.cfgKey != null) {
			String config = Configer.getConfig(this.appCode, this.cfgKey);
			if (config != null) {
				// Encoded on each call with the charset; an unknown charset name throws
				// UnsupportedEncodingException, which is an IOException.
				byte[] bytes = config.getBytes(charset);
				is = new ByteArrayInputStream(bytes);
			}
		}

		if (is == null) {
			StringBuilder buf = new StringBuilder();
			buf.append(Constants.NEW_LINE).append(
					"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			buf.append(Constants.NEW_LINE).append("获取配置项内容失败!");
			buf.append(Constants.NEW_LINE)
					.append("请检查该配置项在配置中心上对应的环境中是否进行过配置，以及本机与配置中心的网络链接是否正常.");
			buf.append(Constants.NEW_LINE).append("envCode: ").append(ConfigClientEnv.envCode);
			buf.append(Constants.NEW_LINE).append("appCode: ").append(this.appCode);
			buf.append(Constants.NEW_LINE).append("cfgKey : ").append(this.cfgKey);
			buf.append(Constants.NEW_LINE).append(
					"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			throw new ConfigNotFoundException(buf.toString());
		}

		return is;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the superclass hash with both parts so it stays consistent with equals, which
		// also requires super.equals.
		int result = super.hashCode();
		result = prime * result + ((appCode == null) ? 0 : appCode.hashCode());
		result = prime * result + ((cfgKey == null) ? 0 : cfgKey.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConfigCenterResource other = (ConfigCenterResource) obj;
		if (appCode == null) {
			if (other.appCode != null)
				return false;
		} else if (!appCode.equals(other.appCode))
			return false;
		if (cfgKey == null) {
			if (other.cfgKey != null)
				return false;
		} else if (!cfgKey.equals(other.cfgKey))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Omits the config: prefix; the constructor taking a location still parses this output
		// back.
		return String.format("%s/%s", this.appCode, this.cfgKey);
	}
}
