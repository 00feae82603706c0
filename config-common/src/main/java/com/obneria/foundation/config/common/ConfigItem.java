/*
 * Serializable carrier for a single config item: the environment, app code and key that identify
 * it, plus its content, MD5 and modification time, all set and read through plain accessors.
 * buildConfigKey turns the identifying fields into a ConfigKey.
 */
package com.obneria.foundation.config.common;

import java.io.Serializable;
import java.util.Date;

/**
 * 配置项：服务端下发的一个配置内容及其MD5
 */
public class ConfigItem implements Serializable {
    /**
     * A fixed value, so changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3419212455301738212L;
    private String envCode;
    private String appCode;
    private String cfgKey;
    private String content;
    private String md5;
    private Date gmtModified;

    /**
     * Passes this whole item to the ConfigKey constructor, which takes what it needs from it.
     */
    public ConfigKey buildConfigKey() {
        return new ConfigKey(this);
    }

    public String getEnvCode() {
        return envCode;
    }

    public void setEnvCode(String envCode) {
        this.envCode = envCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCfgKey() {
        return cfgKey;
    }

    public void setCfgKey(String cfgKey) {
        this.cfgKey = cfgKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    /**
     * Stores the caller's Date object itself, so changing that Date later also changes this item's
     * time.
     */
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    @Override
    public String toString() {
        // The content is placed last, so the identifying fields stay readable when the content is
        // long.
        return "ConfigItem [envCode=" + envCode + ", appCode=" + appCode + ", cfgKey=" + cfgKey + ", md5=" + md5
                + ", gmtModified=" + gmtModified + ", content=" + content + "]";
    }

}
