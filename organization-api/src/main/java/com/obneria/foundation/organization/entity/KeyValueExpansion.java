/*
 * Pairs two labelled values whose types are chosen separately: key1 names value1 of type T, and
 * key2 names value2 of type T2. It has only plain accessors, so nothing ties a key to its value
 * beyond how the caller uses them.
 */
package com.obneria.foundation.organization.entity;

public class KeyValueExpansion<T,T2> {
    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public T getValue1() {
        return value1;
    }

    public void setValue1(T value1) {
        this.value1 = value1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public T2 getValue2() {
        return value2;
    }

    public void setValue2(T2 value2) {
        this.value2 = value2;
    }

    private String key1;
    private T value1;
    private String key2;
    private T2 value2;
}
