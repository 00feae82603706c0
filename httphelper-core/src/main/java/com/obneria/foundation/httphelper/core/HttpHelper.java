/*
 * Turns a service interface into a JDK dynamic proxy. The builder collects a parser, an encoder, a
 * client, a decoder and a retryer, and build() fills each missing one with its default. target
 * then builds the helper and installs a handler that maps every parsed method to its own
 * MethodHandler.
 */
package com.obneria.foundation.httphelper.core;

import java.lang.reflect.Proxy;
import java.util.Objects;

/**
 * HttpHelper will create a object according to the interface 
 */
public class HttpHelper {
	
	private Parser parser;
	private Encoder encoder;
	private Client client;
	private Decoder decoder;
	private Retryer retryer;
	
	/**
	 * Fields are copied exactly as the builder holds them; only build() supplies defaults, so
	 * calling this constructor directly can leave fields null.
	 */
	public HttpHelper(Builder builder){
		if(Objects.isNull(builder)){
			throw new NullPointerException("builder cannot be Null");
		}
		this.parser = builder.parser;
		this.encoder = builder.encoder;
		this.client = builder.client;
		this.decoder = builder.decoder;
		this.retryer = builder.retryer;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	@SuppressWarnings("unchecked")
	private <T> T createInstance(Class<T> type,String baseUrl){
		// The proxy implements just this one type, which must be an interface, and is loaded
		// through the type's class loader. Calling a method that the parser skipped throws
		// HttpInvokeException.
		return (T) Proxy.newProxyInstance(
				type.getClassLoader(), 
				new Class<?>[]{type}, 
				HttpHelperHandler.Factory.create(type,baseUrl,parser,encoder,decoder,client,retryer));
	}

	/**
     * Configures components needed to construct a {@link HttpHelper API client}.
     */
	public static class Builder{
		private Parser parser;
		private Encoder encoder;
		private Client client;
		private Decoder decoder;
		private Retryer retryer;
		
		public Builder parser(Parser parser){
			this.parser = parser;
			return this;
		}
		public Builder encoder(Encoder encoder){
			this.encoder = encoder;
			return this;
		}
		public Builder client(Client client){
			this.client = client;
			return this;
		}
		public Builder decoder(Decoder decoder){
			this.decoder = decoder;
			return this;
		}
		public Builder retryer(Retryer retryer){
			this.retryer = retryer;
			return this;
		}
		public HttpHelper build(){
			if(Objects.isNull(this.parser)){
				this.parser = new DefaultParser();
			}
			if(Objects.isNull(this.encoder)){
				this.encoder = new DefaultEncoder();
			}
			if(Objects.isNull(this.client)){
				this.client = new DefaultClient();
			}
			if(Objects.isNull(this.decoder)){
				this.decoder = new DefaultDecoder();
			}
			if(Objects.isNull(this.retryer)){
				this.retryer = new Retryer.DefaultRetryer(0);
			}
			return new HttpHelper(this);
		}
		/**
		 * create a instance according to the interface
		 * @param type service interface to be created
		 * @param baseUrl the base url of the service
		 * @return
		 */
		public <T> T target(Class<T> type,String baseUrl){
			// Each call builds a new HttpHelper, but build() stores its defaults in this builder,
			// so later targets from the same builder reuse those component instances.
			return build().createInstance(type,baseUrl);
		}
	}

}
