/*
 * Bundles three lists into one result: key-value pairs in mapList, integer ids, and entities of
 * type T. The no-argument constructor leaves all three null, while the three-argument constructor
 * and the setters keep the caller's list references without copying, so the caller and this object
 * share the same lists.
 */
package com.obneria.foundation.organization.entity;

import java.util.List;

public class ObjectMap<T> {

    private List<KeyValueExpansion<String,Object>> mapList;
    private List<Integer> ids;
    private List<T> entitySet;

    public ObjectMap(){

    }

    /**
     * Arguments are stored as given; a null argument leaves that field null, and getters return it
     * as is.
     */
    public ObjectMap(List<KeyValueExpansion<String,Object>> mapList,List<Integer> ids,List<T> entitySet){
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

    public List<Integer> getIds(String name) {
        return ids;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<T> getEntitySet() {
        return entitySet;
    }

    public void setEntitySet(List<T> entitySet) {
        this.entitySet = entitySet;
    }
}
