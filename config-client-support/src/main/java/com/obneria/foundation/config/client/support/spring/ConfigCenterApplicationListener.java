/*
 * Shuts down the subscriber registry when the context that injected this listener closes. Refresh
 * events are received but have no effect.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.internal.impl.SubscriberRegistryFactory;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 配置中心事件监听器
 */
public class ConfigCenterApplicationListener implements ApplicationListener<ApplicationEvent>, ApplicationContextAware {

	/**
	 * Injected by Spring before events arrive, then compared by identity with the closing event's
	 * source.
	 */
	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * Closing this listener's own context shuts the subscriber registry down; a child context's
	 * ContextClosedEvent, propagated here, does not.
	 */
	@Override
	public void onApplicationEvent(ApplicationEvent event) {
		
		// This branch is empty, so a refresh does nothing.
		if (event instanceof ContextRefreshedEvent) {
		}
		else if (event instanceof ContextClosedEvent && ((ContextClosedEvent) event).getApplicationContext() == applicationContext) {
			// Shuts down the instance returned by the factory's static accessor.
			SubscriberRegistryFactory.getSubscriberRegistryInstance().shutdown();
		}
	}

}
