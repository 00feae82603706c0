package com.obneria.foundation.httphelper.core;

import java.beans.ConstructorProperties;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Within an instance of {@link HttpHelperHandler.Factory},
 * it will create a InvocationHandler based on the service interface
 * 
 */
public class HttpHelperHandler implements InvocationHandler{

	private Map<Method,MethodHandler> methodHandlerMap;
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Proxy also routes equals, hashCode and toString here; without an entry they throw.
		MethodHandler methodHandler = methodHandlerMap.get(method);
		if(methodHandler != null){
			// args is null for a method with no parameters, as java.lang.reflect.Proxy passes it.
			return methodHandler.invoke(args);			
		}else{
			throw new HttpInvokeException("can not find methodHandler for " + method.getName());
		}
	}

	public Map<Method,MethodHandler> getMethodHandlerMap() {
		return methodHandlerMap;
	}

	@ConstructorProperties("methodHandlerMap")
	public HttpHelperHandler(final Map<Method,MethodHandler> methodHandlerMap) {
		this.methodHandlerMap = methodHandlerMap;
	}
	
	/**
	 * Factory for {@link HttpHelperHandler}
	 *
	 */
	static class Factory {
		
		/**
		 * According to the service interface, it will create a {@link HttpHelperHandler}
		 * @param targetType The service interface
		 * @param baseUrl the base url of the service
		 * @param parser implementation of {@link Parser}
		 * @param encoder implementation of {@link Encoder}
		 * @param decoder implementation of{@link Decoder}
		 * @param client implementation of{@link Client}
		 * @param retryer implementation of{@link Retryer}
		 * @return
		 */
		static HttpHelperHandler create(Class<?> targetType,String baseUrl,Parser parser,Encoder encoder,Decoder decoder, Client client, Retryer retryer){
			// Parsing happens once here. All handlers share the same encoder, client, decoder and
			// retryer instances.
			Map<Method,MethodHandler> methodHandlerMap = new HashMap<>();
			Map<Method,MethodMetadata> methodMetadataMap = parser.parse(targetType);
			methodMetadataMap.entrySet().forEach(entry->{
				MethodHandler methodHandler = new MethodHandler.HttpHelperMethodHandler(baseUrl,entry.getValue(), encoder, client, decoder, retryer);
				methodHandlerMap.put(entry.getKey(), methodHandler);
			});
			return new HttpHelperHandler(methodHandlerMap);
		}
	}
}
