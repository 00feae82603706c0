package com.obneria.foundation.httphelper.support.configcenter;

import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.support.extensions.configcenter.ConfigCenter;

/** Its base URL is the property echo.host of the config item demo/http.properties. */
@ConfigCenter(appCode = "demo", configKey = "http.properties", propertyKey = "echo.host")
@HttpInvoke(url = "/center")
public interface CenterApi {
    @HttpInvoke(url = "/ping")
    String ping();
}
