/*
 * Unchecked exception used to wrap checked failures, such as URI syntax errors, reflection errors
 * while decoding and each failed attempt handed to the retryer, so proxy methods need not declare
 * them.
 */
package com.obneria.foundation.httphelper.core;

/**
 * This runtime exception propagates IOExceptions that occur during IO performed by HttpRequest.
 */
public class HttpInvokeException extends RuntimeException{

	private static final long serialVersionUID = 8758295763226696180L;
	
	public HttpInvokeException() {
		super();
	}

	public HttpInvokeException(String message) {
		super(message);
	}

	public HttpInvokeException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpInvokeException(Throwable cause) {
		super(cause);
	}

	protected HttpInvokeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
