/*
 * Keeps a disk copy of each config item under the user's home directory and serves it back as a
 * ConfigItem when asked. Reads run on the caller's thread. Writes go through
 * updateConfigSnapshotIfNecessary onto a small thread pool that exists only between start and
 * shutdown, and rewrite a snapshot only when its content digest differs from the item's. The
 * started flag guards the pool's lifecycle, so repeated start or shutdown calls do nothing beyond
 * logging.
 */
package com.obneria.foundation.config.client.local;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.common.NamedThreadFactory;
import com.obneria.foundation.config.client.internal.impl.AbstractConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.FileUtil;
import com.obneria.foundation.config.common.util.MD5;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigSnapshotFileStore extends AbstractConfigStore implements ConfigStore {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigSnapshotFileStore.class);

    /**
     * Root of all snapshot files; the relative path from ConfigKey.toFilePath is appended
     * directly, with no separator added here.
     */
    private static final String SNAPSHOT_CONFIG_DIR =
        System.getProperty("user.home") + File.separator + ".configCenter" + File.separator + "snapshot";

    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * Created by start and set to null by shutdown, so a later start builds a fresh pool.
     */
    private ExecutorService executor;

    @Override
    public ConfigItem getConfigItem(ConfigRequest request, String cacheContent, long timeout) {

        final ConfigKey configKey = request.getConfigKey();
        final String snapshotFilePath = buildSnapshotFilePath(configKey);
        // A null result means there is no readable snapshot for this key, and the method then
        // returns null.
        final String fileContent = FileUtil.getFileContent(snapshotFilePath);
        if (fileContent == null) {
            return null;
        }
        final ConfigItem configItem = new ConfigItem();
        configItem.setEnvCode(configKey.getEnvCode());
        configItem.setAppCode(configKey.getAppCode());
        configItem.setCfgKey(configKey.getCfgItemKey());
        configItem.setContent(fileContent);
        // The digest is computed from the file text just read, so it matches the content returned.
        configItem.setMd5(MD5.getInstance().getMD5String(fileContent));
        return configItem;
    }

    private String buildSnapshotFilePath(ConfigKey configKey) {
        final StringBuilder buf = new StringBuilder();
        buf.append(SNAPSHOT_CONFIG_DIR).append(configKey.toFilePath());
        return buf.toString();
    }

    @Override
    public ConfigStoreType getConfigStoreType() {
        return ConfigStoreType.SnapshotFile;
    }

    public void updateConfigSnapshotIfNecessary(final ConfigKey configKey, final ConfigItem configItem) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("updateConfigSnapshotIfNecessary--->>> ConfigKey: {}, ConfigItem: {}", configKey, configItem);
        }
        try {
            // The write runs asynchronously: the caller returns before the file changes, and
            // failures only reach the log.
            executor.execute(
                () -> {
                    try {
                        final String snapshotFilePath = buildSnapshotFilePath(configKey);
                        final File snapshotFile = new File(snapshotFilePath);
                        if (snapshotFile.exists()) {
                            final String snapshotFileContent = FileUtil.getFileContent(snapshotFilePath);
                            if (snapshotFileContent != null) {
                                final String snapshotFileContentMD5 = MD5.getInstance().getMD5String(snapshotFileContent);
                                // Rewrites only when the digests differ, compared ignoring letter
                                // case; an unchanged item leaves the file untouched.
                                if (!snapshotFileContentMD5.equalsIgnoreCase(configItem.getMd5())) {
                                    FileUtil.writeToFile(snapshotFilePath, configItem.getContent());
                                }
                            } else {
                                FileUtil.writeToFile(snapshotFilePath, configItem.getContent());
                            }
                        } else {
                            FileUtil.writeToFile(snapshotFilePath, configItem.getContent());
                        }
                    } catch (Throwable e) {
                        LOG.error("updateConfigSnapshotIfNecessary cause error, configKey: {}", configKey, e);
                    }
                }
            );
        } catch (Exception ex) {
            // Thrown by execute itself, for example RejectedExecutionException when four workers
            // are busy and eight tasks already wait under the default abort policy.
            LOG.error("updateConfigSnapshotIfNecessary cause error, configKey: {}", configKey, ex);
        }

    }

    @Override
    public void start() {

        if (LOG.isInfoEnabled()) {
            LOG.info("create ConfigSnapshotFileStore-Pool");
        }

        if (started.compareAndSet(false, true)) {
            if (executor == null || executor.isTerminated()) {
                // One core thread and at most four; extra threads end after 300 idle seconds, and
                // they are only added once the eight-task queue is full.
                executor = new ThreadPoolExecutor(1, 4, 300L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(8),
                    new NamedThreadFactory("ConfigSnapshotFileStore-Pool"));
            }
        }
    }

    @Override
    public void shutdown() {

        if (LOG.isInfoEnabled()) {
            LOG.info("Begin close ConfigSnapshotFileStore-Pool");
        }

        if (started.compareAndSet(true, false)) {
            if (executor != null && !executor.isTerminated()) {
                // shutdownNow interrupts running writes and drops queued ones, so a snapshot
                // update in progress at shutdown may not complete.
                executor.shutdownNow();
                executor = null;
                if (LOG.isInfoEnabled()) {
                    LOG.info("Close ConfigSnapshotFileStore-Pool Sucess");
                }
            }
        } else {
            if (LOG.isInfoEnabled()) {
                LOG.info("Close ConfigSnapshotFileStore-Pool Fail");
            }
        }

    }

    @Override
    public boolean isStarted() {
        return started.get();
    }


}
