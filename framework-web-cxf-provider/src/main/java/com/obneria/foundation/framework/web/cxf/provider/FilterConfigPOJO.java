/*
 * Spring bean holding filter settings; oauthUrl is the base address both authentication filters
 * pass to HttpProxyFactory to build their OAuth invoker.
 */
package com.obneria.foundation.framework.web.cxf.provider;

public class FilterConfigPOJO {
    private String oauthUrl;
    private String appKey;

    public String getOauthUrl() {
        return oauthUrl;
    }

    public void setOauthUrl(String oauthUrl) {
        this.oauthUrl = oauthUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
