/*
 * Property editor that turns text such as config:app/key or app/key into a ConfigCenterResource,
 * rejecting blank text, and renders it back as app/key, or as null when no value is set.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.common.util.StringUtils;

import java.beans.PropertyEditorSupport;

public class ConfigCenterResourcePropertyEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		if (StringUtils.isBlank(text)) {
			throw new IllegalArgumentException("config center resource property is empty");
		}
		
		setValue(new ConfigCenterResource(text, null));
	}

	@Override
	public String getAsText() {
		ConfigCenterResource value = (ConfigCenterResource) getValue();
		String text = null;
		if (value != null) {
			text = value.toString();
		}
		return text;
	}
	
	
}
