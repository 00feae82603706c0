/*
 * Thread factory giving each new thread a numbered name from a fixed prefix and marking it as a
 * daemon.
 */
package com.obneria.foundation.config.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建守护线程的线程工厂，线程名为 前缀-序号
 */
public class ConfigDaemonThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so a prefix of "cfg" gives "cfg-1", then "cfg-2", and so on.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public ConfigDaemonThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, namePrefix + "-" + threadNumber.getAndIncrement());
        // Daemon threads do not keep the JVM running once all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }

}
