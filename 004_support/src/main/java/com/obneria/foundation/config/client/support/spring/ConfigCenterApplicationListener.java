package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.internal.impl.SubscriberRegistryFactory;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 配置中心事件监听器
 */
public class ConfigCenterApplicationListener implements ApplicationListener<ApplicationEvent> {

	/**
	 * Every ContextClosedEvent shuts the subscriber registry down, including one propagated from a
	 * child context.
	 */
	@Override
	public void onApplicationEvent(ApplicationEvent event) {
		
		if (event instanceof ContextRefreshedEvent) {
		}
		else if (event instanceof ContextClosedEvent) {
			SubscriberRegistryFactory.getSubscriberRegistryInstance().shutdown();
		}
	}

}
