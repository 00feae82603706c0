/*
 * Defines the callback that receives changed config content and a sub-interface that also supplies
 * an Executor. The adapter's configOnChange throws and its getExecutor returns null, so subclasses
 * must override configOnChange.
 */
package com.obneria.foundation.config.client;

import java.util.concurrent.Executor;

/**
 * 配置变更监听器
 */
@FunctionalInterface
public interface ConfigListener 
{
	/***
	 * 配置内容发生变更后的回调方法
	 * @param configContent 变更后的配置内容
	 */
	void configOnChange(String configContent);

	/**
	 * 异步配置监听器
	 */
	interface AsyncConfigListener extends ConfigListener
	{
		/**
		 * 获取异步消息执行线程池
		 */
		Executor getExecutor();
	}

	/**
	 * 配置监听器实现类
	 */
	abstract class ConfigListenerAdapter implements AsyncConfigListener 
	{
        /**
         * 配置内容发生变更后的回调方法，必须由子类覆盖
         * @param configContent 变更后的配置内容
         */
        @Override
		public void configOnChange(String configContent) {
			throw new RuntimeException("this method must be overwrite by sub class");
		}

		/**
		 * 获取异步消息执行线程池
		 */
		@Override
		public Executor getExecutor() {
			return null;
		}
	}
}
