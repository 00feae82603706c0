/*
 * Gson exclusion strategy that skips values by class. It never skips on field attributes. A class
 * is skipped only if it is present in a mutable set, which is filled by the varargs constructor or
 * by addSkippedClass and can be shrunk with removeSkippedClass.
 */
package com.obneria.foundation.framework.web.cxf.provider.data.sync.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.HashSet;
import java.util.Set;

public class CommonExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Exact class lookup: registering SimpleDateFormat does not skip a subclass of it.
        return skippedClassSet.contains(clazz);
    }

    public void addSkippedClass(Class<?> clazz) {
        skippedClassSet.add(clazz);
    }

    public void removeSkippedClass(Class<?> clazz) {
        skippedClassSet.remove(clazz);
    }

    public CommonExclusionStrategy() {
    }

    /**
     * Duplicate classes collapse into one set entry; passing no classes leaves nothing skipped.
     */
    public CommonExclusionStrategy(Class<?>... skippedClasses) {
        for (Class<?> skippedClass : skippedClasses) {
            addSkippedClass(skippedClass);
        }
    }

    private Set<Class<?>> skippedClassSet = new HashSet<>();
}
