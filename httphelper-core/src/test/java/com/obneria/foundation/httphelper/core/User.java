package com.obneria.foundation.httphelper.core;

import com.obneria.foundation.httphelper.core.dto.DotNetResponse;

/** A bean with an inherited property, sent and decoded by the tests. */
public class User extends Named {
    private int age;

    public User() {
    }

    public User(String name, int age) {
        setName(name);
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /** A .NET style reply carrying a User. */
    public static class Reply extends DotNetResponse<User> {
    }
}
