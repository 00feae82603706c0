/*
 * Identifies one configuration item by environment, application and item key, and converts it to
 * and from two text forms. toConfigKeyString and fromConfigKeyString round-trip the app and item
 * parts joined by Constants.KEY_SEPARATOR; the environment is left out of the string and must be
 * supplied again when parsing. toFilePath lays out all three fields as path segments. equals and
 * hashCode compare all three fields, so the class can serve as a map key as long as the setters
 * are not called while it is stored in a hash-based collection.
 */
package com.obneria.foundation.config.common;

import com.obneria.foundation.config.common.util.StringUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 带环境标识的主键
 */
public class ConfigKey implements Serializable {
    private static final long serialVersionUID = -6395148309830038390L;
    private String envCode;
    private String appCode;
    private String cfgItemKey;

    public ConfigKey(String envCode, String appCode, String cfgItemKey) {
        this.envCode = envCode;
        this.appCode = appCode;
        this.cfgItemKey = cfgItemKey;
    }

    /**
     * Copies the item's cfgKey into cfgItemKey; configItem must be non-null.
     */
    public ConfigKey(ConfigItem configItem) {
        this.envCode = configItem.getEnvCode();
        this.appCode = configItem.getAppCode();
        this.cfgItemKey = configItem.getCfgKey();
    }

    /**
     * 将当前对象转换为不带环境标识的cfgKey的String
     * 
     * @return
     */
    public String toConfigKeyString() {
        // The environment is omitted, so keys from different environments give the same string,
        // and a null field is appended as the text "null".
        StringBuilder buf = new StringBuilder(48);
        buf.append(appCode).append(Constants.KEY_SEPARATOR);
        buf.append(cfgItemKey);
        return buf.toString();
    }

    /**
     * 将不带环境标识的cfgKey转换为ConfigKey对象
     * 
     * @return
     */
    public static ConfigKey fromConfigKeyString(String configKeyString, String envCode) {
        if (StringUtils.isEmpty(configKeyString) || StringUtils.isEmpty(envCode)) {
            return null;
        }

        // String.split takes the separator as a regex and drops trailing empty parts. So
        // "app<KEY>item" gives two parts, "app<KEY>" gives one, and "a<KEY>b<KEY>c" gives three;
        // anything but exactly two returns null.
        String[] keys = configKeyString.split(Constants.KEY_SEPARATOR);
        if (keys.length != 2) {
            return null;
        }

        String appCode = keys[0];
        String cfgItemKey = keys[1];

        return new ConfigKey(envCode, appCode, cfgItemKey);
    }

    public String getEnvCode() {
        return envCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCfgItemKey() {
        return cfgItemKey;
    }

    public void setEnvCode(String envCode) {
        this.envCode = envCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCfgItemKey(String cfgItemKey) {
        this.cfgItemKey = cfgItemKey;
    }

    public ConfigKey() {
    }

    public String toFilePath() {
        // e.g. /DEV/myapp/db.properties
        StringBuilder buf = new StringBuilder();
        // Uses the platform separator, so on Windows the segments are joined with backslashes.
        buf.append(File.separator).append(envCode);
        buf.append(File.separator).append(appCode);
        buf.append(File.separator).append(cfgItemKey);
        return buf.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal keys always hash alike; a null field
        // contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((appCode == null) ? 0 : appCode.hashCode());
        result = prime * result + ((cfgItemKey == null) ? 0 : cfgItemKey.hashCode());
        result = prime * result + ((envCode == null) ? 0 : envCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ConfigKey other = (ConfigKey) obj;
        if (appCode == null) {
            if (other.appCode != null) {
                return false;
            }
        } else if (!appCode.equals(other.appCode)) {
            return false;
        }
        if (cfgItemKey == null) {
            if (other.cfgItemKey != null) {
                return false;
            }
        } else if (!cfgItemKey.equals(other.cfgItemKey)) {
            return false;
        }
        if (envCode == null) {
            if (other.envCode != null) {
                return false;
            }
        } else if (!envCode.equals(other.envCode)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ConfigKey [envCode=" + envCode + ", appCode=" + appCode + ", cfgItemKey=" + cfgItemKey + "]";
    }

}
