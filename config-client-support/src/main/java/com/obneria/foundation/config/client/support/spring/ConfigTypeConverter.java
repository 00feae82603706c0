/*
 * Type converter that parses a String into java.util.Properties when Properties is the target
 * type, and otherwise defers to Spring's SimpleTypeConverter.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.common.util.StringUtils;

import java.io.StringReader;
import java.util.Properties;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.beans.TypeMismatchException;

/**
 * 配置项类型处理器
 */
public class ConfigTypeConverter extends SimpleTypeConverter {
	@SuppressWarnings("unchecked")
	@Override
	public <T> T convertIfNecessary(Object value, Class<T> requiredType) throws TypeMismatchException {
		
		if (Properties.class.equals(requiredType) && value instanceof String){
			Properties props = new Properties();
			String configValue = (String) value;
			// Blank text yields an empty Properties; text with a=1 and b=2 on separate lines
			// yields keys a and b.
			if(StringUtils.hasText(configValue)){
				try{
					props.load(new StringReader(configValue));
				} catch(Exception e){
					// Load errors are wrapped in an unchecked exception with the raw value in the
					// message.
					throw new RuntimeException("Convert to Properties cause error, configValue: " + configValue, e);
				}
			}
			
			return (T)props;
		}
		return super.convertIfNecessary(value, requiredType);
	}
	
}
