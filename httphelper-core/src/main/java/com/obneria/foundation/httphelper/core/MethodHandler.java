/*
 * Runs one proxied call. The method's metadata and arguments become a Request, which is encoded if
 * it has no body yet, sent with the method's timeouts and decoded to its return type. Failed
 * attempts are passed to a per-call copy of the retryer.
 */
package com.obneria.foundation.httphelper.core;

import java.beans.ConstructorProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Method Handler for a specific class of http api
 * The instance of MethodHandler will be stored in {@link HttpHelperHandler}
 * keyed by the method
 *
 */
public interface MethodHandler {
	
    Object invoke(Object[] argv) throws Throwable;
    
    class HttpHelperMethodHandler implements MethodHandler{
    	
    	private static final Logger log = LoggerFactory.getLogger(HttpHelperMethodHandler.class);

		private String baseUrl;
		private MethodMetadata methodMetadata;
		private Encoder encoder;
		private Client client;
		private Decoder decoder;
		private Retryer retryer;
		
		@Override
		public Object invoke(Object[] args) throws Throwable {
			Request request = methodMetadata.apply(args,baseUrl);
			log.debug("request url:  " + request.getUrl());
			// The encoder runs only when apply left the body null; a request that already has
			// bytes is sent as is.
			if(request.getBody() == null){
				request = encoder.encode(request);
			}
			Request.Options options = new Request.Options(methodMetadata.getConnectionTimeoutMillis(),methodMetadata.getReadTimeoutMillis());
			
			// The shared retryer is never used directly; each call retries on its own clone.
			Retryer tempRetryer = retryer.clone();
			// The loop ends only with a decoded result or when retry throws. Any exception, a
			// decode error included, is wrapped again and the whole request is sent again.
			while (true) {
			    try {
					Response response = client.execute(request, options);
					return decoder.decode(response,methodMetadata.getReturnType());
			    } catch (Exception e) {
			    	tempRetryer.retry(new HttpInvokeException(e));
			    }
			}						
		}

		public String getBaseUrl() {
			return baseUrl;
		}

		public MethodMetadata getMethodMetadata() {
			return methodMetadata;
		}

		public Encoder getEncoder() {
			return encoder;
		}

		public Client getClient() {
			return client;
		}

		public Decoder getDecoder() {
			return decoder;
		}

		public Retryer getRetryer() {
			return retryer;
		}

		@ConstructorProperties({"baseUrl", "methodMetadata", "encoder", "client", "decoder", "retryer"})
		public HttpHelperMethodHandler(final String baseUrl, final MethodMetadata methodMetadata, final Encoder encoder,
				final Client client, final Decoder decoder, final Retryer retryer) {
			this.baseUrl = baseUrl;
			this.methodMetadata = methodMetadata;
			this.encoder = encoder;
			this.client = client;
			this.decoder = decoder;
			this.retryer = retryer;
		}
	}
}
