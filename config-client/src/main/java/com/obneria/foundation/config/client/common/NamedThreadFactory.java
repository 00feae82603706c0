/*
 * Adds nothing but a constructor that passes namePrefix to ConfigDaemonThreadFactory.
 */
package com.obneria.foundation.config.client.common;

import com.obneria.foundation.config.common.ConfigDaemonThreadFactory;

/**
 * 客户端线程池使用的线程工厂：守护线程，调用方的main可以正常退出
 */
public class NamedThreadFactory extends ConfigDaemonThreadFactory {

    public NamedThreadFactory(String namePrefix) {
        super(namePrefix);
    }

}
