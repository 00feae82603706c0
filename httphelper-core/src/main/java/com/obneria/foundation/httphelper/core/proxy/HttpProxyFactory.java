/*
 * Creates a client for an annotated interface by configuring an HttpHelper builder. It adds a
 * JaxrsParser when the type carries Jaxrs and a DefaultRetryer with the Retry times when it
 * carries Retry, then targets the type at baseUrl. Each call uses a fresh builder.
 */
package com.obneria.foundation.httphelper.core.proxy;

import com.obneria.foundation.httphelper.core.HttpHelper;
import com.obneria.foundation.httphelper.core.Retryer;
import com.obneria.foundation.httphelper.core.annotation.Jaxrs;
import com.obneria.foundation.httphelper.core.annotation.Retry;
import com.obneria.foundation.httphelper.core.jaxrs.JaxrsParser;

public class HttpProxyFactory {

	public static <T> T createInstance(Class<T> cls, String baseUrl) {
		HttpHelper.Builder builder = HttpHelper.builder();
		// JaxRS annotation
		if (cls.isAnnotationPresent(Jaxrs.class)) {
			builder.parser(new JaxrsParser());
		}
		// retry
		if (cls.isAnnotationPresent(Retry.class)) {
			Retry annotation = cls.getAnnotation(Retry.class);
			builder.retryer(new Retryer.DefaultRetryer(annotation.times()));
		}
		return builder.target(cls, baseUrl);
	}
}
