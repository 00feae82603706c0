/*
 * Builds a method key from its name followed by "#" and each parameter type's class name, e.g.
 * "save#java.lang.String#int".
 */
package com.obneria.foundation.httphelper.core.utils;

import java.lang.reflect.Method;

public class NameUtil {

    public static String generateMethodName(Method method){
        StringBuilder builder = new StringBuilder(method.getName());
        for (Class<?> paramClass:method.getParameterTypes()){
            builder.append("#").append(paramClass.getName());
        }
        return builder.toString();
    }
}
