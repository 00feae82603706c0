package com.obneria.foundation.httphelper.core;

import com.obneria.foundation.httphelper.core.utils.HttpClientManagerUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * The Client implementation using HttpClient
 *
 */
public class DefaultClient implements Client{

	/**
	 * Request errors surface as HttpInvokeException for a bad url, or as IOException from the
	 * transport.
	 */
	@Override
	public Response execute(Request request, Request.Options options) throws IOException {
		HttpUriRequest httpUrlRequest;
		try {
			httpUrlRequest = toHttpUrlRequest(request,options);
			HttpResponse httpResponse = HttpClientManagerUtils.getHttpClient().execute(httpUrlRequest);
			//convert HttpResponse to Response
	        return toResponse(httpResponse);	
		} catch (URISyntaxException e) {
			// A malformed url turns into the unchecked HttpInvokeException, unlike transport
			// failures, which stay IOException.
			throw new HttpInvokeException(e);
		}
	}
	
	/**
     * convert custom {@link Request} to {@link HttpUriRequest} for HttpClient
     * @param request
     * @param options
     * @return
     * @throws URISyntaxException
     */
    private HttpUriRequest toHttpUrlRequest(Request request,Request.Options options) throws URISyntaxException{
    	RequestBuilder requestBuilder = RequestBuilder.create(request.getMethod());
    	//set the request config
    	RequestConfig requestConfig = RequestConfig.custom().
    		setConnectTimeout(options.getConnectionTimeoutMillis()).
    		setSocketTimeout(options.getReadTimeoutMillis()).
    		build();
    	// Both timeouts are in milliseconds and apply to this request only, taken from options.
    	requestBuilder.setConfig(requestConfig);
    	//set the get params
    	URI uri = new URIBuilder(request.getUrl()).build();
    	requestBuilder.setUri(uri);
    	//set the header
    	request.getHeaders().entrySet().forEach(headMap -> headMap.getValue().forEach(v -> requestBuilder.addHeader(headMap.getKey(), v)));
    	//set the body
    	if(request.getBody() != null){
        	// The body bytes are sent exactly as given; any Content-Type must already be among the
        	// request headers.
        	requestBuilder.setEntity(new ByteArrayEntity(request.getBody()));    		
    	}
    	else{
        	// Without a body an explicit Content-Length of 0 is sent, so bodiless requests still
        	// declare their length.
        	requestBuilder.addHeader("Content-Length","0");    		
    	}
        //build the result
        return requestBuilder.build();
    }
    
    /**
     * convert {@link HttpResponse} to {@link Response}
     * @param httpResponse
     * @return
     * @throws IOException
     */
	private Response toResponse(HttpResponse httpResponse) throws IOException{
		//response meta info
		StatusLine statusLine = httpResponse.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		String reason = statusLine.getReasonPhrase();
		//response headers
		Map<String,Collection<String>> headers = new HashMap<>();
		for (Header header : httpResponse.getAllHeaders()) {
			String name = header.getName();
			String value = header.getValue();
			// Repeated header names are grouped under one key, keeping their values in arrival
			// order.
			Collection<String> headerValues = headers.computeIfAbsent(name, k -> new ArrayList<>());
			headerValues.add(value);
		}
		//response body
		HttpEntity entity = httpResponse.getEntity();
		// The whole body is read into memory as a String before the Response is built, in the
		// Content-Type's charset or else UTF-8; a response with no entity, such as a 204, has none.
		String body = entity == null ? null : EntityUtils.toString(entity, "utf-8");
        return Response.builder().status(statusCode).reason(reason).headers(headers).body(body).build();
	}

}
