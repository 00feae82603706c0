/*
 * Turns an interface into one MethodMetadata per accepted public method, keyed by Method.
 * BaseParser fixes the traversal: it filters with checkHttpMethod, then for each method reads
 * class annotations, then method annotations, then each parameter's annotations with its position.
 * Subclasses decide what each annotation means.
 */
package com.obneria.foundation.httphelper.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public interface Parser {

    Map<Method, MethodMetadata> parse(Class<?> clz);

    abstract class BaseParser implements Parser {

        @Override
        public Map<Method, MethodMetadata> parse(Class<?> clz) {
            Map<Method, MethodMetadata> methodMetadataMap = new HashMap<>();
            // getMethods() yields public methods, including inherited ones; each call to parse
            // returns a new HashMap.
            for (Method method : clz.getMethods()){
                if(!checkHttpMethod(clz, method)){
                    //不做解析
                    continue;
                }
                methodMetadataMap.put(method, parseMethod(clz, method));
            }
            return methodMetadataMap;
        }

        public MethodMetadata parseMethod(Class<?> clz, Method method) {
            MethodMetadata methodMetadata = new MethodMetadata(method);
            Type returnType = method.getGenericReturnType();
            methodMetadata.setReturnType(returnType);
            // Class annotations are read first for every method, so whatever they set is already
            // in place before method and parameter annotations are read.
            for(Annotation annotation : clz.getAnnotations()){
                parseAnnotationsOnClass(methodMetadata, clz, annotation);
            }
            for(Annotation annotation : method.getAnnotations()){
                parseAnnotationsOnMethod(methodMetadata, clz, method, annotation);
            }
            for(int i = 0; i < method.getParameterCount(); i++){
                // The index passed is the parameter's position, the same position apply() later
                // uses to read args.
                parseAnnotationsOnParams(methodMetadata, method, method.getParameterAnnotations()[i], i);
            }
            return methodMetadata;
        }

        public abstract boolean checkHttpMethod(Class<?> clz, Method method);

        public abstract void parseAnnotationsOnClass(MethodMetadata methodMetadata, Class<?> clz, Annotation annotation);

        public abstract void parseAnnotationsOnMethod(MethodMetadata methodMetadata, Class<?> clz, Method method, Annotation annotation);

        public abstract void parseAnnotationsOnParams(MethodMetadata methodMetadata, Method method, Annotation[] annotation, int index);
    }

}
