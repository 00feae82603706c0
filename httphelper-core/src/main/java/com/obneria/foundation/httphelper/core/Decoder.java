package com.obneria.foundation.httphelper.core;

import java.lang.reflect.Type;

/**
 * <p/>
 * Take the HTTP response body and convert it into the result object
 */
public interface Decoder {
	/**
	 * type may be generic, such as List<User>, not only a Class.
	 */
	public Object decode(Response response, Type type);
}
