package com.obneria.foundation.httphelper.core.utils;

import com.obneria.foundation.httphelper.core.HttpInvokeException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ObjectUtil {

    /**
     * Form fields of an object: each non-static field declared by its class or a superclass, by
     * name (a subclass's field wins over a superclass's of the same name). A Map is copied, null
     * gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(Object object) {
        Map<String, Object> result = new HashMap<>();
        if (object == null) {
            return result;
        }
        if (object instanceof Map) {
            ((Map<Object, Object>) object).forEach((k, v) -> result.put(String.valueOf(k), v));
            return result;
        }
        for (Class<?> clz = object.getClass(); clz != null && clz != Object.class; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || result.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    result.put(field.getName(), field.get(object));
                } catch (IllegalAccessException e) {
                    throw new HttpInvokeException(e);
                }
            }
        }
        return result;
    }
}
