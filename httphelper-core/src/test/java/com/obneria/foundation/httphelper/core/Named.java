package com.obneria.foundation.httphelper.core;

/** The superclass of User: its property is sent and decoded as User's own. */
public class Named {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
