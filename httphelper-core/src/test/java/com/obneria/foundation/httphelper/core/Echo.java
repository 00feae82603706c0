package com.obneria.foundation.httphelper.core;

import java.util.Map;

/** What the echo stand-in says it received. */
public class Echo {
    public String method;
    public String path;
    public String rawQuery;
    public Map<String, String> query;
    public Map<String, String> headers;
    public String body;
    public Map<String, String> form;
}
