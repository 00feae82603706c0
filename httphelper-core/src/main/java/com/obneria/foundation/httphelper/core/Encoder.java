package com.obneria.foundation.httphelper.core;

/**
 * interface for encoding the request
 * default system implementation is DefaultEncoder
 *
 */
public interface Encoder {
	/**
	 * Returns the Request to send. DefaultEncoder returns a new instance rather than changing the
	 * given one.
	 */
	public Request encode(Request request);
}
