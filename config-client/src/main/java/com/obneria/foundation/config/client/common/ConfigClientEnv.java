/*
 * Resolves the environment code, app code, app key and secret once, when the class loads. Each
 * value is looked up first as a JVM system property and then as an environment variable of the
 * same name. Values are trimmed, and a blank value counts as missing. Only the environment code
 * has a default, DEV, so the other fields stay null when neither source sets them.
 */
package com.obneria.foundation.config.client.common;

import com.obneria.foundation.config.common.util.StringUtils;

public final class ConfigClientEnv {
    private final static String ENV_CODE = "ENV_CODE";
    private final static String APP_CODE = "APP_CODE";
    private final static String APP_KEY = "APP_KEY";
    /**
     * The secret is looked up under the name "Secret", not a name shaped like the other three.
     */
    private final static String APP_SECRET = "Secret";

    private final static String DEFAULT_CFG_ENV_CODE = "DEV";
    
    public final static String envCode; //环境编码
    public final static String appCode; //应用编码
    public final static String appKey; //应用key
    public final static String appSecret; //密钥

    /**
     * The body is empty; calling init only makes the JVM load the class, which runs the static
     * block.
     */
    public static void init(){

    }
   
    static {
        String envCodeFromLocal = StringUtils.trimToNull(System.getProperty(ENV_CODE));
        if(envCodeFromLocal == null){
            envCodeFromLocal = StringUtils.trimToNull(System.getenv(ENV_CODE));
            if(envCodeFromLocal == null){
                envCodeFromLocal = DEFAULT_CFG_ENV_CODE;
            }
        }

        String appCodeFromLocal = StringUtils.trimToNull(System.getProperty(APP_CODE));
        if(appCodeFromLocal == null){
            appCodeFromLocal = StringUtils.trimToNull(System.getenv(APP_CODE));
        }

        String appKeyFromLocal = StringUtils.trimToNull(System.getProperty(APP_KEY));
        if(appKeyFromLocal == null){
            appKeyFromLocal = StringUtils.trimToNull(System.getenv(APP_KEY));
        }

        String appSecretFromLocal = StringUtils.trimToNull(System.getProperty(APP_SECRET));
        if(appSecretFromLocal == null){
            appSecretFromLocal = StringUtils.trimToNull(System.getenv(APP_SECRET));
        }
        
        envCode  = envCodeFromLocal;
        appCode  = appCodeFromLocal;
        appKey   = appKeyFromLocal;
        appSecret= appSecretFromLocal;
    }
}
