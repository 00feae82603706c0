package com.obneria.foundation.httphelper.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.httphelper.core.utils.HttpClientUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link Decoder}
 * based on fastjson
 *
 */
public class DefaultDecoder implements Decoder{

	/**
	 * Only List and Map parameterized types are decoded; any other generic type returns null.
	 */
	@Override
	public Object decode(Response response, Type returnType) {
		//is ParameterizedType such as List<User> or Map<Integer,User>
		if(returnType instanceof ParameterizedType){
			//ParameterizedType<List> such as List<User> 
			if(((ParameterizedType) returnType).getRawType().getTypeName().equals("java.util.List")){
				// Each array element is converted on its own to the first type argument, e.g. User
				// for List<User>. One failing element aborts the whole list.
				List list = new ArrayList();
				JSONArray jsonArray = JSON.parseArray(response.getBody());
				jsonArray.forEach(json -> {
					try {
						Object object = HttpClientUtil.convertJsonToObject(json.toString(),(Class) ((ParameterizedType) returnType).getActualTypeArguments()[0]);
						list.add(object);
					} catch (IllegalAccessException | InstantiationException e) {
						throw new HttpInvokeException(e);
					}
				});
				return list;
			}
			//ParameterizedType<Map> such as Map<Integer,User>
			else if(((ParameterizedType) returnType).getRawType().getTypeName().equals("java.util.Map")){
				// Each key string goes to type argument 0 and each value's text, an object as its
				// JSON and a string without quotes, to type argument 1.
				Map map = new HashMap();
				JSONObject jsonObject = JSON.parseObject(response.getBody());
				Set<String> keys = jsonObject.keySet();
				keys.forEach(key ->{
					try {
						map.put(HttpClientUtil.convertJsonToObject(key,(Class) ((ParameterizedType) returnType).getActualTypeArguments()[0]), 
								HttpClientUtil.convertJsonToObject(String.valueOf(jsonObject.get(key)), (Class) ((ParameterizedType) returnType).getActualTypeArguments()[1]));
					} catch (IllegalAccessException | InstantiationException e) {
						throw new HttpInvokeException(e);
					}
				});
				return map;
			}else{
				return null;
			}
		}else{
			try {
				// A non-generic return type is cast to Class and converted directly.
				return HttpClientUtil.convertJsonToObject(response.getBody(),(Class) returnType);
			} catch (IllegalAccessException | InstantiationException e) {
				throw new HttpInvokeException(e);
			}
		}
	}

}
