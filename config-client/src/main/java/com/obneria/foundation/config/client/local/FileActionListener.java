package com.obneria.foundation.config.client.local;

import java.io.File;

/**
 * Called on the watcher's scanning thread, once per created, deleted or modified file or
 * directory.
 */
@FunctionalInterface
public interface FileActionListener {

    /**
     * 文件发生变更
     *
     * @param file       发生变更的文件
     * @param actionType 发生变更的类型
     */
    void fileAction(File file, FileActionType actionType);
}
