/*
 * Holds the same three lists as ObjectMap: key-value pairs, ids and entities of type T, except
 * that the ids here are Strings. The no-argument constructor leaves every field null, and the
 * other constructor and the setters keep the caller's list references, so changes made on either
 * side are seen by both.
 */
package com.obneria.foundation.organization.entity;

import java.util.List;

public class ObjectMap2<T> {
    private List<KeyValueExpansion<String,Object>> mapList;
    private List<String> ids;
    private List<T> entitySet;

    public ObjectMap2(){

    }

    public ObjectMap2(List<KeyValueExpansion<String,Object>> mapList,List<String> ids,List<T> entitySet){
        this.mapList = mapList;
        this.ids = ids;
        this.entitySet = entitySet;
    }

    public List<KeyValueExpansion<String, Object>> getMapList() {
        return mapList;
    }

    public void setMapList(List<KeyValueExpansion<String, Object>> mapList) {
        this.mapList = mapList;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<T> getEntitySet() {
        return entitySet;
    }

    public void setEntitySet(List<T> entitySet) {
        this.entitySet = entitySet;
    }
}
