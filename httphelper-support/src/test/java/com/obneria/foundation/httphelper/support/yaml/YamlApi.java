package com.obneria.foundation.httphelper.support.yaml;

import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;

/** Its base URL comes from the invoker YAML. */
@HttpInvoke(url = "/yaml")
public interface YamlApi {
    @HttpInvoke(url = "/ping")
    String ping(@QueryParam("from") String from);
}
