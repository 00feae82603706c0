/*
 * Turns each call on a proxied interface into an HTTP request and returns the decoded response.
 * invoke builds the URL from baseurl, then the type-level HttpInvoke path, then the method-level
 * one. It then fills path placeholders, query pairs, headers and the body from the parameter
 * annotations, and picks an HttpClientUtil call from the method's HTTP verb and return type.
 * Headers are layered in order: the type's CustomizedHeader, then HeaderParam arguments, then the
 * method's CustomizedHeader, so a later layer overwrites an equal key. Without a method-level
 * HttpInvoke the call is a GET.
 */
package com.obneria.foundation.httphelper.core.proxy;

import com.obneria.foundation.httphelper.core.annotation.CustomizedHeader;
import com.obneria.foundation.httphelper.core.annotation.HeaderParam;
import com.obneria.foundation.httphelper.core.annotation.HttpFormPost;
import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.PathParam;
import com.obneria.foundation.httphelper.core.annotation.QueryCxfListParam;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;
import com.obneria.foundation.httphelper.core.annotation.RequestBodyParam;
import com.obneria.foundation.httphelper.core.annotation.SystemTime;
import com.obneria.foundation.httphelper.core.utils.HttpClientUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class HttpInvocationHandler implements InvocationHandler {
	private static final Logger logger = LoggerFactory.getLogger(HttpInvocationHandler.class);
	/**
	 * Interface whose type-level annotations (HttpInvoke, CustomizedHeader, SystemTime) apply to
	 * every call made through this handler.
	 */
	private Class<?> cls;
	/**
	 * Root of every URL; it may hold "{name}" placeholders that PathParam arguments fill.
	 */
	private String baseurl;

	public HttpInvocationHandler(Class cls, String baseurl) {
		this.cls = cls;
		this.baseurl = baseurl;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		StringBuilder urlBuilder = new StringBuilder(this.baseurl);
		// Holds the whole query part: it starts with "?" and each pair added below ends in "&".
		StringBuilder queryParam = new StringBuilder("?");
		Object requestBody = null;
		if (cls.isAnnotationPresent(HttpInvoke.class)) {
			HttpInvoke typeInvoke = cls.getAnnotation(HttpInvoke.class);
			concatUrl(urlBuilder, typeInvoke.url());
		}
		if (method.isAnnotationPresent(HttpInvoke.class)) {
			HttpInvoke methodInvoker = method.getAnnotation(HttpInvoke.class);
			concatUrl(urlBuilder, methodInvoker.url());
		}

		Map<String, String> headerMap = new HashMap<String, String>();
		if (cls.isAnnotationPresent(CustomizedHeader.class)) {
			CustomizedHeader customizedHeader = cls.getAnnotation(CustomizedHeader.class);
			fillCustomizedHeader(headerMap, customizedHeader);
		}

		// One row per parameter, aligned with args by index; a parameter may carry several
		// annotations, each handled on its own. For a method with no parameters the array is
		// empty, so args is never read.
		Annotation[][] annotations = method.getParameterAnnotations();
		for (int i = 0; i < annotations.length; i++) {
			for (int j = 0; j < annotations[i].length; j++) {
				// http header
				if (annotations[i][j].annotationType().getName().equals(HeaderParam.class.getName())
						&& args[i] != null) {
					// A null argument adds no header; the value is the argument's String.valueOf
					// text.
					HeaderParam headerParam = (HeaderParam) annotations[i][j];
					headerMap.put(headerParam.value(), String.valueOf(args[i]));
				}
				// PathParam
				if (annotations[i][j].annotationType().getName().equals(PathParam.class.getName())) {
					PathParam pathAnnotation = (PathParam) annotations[i][j];
					String url = urlBuilder.toString();
					// Replaces every "{name}" in the URL built so far, so placeholders must sit in
					// baseurl or the HttpInvoke urls. A null argument is inserted as the text
					// "null". The value is encoded as one path segment.
					url = StringUtils.replace(url, ("{" + pathAnnotation.value() + "}"),
							URLEncoder.encode(String.valueOf(args[i]), "utf-8").replace("+", "%20"));
					urlBuilder = new StringBuilder(url);
				}

				// params
				if (annotations[i][j].annotationType().getName().equals(QueryParam.class.getName())) {
					// For a Map argument the keys become the names and the annotation value is not
					// used. Null values are skipped, and every value is encoded.
					if (args[i] instanceof Map) {
						// Map<String,Object>
						Map map = (Map) args[i];
						// Pairs appear in the map's own iteration order.
						for (Object key : map.keySet()) {
							if (map.get(key) != null) {
								queryParam.append(String.valueOf(key)).append("=");
								// List values are joined with commas and encoded as one value, so
								// tags=[a,b] gives "tags=a%2Cb&".
								if (map.get(key) instanceof List) {
									queryParam.append(
											URLEncoder.encode(StringUtils.join((List) map.get(key), ","), "utf-8"));
									queryParam.append("&");
								} else {
									queryParam.append(URLEncoder.encode(String.valueOf(map.get(key)), "utf-8")).append("&");
								}

							}
						}
					} else {
						if (args[i] != null) {
							QueryParam queryParamAnnotation = (QueryParam) annotations[i][j];
							queryParam.append(queryParamAnnotation.value()).append("=");
							if (args[i] instanceof List) {
								queryParam.append(URLEncoder.encode(StringUtils.join((List) args[i], ","), "utf-8"))
										.append("&");
							} else {
								queryParam.append(URLEncoder.encode(String.valueOf(args[i]), "utf-8")).append("&");
							}
						}
					}
				}

				// QueryCxfListParam: one name=value pair per list element
				if (annotations[i][j].annotationType().getName().equals(QueryCxfListParam.class.getName())) {
					// Only List arguments are used, each element encoded, so ids=[1,2] gives
					// "ids=1&ids=2&".
					if (args[i] != null) {
						QueryCxfListParam queryCxfListParam = (QueryCxfListParam) annotations[i][j];
						// A non-List argument adds nothing.
						if (args[i] instanceof List) {
							List list = (List) args[i];
							for (Object object : list) {
								queryParam.append(queryCxfListParam.value()).append("=")
										.append(URLEncoder.encode(String.valueOf(object), "utf-8"));
								queryParam.append("&");
							}
						}

					}
				}
				if (annotations[i][j].annotationType().getName().equals(RequestBodyParam.class.getName())) {
					// Takes the raw argument, even null; if several parameters carry
					// RequestBodyParam, the last one wins.
					requestBody = args[i];
				}
			}
		}

		// Applied after the parameter loop, so its K-AppCode, K-AppKey and K-SignVer overwrite the
		// type-level values and any HeaderParam with the same names.
		if (method.isAnnotationPresent(CustomizedHeader.class)) {
			CustomizedHeader customizedHeader = method.getAnnotation(CustomizedHeader.class);
			fillCustomizedHeader(headerMap, customizedHeader);
		}

		if (cls.isAnnotationPresent(SystemTime.class) || method.isAnnotationPresent(SystemTime.class)) {
			// Added last with no trailing "&"; the value is the current time in epoch
			// milliseconds.
			queryParam.append("systime=").append(System.currentTimeMillis());
		}
		if (method.isAnnotationPresent(HttpInvoke.class)) {
			HttpInvoke invoke = method.getAnnotation(HttpInvoke.class);
			// The query part is joined only now, after every PathParam replacement, so
			// placeholders are never searched for in query values.
			urlBuilder.append(queryParam);
			logger.debug(urlBuilder.toString());
			// http method
			if (invoke.method().equalsIgnoreCase("GET")) {
				// The return type decides the response shape: List<T> reads a list of T, Map<K,V>
				// a map, and any other type a single object.
				Class returnType = method.getReturnType();
				if (returnType.equals(List.class)) {
					// Needs a generic return type such as List<User>; a raw List fails this cast.
					ParameterizedType pt = (ParameterizedType) method.getGenericReturnType();
					return HttpClientUtil.getAll(urlBuilder.toString(),
							(Class) pt.getActualTypeArguments()[0], headerMap);

				} else if (returnType.equals(Map.class)) {
					ParameterizedType pt = (ParameterizedType) method.getGenericReturnType();

					// For Map<String, List<User>> the second type argument is a ParameterizedType,
					// so its cast to Class throws and the fallback reads lists of User keyed by
					// String.
					try {
						return HttpClientUtil.getMap(urlBuilder.toString(), (Class) pt.getActualTypeArguments()[0],
								(Class) pt.getActualTypeArguments()[1], headerMap);
					} catch (ClassCastException e) {
						return HttpClientUtil.getMapForParamterizedList(urlBuilder.toString(),
								(Class) pt.getActualTypeArguments()[0],
								(Class) ((ParameterizedType) pt.getActualTypeArguments()[1])
										.getActualTypeArguments()[0],
								headerMap);
					}

				} else {
					return HttpClientUtil.getOne(urlBuilder.toString(), returnType, headerMap);
				}
			} else if (invoke.method().equalsIgnoreCase("POST")) {
				// form post
				if (method.isAnnotationPresent(HttpFormPost.class)) {
					// The body is the RequestBodyParam argument, or null if there is none;
					// HttpFormPost selects form encoding over the other post call.
					return HttpClientUtil.postByForm(urlBuilder.toString(), requestBody,
							method.getReturnType(), headerMap);
				} else {
					return HttpClientUtil.post(urlBuilder.toString(), requestBody,
							method.getReturnType(), headerMap);
				}
			} else if (invoke.method().equalsIgnoreCase("PUT")) {
				// PUT and DELETE ignore the method's return type and return whatever
				// HttpClientUtil gives.
				return HttpClientUtil.put(urlBuilder.toString(), requestBody, headerMap);
			} else if (invoke.method().equalsIgnoreCase("DELETE")) {
				return HttpClientUtil.delete(urlBuilder.toString(), headerMap);
			} else {
				// Verb matching ignores case, so "get" and "GET" both work.
				throw new IllegalArgumentException("unsupported http method: " + invoke.method());
			}
		} else {
			// With no method-level HttpInvoke the call is always a GET with the same
			// List-or-single dispatch, but without the Map case.
			urlBuilder.append(queryParam);
			Class returnType = method.getReturnType();
			if (returnType.equals(List.class)) {
				ParameterizedType pt = (ParameterizedType) method.getGenericReturnType();
				return HttpClientUtil.getAll(urlBuilder.toString(), (Class) pt.getActualTypeArguments()[0],
						headerMap);

			} else {
				return HttpClientUtil.getOne(urlBuilder.toString(), returnType, headerMap);
			}
		}
	}

	private void fillCustomizedHeader(Map<String, String> headerMap, CustomizedHeader customizedHeader) {
		// Overwrites any earlier value for these three header names.
		headerMap.put("K-AppCode", customizedHeader.appCode());
		headerMap.put("K-AppKey", customizedHeader.appKey());
		headerMap.put("K-SignVer", customizedHeader.signVer());
	}

	private void concatUrl(StringBuilder builder, String appendUrl) {
		String baseUrl = builder.toString();
		if (!StringUtils.endsWith(baseUrl, "/")) {
			builder.append("/");
		}
		if (StringUtils.startsWith(appendUrl, "/")) {
			appendUrl = StringUtils.substring(appendUrl, 1);
		}
		builder.append(appendUrl);
	}
}
