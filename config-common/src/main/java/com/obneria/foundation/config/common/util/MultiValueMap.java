package com.obneria.foundation.config.common.util;

import java.util.List;
import java.util.Map;

public interface MultiValueMap<K, V> extends Map<K, List<V>> {
    /**
     * 
     * @param key
     * @return the first V, or null if the key doesn't exist
     */
    V getFirst(K key);

    /**
     * 
     * @param key
     * @param value not null
     */
    void add(K key, V value);

    /**
     * 
     * @param key
     * @param value can be null
     */
    void set(K key, V value);

    void setAll(Map<K, V> values);

    /**
     * 
     * @return a single value representation of this map
     */
    Map<K, V> toSingleValueMap();

}
