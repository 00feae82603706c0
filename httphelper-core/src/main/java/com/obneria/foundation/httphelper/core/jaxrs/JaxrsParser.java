/*
 * Turns JAX-RS annotations, plus this library's TimeOut, into request settings on a
 * MethodMetadata. checkHttpMethod tests a method for a verb annotation, and the class-level and
 * method-level hooks each receive one annotation per call and write the verb, URL path,
 * Content-Type and Accept headers and timeouts into the same MethodMetadata.
 * parseAnnotationsOnParams receives all annotations of one argument and maps names to that
 * argument's index for query, path, form and header values, or marks it as the body. Unrecognised
 * annotations are ignored, except an unsupported HttpMethod value, which throws.
 */
package com.obneria.foundation.httphelper.core.jaxrs;

import com.obneria.foundation.httphelper.core.HttpInvokeException;
import com.obneria.foundation.httphelper.core.MethodMetadata;
import com.obneria.foundation.httphelper.core.Parser;
import com.obneria.foundation.httphelper.core.annotation.TimeOut;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JaxrsParser extends Parser.BaseParser {

  @Override
  public boolean checkHttpMethod(Class<?> targetClass, Method method) {
    // Only annotations on the method itself count; targetClass is not consulted.
    return method.isAnnotationPresent(javax.ws.rs.GET.class) ||
        method.isAnnotationPresent(javax.ws.rs.POST.class) ||
        method.isAnnotationPresent(javax.ws.rs.PUT.class) ||
        method.isAnnotationPresent(javax.ws.rs.DELETE.class) ||
        method.isAnnotationPresent(javax.ws.rs.HttpMethod.class);
  }

  @Override
  public void parseAnnotationsOnClass(MethodMetadata methodMetadata, Class<?> targetClass,
      Annotation annotation) {

    if (annotation instanceof javax.ws.rs.Consumes) {
      javax.ws.rs.Consumes consumes = (javax.ws.rs.Consumes) annotation;
      // Each media type is passed on separately, so Consumes({"application/json", "text/plain"})
      // makes two header calls for Content-Type.
      for (String s : consumes.value()) {
        methodMetadata.header("Content-Type", s);
      }
    }

    if (annotation instanceof javax.ws.rs.Produces) {
      javax.ws.rs.Produces produces = (javax.ws.rs.Produces) annotation;
      for (String s : produces.value()) {
        methodMetadata.header("Accept", s);
      }
    }

    if (annotation instanceof javax.ws.rs.Path) {
      methodMetadata.url(((javax.ws.rs.Path) annotation).value());
    }

    // Both timeouts are copied together, so the annotation's defaults of 3000 and 15000 ms apply
    // to any value it leaves unset.
    if (annotation instanceof TimeOut) {
      TimeOut timeOut = (TimeOut) annotation;
      methodMetadata.setConnectionTimeoutMillis(timeOut.connectionTimeOut());
      methodMetadata.setReadTimeoutMillis(timeOut.readSocketTimeOut());
    }
  }

  @Override
  public void parseAnnotationsOnMethod(MethodMetadata methodMetadata, Class<?> targetClass,
      Method method, Annotation annotation) {

    if (annotation instanceof javax.ws.rs.DELETE) {
      methodMetadata.setMethod(MethodMetadata.Methods.DELETE);
    }

    if (annotation instanceof javax.ws.rs.GET) {
      methodMetadata.setMethod(MethodMetadata.Methods.GET);
    }

    if (annotation instanceof javax.ws.rs.POST) {
      methodMetadata.setMethod(MethodMetadata.Methods.POST);
    }

    if (annotation instanceof javax.ws.rs.PUT) {
      methodMetadata.setMethod(MethodMetadata.Methods.PUT);
    }

    if (annotation instanceof javax.ws.rs.HttpMethod) {
      // The value is matched case-sensitively: "GET" maps to GET, while "get" or "PATCH" falls to
      // the default branch and throws.
      switch (((javax.ws.rs.HttpMethod) annotation).value()) {
        case "GET":
          methodMetadata.setMethod(MethodMetadata.Methods.GET);
          break;
        case "POST":
          methodMetadata.setMethod(MethodMetadata.Methods.POST);
          break;
        case "PUT":
          methodMetadata.setMethod(MethodMetadata.Methods.PUT);
          break;
        case "DELETE":
          methodMetadata.setMethod(MethodMetadata.Methods.DELETE);
          break;
        default:
          throw new HttpInvokeException("暂不支持<" + ((javax.ws.rs.HttpMethod) annotation).value() + ">方法");
      }
    }

    // Method-level Path goes through the same url call as the class-level Path, so how the two
    // relate is decided by MethodMetadata.url.
    if (annotation instanceof javax.ws.rs.Path) {
      methodMetadata.url(((javax.ws.rs.Path) annotation).value());
    }

    if (annotation instanceof javax.ws.rs.Consumes) {
      javax.ws.rs.Consumes consumes = (javax.ws.rs.Consumes) annotation;
      for (String s : consumes.value()) {
        methodMetadata.header("Content-Type", s);
      }
    }

    if (annotation instanceof javax.ws.rs.Produces) {
      javax.ws.rs.Produces produces = (javax.ws.rs.Produces) annotation;
      for (String s : produces.value()) {
        methodMetadata.header("Accept", s);
      }
    }

    if (annotation instanceof TimeOut) {
      TimeOut timeOut = (TimeOut) annotation;
      methodMetadata.setConnectionTimeoutMillis(timeOut.connectionTimeOut());
      methodMetadata.setReadTimeoutMillis(timeOut.readSocketTimeOut());
    }
  }

  @Override
  public void parseAnnotationsOnParams(MethodMetadata methodMetadata, Method method,
      Annotation[] annotations, int paramIndex) {
    // One parameter may carry several annotations, and each recognised one is applied, so a single
    // argument can feed more than one slot.
    for (Annotation annotation : annotations) {
      // For a bean parameter the argument index is stored, and each field declared directly on the
      // parameter's class with QueryParam is registered by its query name; a field marked
      // QueryParam("page") is registered under "page". Inherited fields are not scanned.
      if (annotation instanceof javax.ws.rs.BeanParam) {
        methodMetadata.setQueryBeanParamIndex(paramIndex);
        Class<?> paramClz = method.getParameterTypes()[paramIndex];
        for (Field field : paramClz.getDeclaredFields()) {
          if (field.isAnnotationPresent(javax.ws.rs.QueryParam.class)) {
            methodMetadata
                .queryBeanParamField(
                    field.getAnnotation(javax.ws.rs.QueryParam.class).value(),
                    field);
          }
        }
      }

      if (annotation instanceof javax.ws.rs.FormParam) {
        methodMetadata.formParamArgsIndex(((javax.ws.rs.FormParam) annotation).value(), paramIndex);
      }

      if (annotation instanceof javax.ws.rs.HeaderParam) {
        methodMetadata.headerIndex(((javax.ws.rs.HeaderParam) annotation).value(), paramIndex);
      }

      if (annotation instanceof javax.ws.rs.PathParam) {
        methodMetadata.pathQueryParamArgsIndex(((javax.ws.rs.PathParam) annotation).value(), paramIndex);
      }

      if (annotation instanceof javax.ws.rs.QueryParam) {
        methodMetadata.queryParamArgsIndex(((javax.ws.rs.QueryParam) annotation).value(), paramIndex);
      }
    }
    // Only a parameter with no annotations at all becomes the body; any annotation, even one this
    // parser ignores, keeps it out. With two bare parameters, each call reports its own index.
    if (annotations.length == 0) {
      methodMetadata.setRequestBodyParamIndex(paramIndex);
    }
  }
}
