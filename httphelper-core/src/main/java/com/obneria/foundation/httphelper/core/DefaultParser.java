/*
 * Fills a MethodMetadata from annotations through the hooks of Parser.BaseParser. Class-level
 * annotations set the url, the K- headers, the system-time flag and the timeouts. Method-level
 * annotations set the same things, plus the HTTP method and, for form posts, a Content-Type.
 * Parameter annotations record which argument index feeds a header, a path value, a query value or
 * the request body.
 */
package com.obneria.foundation.httphelper.core;

import com.obneria.foundation.httphelper.core.annotation.CustomizedHeader;
import com.obneria.foundation.httphelper.core.annotation.HeaderParam;
import com.obneria.foundation.httphelper.core.annotation.HttpFormPost;
import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.PathParam;
import com.obneria.foundation.httphelper.core.annotation.QueryCxfListParam;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;
import com.obneria.foundation.httphelper.core.annotation.RequestBodyParam;
import com.obneria.foundation.httphelper.core.annotation.SystemTime;
import com.obneria.foundation.httphelper.core.annotation.TimeOut;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * The default parser implementation.
 *
 */
public class DefaultParser extends Parser.BaseParser {

	@Override
	public boolean checkHttpMethod(Class<?> targetType, Method method) {
		// A method qualifies only when it carries HttpInvoke itself, so methods without it get no
		// metadata from this parser.
		return method.isAnnotationPresent(HttpInvoke.class);
	}

	@Override
	public void parseAnnotationsOnClass(MethodMetadata data,Class<?> targetType,Annotation annotation) {
        // Each call handles a single annotation, and annotation types not listed here are ignored.
        if (annotation instanceof HttpInvoke) {
            HttpInvoke httpInvoke = (HttpInvoke) annotation;
            // At class level HttpInvoke contributes only the url and not the HTTP method.
            data.url(httpInvoke.url());
        }
        else if (annotation instanceof CustomizedHeader) {
            CustomizedHeader customizedHeader = (CustomizedHeader) annotation;
            // The same three header names are set by the method-level branch, so both branches
            // must stay in step.
            data.header("K-AppCode",customizedHeader.appCode());
            data.header("K-AppKey",customizedHeader.appKey());
            data.header("K-SignVer",customizedHeader.signVer());
        }
        else if (annotation instanceof SystemTime) {
            data.setSystemTime(true);
        }
        else if (annotation instanceof TimeOut) {
            TimeOut timeOut = (TimeOut) annotation;
            data.setConnectionTimeoutMillis(timeOut.connectionTimeOut());
            data.setReadTimeoutMillis(timeOut.readSocketTimeOut());
        }
	}

	@Override
	public void parseAnnotationsOnMethod(MethodMetadata data,Class<?> target,Method method,Annotation annotation) {
        if (annotation instanceof HttpInvoke) {
            HttpInvoke httpInvoke = (HttpInvoke) annotation;
            data.url(httpInvoke.url());
            // valueOf needs the annotation's method string to match a Methods constant name
            // exactly, case included, and otherwise throws IllegalArgumentException.
            data.setMethod(MethodMetadata.Methods.valueOf(httpInvoke.method()));
        }
        else if (annotation instanceof CustomizedHeader) {
            CustomizedHeader customizedHeader = (CustomizedHeader) annotation;
            data.header("K-AppCode",customizedHeader.appCode());
            data.header("K-AppKey",customizedHeader.appKey());
            data.header("K-SignVer",customizedHeader.signVer());
        }
        else if (annotation instanceof SystemTime) {
            data.setSystemTime(true);
        }
        else if (annotation instanceof TimeOut) {
        	TimeOut timeOut = (TimeOut) annotation;
            data.setConnectionTimeoutMillis(timeOut.connectionTimeOut());
            data.setReadTimeoutMillis(timeOut.readSocketTimeOut());
        }
        else if (annotation instanceof HttpFormPost) {
        	// Only the Content-Type header is set here; whether the body is URL-encoded is decided
        	// by RequestBodyParam.requiredUrlEncode.
        	data.header("Content-Type", MediaType.APPLICATION_X_WWW_FROM_URLENCODED.getName());
        }
	}

	@Override
	public void parseAnnotationsOnParams(MethodMetadata data,final Method method, final Annotation[] annotations,final int paramIndex) {
		// A parameter may carry several of these annotations, and each one is recorded against the
		// same paramIndex.
		for(Annotation annotation : annotations){
            if (annotation instanceof HeaderParam) {
                HeaderParam headParam = (HeaderParam) annotation;
                data.headerIndex(headParam.value(), paramIndex);
            }
            else if (annotation instanceof PathParam) {
                PathParam pathParam = (PathParam) annotation;
                data.pathQueryParamArgsIndex(pathParam.value(), paramIndex);
            }
            else if (annotation instanceof QueryParam) {
                QueryParam queryParam = (QueryParam) annotation;
                // An empty QueryParam value falls back to the index as the query name, so a
                // parameter at index 2 is sent as "2".
                data.queryParamArgsIndex(queryParam.value().isEmpty()?String.valueOf(paramIndex):queryParam.value(), paramIndex);
            }
            else if (annotation instanceof QueryCxfListParam) {
                // This switches the list style for the whole method and records no index for the
                // parameter.
                data.setListParamResolveType(MethodMetadata.ListParamResolveType.REPEAT);
            }
            else if (annotation instanceof RequestBodyParam) {
                data.setRequestBodyParamIndex(paramIndex);
                // The URL-encode choice travels with the body index, and it comes from whichever
                // parameter is marked as the body.
                data.setRequiredBodyUrlEncode(((RequestBodyParam) annotation).requiredUrlEncode());
            }
		}
	}

}
