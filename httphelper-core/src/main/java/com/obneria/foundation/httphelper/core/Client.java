package com.obneria.foundation.httphelper.core;

import java.io.IOException;

/**
 * Client interface for executing HTTP requests
 */
public interface Client {
	
	/**
	 * execute the specific {@link Request}
	 * @param request
	 * @param options
	 * @return
	 * @throws IOException
	 */
	public Response execute(Request request,Request.Options options) throws IOException;
}
