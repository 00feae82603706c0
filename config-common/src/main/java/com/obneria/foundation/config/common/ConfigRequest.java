/*
 * Pairs a ConfigKey with the MD5 the caller already holds for it, plus a flag that chooses between
 * the local customer configuration and the remote one. fromConfigRequestString rebuilds a request
 * from the key string and the md5 joined by Constants.WORD_SEPARATOR.
 */
package com.obneria.foundation.config.common;

import com.obneria.foundation.config.common.util.StringUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通用的请求模型
 * 
 */
public class ConfigRequest implements Serializable {

    private static final long serialVersionUID = 1028110748512311948L;
    private ConfigKey configKey;
    /**
     * Starts as the empty string rather than null when no md5 is given.
     */
    private String md5 = "";
    
    private AtomicBoolean localCustomerConfigEnable = new AtomicBoolean(false);

    public ConfigRequest() {
    }

    public ConfigRequest(ConfigKey configKey) {
        this.configKey = configKey;
    }

    public ConfigRequest(ConfigKey configKey, String md5) {
        this.configKey = configKey;
        this.md5 = md5;
    }

    public void setConfigKey(ConfigKey configKey) {
        this.configKey = configKey;
    }

    public ConfigKey getConfigKey() {
        return configKey;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
   
    /**
     * Always the inverse of the local flag, so exactly one of the two sources reports as enabled.
     */
    public boolean isRemoteConfigEnable() {
        return !localCustomerConfigEnable.get();
    }
    

    public boolean isLocalCustomerConfigEnable() {
        return localCustomerConfigEnable.get();
    }

    public void enableLocalCustomerConfig() {
        this.localCustomerConfigEnable.set(true);
    }

    public void disableLocalCustomerConfig() {
       this.localCustomerConfigEnable.set(false);
    }

    /**
     * 将字符串转为当前结构
     * 
     * @param requestString
     * @param envCode
     * @return
     */
    public static ConfigRequest fromConfigRequestString(String requestString, String envCode) {
        String[] words = StringUtils.split(requestString, Constants.WORD_SEPARATOR);
        // Requires exactly two words, the key string and then the md5. The envCode comes from the
        // caller, and the new request starts with the local flag off.
        if (words.length != 2) {
            return null;
        }

        ConfigKey configKey = ConfigKey.fromConfigKeyString(words[0], envCode);
        if (configKey == null) {
            return null;
        }

        String md5 = words[1];

        return new ConfigRequest(configKey, md5);
    }

    @Override
    public String toString() {
        return "ConfigRequest [configKey=" + configKey + ", md5=" + md5 + "]";
    }

}
