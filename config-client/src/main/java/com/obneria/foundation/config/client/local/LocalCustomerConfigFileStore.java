/*
 * Lets users override config items with files placed under a customer-config folder in their home
 * directory. On start, a ConfigFileWatcher polls that folder; for each created, modified or
 * deleted file the store turns the path into environment, application and key, switches the
 * matching ConfigRequest to or from local customer config, and tells the subscriber registry.
 * getConfigItem reads the same folder directly and also switches the request on. File events
 * arrive on the watcher's own thread, not the caller's.
 */
package com.obneria.foundation.config.client.local;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.internal.impl.AbstractConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.FileUtil;
import com.obneria.foundation.config.common.util.MD5;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalCustomerConfigFileStore extends AbstractConfigStore implements ConfigStore {

    private static final Logger LOG = LoggerFactory.getLogger(LocalCustomerConfigFileStore.class);

    private static final String CUSTOMER_CONFIG_DIR =
        System.getProperty("user.home") + File.separator + ".configCenter" + File.separator + "customer-config";

    /**
     * Length of the folder prefix, cut from each reported file's absolute path to leave the part
     * naming env, app and key.
     */
    private static final int CUSTOMER_CONFIG_DIR_LEN = CUSTOMER_CONFIG_DIR.length();

    private ConfigFileWatcher configFileWatcher;

    @Override
    public void start() {
        try {
            // The watcher's constructor snapshots files already present, so only later changes
            // fire events; existing files are picked up by getConfigItem instead.
            this.configFileWatcher = new ConfigFileWatcher(Paths.get(CUSTOMER_CONFIG_DIR), (file, actionType) -> {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("file is {}, filePath: {}", actionType.name(), file.getAbsolutePath());
                }
                // Also runs for the env and app directories; their paths have fewer than three
                // parts, so buildConfigItem returns null and doFileAction ignores them.
                doFileAction(buildConfigItem(file), actionType);
            });
            this.configFileWatcher.start();
        } catch (IOException | RuntimeException e) {
            // The folder is missing and can't be made, or isn't a folder: the other stores still serve.
            LOG.error("ConfigFileWatcher start cause error: ", e);
        }
    }

    /**
     * 基于文件路径构建配置项
     *
     * @param file 配置项所在的目录文件
     */
    private ConfigItem buildConfigItem(File file) {
        final String filePath = file.getAbsolutePath();
        // Example: <folder>/dev/shop/db.url leaves /dev/shop/db.url, and the tokenizer skips the
        // empty leading part to give dev, shop and db.url; parts after the third are ignored.
        final String substring = filePath.substring(CUSTOMER_CONFIG_DIR_LEN);
        StringTokenizer st = new StringTokenizer(substring, File.separator);
        String envCode = null, appCode = null, cfgKey = null;
        if (st.hasMoreTokens()) {
            envCode = st.nextToken();
        }
        if (st.hasMoreTokens()) {
            appCode = st.nextToken();
        }
        if (st.hasMoreTokens()) {
            cfgKey = st.nextToken();
        }

        if (envCode == null || appCode == null || cfgKey == null) {
            LOG.error("filePath is invalid, filePath: {}", filePath);
            return null;
        }

        final ConfigItem configItem = new ConfigItem();
        configItem.setEnvCode(envCode);
        configItem.setAppCode(appCode);
        configItem.setCfgKey(cfgKey);
        final String content = FileUtil.getFileContent(filePath);
        // A deleted or unreadable file gives no content, and the item then carries keys only,
        // which is all the delete case needs to find its request.
        if (content != null) {
            configItem.setContent(content);
            configItem.setGmtModified(new Date(file.lastModified()));
            configItem.setMd5(MD5.getInstance().getMD5String(content));
        }
        return configItem;
    }

    /**
     * Applies a file change to the matching config request and notifies subscribers.
     */
    private void doFileAction(ConfigItem configItem, FileActionType opt) {

        if (configItem == null) {
            return;
        }

        final ConfigKey key = configItem.buildConfigKey();
        final ConfigRequest configRequest = configSubscriberRegistryCallback.getConfigRequest(key);
        switch (opt) {
            case create:
                // Create and modify both mark the request as using the local file and push the new
                // item to subscribers.
                configRequest.enableLocalCustomerConfig();
                configSubscriberRegistryCallback.doFireChangeEvent(Collections.singletonList(configItem), ConfigStoreType.SnapshotFile);
                break;
            case delete:
                // Delete turns the local override off and asks the registry to refresh all config
                // rather than sending the emptied item.
                configRequest.disableLocalCustomerConfig();
                configSubscriberRegistryCallback.refreshAllConfig(ConfigStoreType.SnapshotFile);
                break;
            case modify:
                configRequest.enableLocalCustomerConfig();
                configSubscriberRegistryCallback.doFireChangeEvent(Collections.singletonList(configItem), ConfigStoreType.SnapshotFile);
                break;
            default:
                LOG.warn("unkonw FileActionType.");
        }
    }


    @Override
    public void shutdown() {
        // The watcher is null if start never ran or its first attempt failed.
        if (this.configFileWatcher != null) {
            this.configFileWatcher.stop();
        }
    }

    @Override
    public boolean isStarted() {
        // The field is assigned only when the watcher's construction succeeds, so a failed first
        // start reports false.
        return this.configFileWatcher != null && this.configFileWatcher.isStarted();
    }


    @Override
    public ConfigItem getConfigItem(ConfigRequest request, String cacheContent, long timeout) {

        final ConfigKey configKey = request.getConfigKey();
        final StringBuilder buf = new StringBuilder();
        // Same path layout as the snapshot store, rooted at the customer folder instead.
        buf.append(CUSTOMER_CONFIG_DIR).append(configKey.toFilePath());
        final String fileContent = FileUtil.getFileContent(buf.toString());
        if (fileContent == null) {
            return null;
        }
        final ConfigItem configItem = new ConfigItem();
        configItem.setEnvCode(configKey.getEnvCode());
        configItem.setAppCode(configKey.getAppCode());
        configItem.setCfgKey(configKey.getCfgItemKey());
        configItem.setContent(fileContent);
        configItem.setMd5(MD5.getInstance().getMD5String(fileContent));

        final ConfigRequest configRequest = configSubscriberRegistryCallback.getConfigRequest(configItem.buildConfigKey());
        // Reading a present file has a side effect: the request is switched to local customer
        // config, as a create event would do.
        configRequest.enableLocalCustomerConfig();

        return configItem;
    }

    @Override
    public ConfigStoreType getConfigStoreType() {
        return ConfigStoreType.LocalCustomerFile;
    }
}
