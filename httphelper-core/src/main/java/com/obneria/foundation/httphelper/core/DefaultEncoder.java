/*
 * Builds a new Request whose body is the request's body object serialized as JSON, URL-encoded
 * when the request asks for it, while url, headers, charset and method are copied unchanged. A
 * null body object gives a null body on every path.
 */
package com.obneria.foundation.httphelper.core;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * encode the body of request in form of json
 *
 */
public class DefaultEncoder implements Encoder{

	private static final Logger log = LoggerFactory.getLogger(DefaultEncoder.class);
	
	@Override
	public Request encode(Request request) {
		// URL-encoded path: the JSON text is percent-encoded as UTF-8, so {"a":1} becomes
		// %7B%22a%22%3A1%7D before being turned into bytes.
		if(request.isRequiredBodyUrlEncode()){
			try {
				return Request.builder().url(request.getUrl()).
					body(request.getBodyObject() == null?null:URLEncoder.encode(JSON.toJSONString(request.getBodyObject()), "UTF-8").getBytes()).
					headers(request.getHeaders()).charset(request.getCharset()).method(request.getMethod()).build();
			} catch (UnsupportedEncodingException e) {
				// The error is logged with an empty message, and the body falls back to the plain
				// JSON in the request's charset.
				log.error("", e);
				return Request.builder().url(request.getUrl()).
					body(request.getBodyObject() == null?null:JSON.toJSONString(request.getBodyObject()).getBytes(request.getCharset())).
					headers(request.getHeaders()).charset(request.getCharset()).method(request.getMethod()).build();
			}
		}
		else{
			return Request.builder().url(request.getUrl()).
				body(request.getBodyObject() == null?null:JSON.toJSONString(request.getBodyObject()).getBytes(request.getCharset())).
				headers(request.getHeaders()).charset(request.getCharset()).method(request.getMethod()).build();			
		}
	}
}
