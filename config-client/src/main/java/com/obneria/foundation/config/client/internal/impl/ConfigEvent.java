/*
 * Holds, in final fields, one change: the request it belongs to, the new content and where it came
 * from. The registry builds it, and ConfigSubscriberListener hands its content to each listener.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.common.ConfigRequest;

public class ConfigEvent {

	final ConfigRequest request;
	final String content;
	final EventType type;
	
	public ConfigEvent(ConfigRequest request, String content,EventType type) {
		this.request = request;
		this.content = content;
		this.type = type;
	}
	
	public ConfigRequest getRequest() {
		return request;
	}
	
	public String getContent() {
		return content;
	}

	public EventType getType() {
		return type;
	}
	
	@Override
	public String toString() {
		return "ConfigEvent [request=" + request + ", content=" + content + ", type=" + type + "]";
	}
	
}
