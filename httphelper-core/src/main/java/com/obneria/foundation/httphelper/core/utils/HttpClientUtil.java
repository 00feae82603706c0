/*
 * Sends GET, PUT, POST and DELETE requests through the shared client from HttpClientManagerUtils
 * and turns JSON response bodies into Java objects. Each public request method builds its request,
 * adds caller headers through convertMapsToHeaders, executes it and closes the response in a
 * finally block. Put and delete accept any 2xx status, while the other request methods accept only
 * 200. A rejected status is logged and thrown as HttpInvokeException carrying the code and the
 * body text. A successful JSON body goes to convertJsonToObject, which converts by reflection and
 * calls itself for nested lists, maps and objects.
 */
package com.obneria.foundation.httphelper.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.httphelper.core.HttpInvokeException;
import com.obneria.foundation.httphelper.core.annotation.DotNetEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientUtil {

    /**
     * Prefixed to the url of every request except delete's. No code in this class assigns it, so
     * with its empty value callers pass complete URLs.
     */
    private static String baseUrl = "";
    private static Logger LOGGER = LoggerFactory.getLogger(HttpClientUtil.class);

    /**
     * Returns null when a 200 response has no Content-Type, or one that is neither JSON nor
     * text/javascript. It also returns null for text/javascript unless clazz is String. With no
     * header maps passed, the request gets no caller headers.
     */
    public static <T> T getOne(String url, Class<T> clazz, Map<String, String> ... headers) throws IOException {
        T instance = null;
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpGet httpGet = new HttpGet(baseUrl + url);
        httpGet.setHeaders(convertMapsToHeaders(headers));
        CloseableHttpResponse response = httpClient.execute(httpGet);
        try {
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.getContentType() == null) return null;
                // The match runs on the whole header text with its name, e.g. "Content-Type:
                // application/json; charset=UTF-8", so a charset suffix still counts as JSON.
                if (entity.getContentType().toString().contains("application/json")) {
                    // Read in the Content-Type's charset, falling back to utf-8.
                    String jsonString = EntityUtils.toString(entity, "utf-8");
                    try {
                        // A reflection failure fails the call.
                        instance =  (T) convertJsonToObject(jsonString,clazz);
                    } catch (IllegalAccessException e) {
                        throw new HttpInvokeException(e);
                    } catch (InstantiationException e) {
                        throw new HttpInvokeException(e);
                    }
                }else if(entity.getContentType().toString().contains("Content-Type: text/javascript")){
                    if (clazz.equals(String.class)) {
                        return (T) String.valueOf(EntityUtils.toString(entity, "utf-8"));
                    }
                }else{
                    return null;
                }
            } else {
                // The body is read here, before the finally block closes the response, so the
                // message can carry the server's error text, e.g. "http code : 404, exception:Not
                // Found".
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }

        } finally {
            // Runs on every path, including the early returns and the thrown exception, so the
            // response is released. The shared client itself stays open for later calls.
            response.close();
        }
        return instance;
    }

    /**
     * Expects the body to be a JSON array and converts each element on its own, e.g.
     * [{"id":1},{"id":2}] with Foo.class gives two Foo objects. Returns null when the Content-Type
     * is missing, and an empty list when it is not JSON.
     */
    public static <T> List<T> getAll(String url, Class<T> clazz, Map<String, String>... headers) throws IOException {
        List<T> list = new ArrayList<>();
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpGet httpGet = new HttpGet(baseUrl + url);
        httpGet.setHeaders(convertMapsToHeaders(headers));
        CloseableHttpResponse response = httpClient.execute(httpGet);
        try {
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.getContentType() == null) return null;
                if (entity.getContentType().toString().contains("application/json")) {
                    String jsonString = EntityUtils.toString(entity, "utf-8");
                    JSONArray jsonArray = JSONArray.parseArray(jsonString);
                    for (Object object : jsonArray) {
                        // object.toString() gives an object element as its JSON text and a string
                        // element without quotes, so ["a","b"] with String.class yields "a" and
                        // "b".
                        T instance = convertJsonToObject(object.toString(), clazz);
                        list.add(instance);
                    }
                }
            } else {
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        } catch (IllegalAccessException e) {
            // A reflection failure fails the call rather than return a part of the list.
            throw new HttpInvokeException(e);
        } catch (InstantiationException e) {
            throw new HttpInvokeException(e);
        } finally {
            response.close();
        }

        return list;
    }

    /**
     * Keys are converted from their text, e.g. "7" with Integer.class becomes 7. Values are
     * converted from their text too: an object as its JSON, a string without quotes.
     */
    public static <K, V> Map<K, V> getMap(String url, Class<K> kClazz, Class<V> vClazz, Map<String, String> ... headers) throws IOException {
        // A HashMap, so the entries keep no order. If two keys convert to the same K, such as "1"
        // and "01" for Integer, one entry overwrites the other.
        Map<K, V> resultMap = new HashMap<>();
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpGet httpGet = new HttpGet(baseUrl + url);
        httpGet.setHeaders(convertMapsToHeaders(headers));
        CloseableHttpResponse response = httpClient.execute(httpGet);
        try{
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                // A missing Content-Type returns null, while a non-JSON type returns the empty
                // map.
                if (entity.getContentType() == null) return null;
                if (entity.getContentType().toString().contains("application/json")) {
                    String jsonString = EntityUtils.toString(entity, "utf-8");
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Set<String> keys = jsonObject.keySet();
                    // Checked exceptions cannot leave the lambda, so reflection failures are
                    // wrapped in the unchecked HttpInvokeException, which the stream passes on to
                    // the caller.
                    keys.stream().forEach(key -> {
                        try {
                            // An entry whose conversion fails fails the whole call.
                            resultMap.put(convertJsonToObject(key, kClazz), convertJsonToObject(String.valueOf(jsonObject.get(key)), vClazz));
                        } catch (IllegalAccessException e) {
                            throw new HttpInvokeException(e);
                        } catch (InstantiationException e) {
                            throw new HttpInvokeException(e);
                        }
                    });
                }
            } else {
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        }finally {
            response.close();
        }
        return resultMap;
    }

    /**
     * Each top-level value must be a JSON array, and each element becomes one V; keys are
     * converted to K as in getMap.
     */
    public static <K, V> Map<K, List<V>> getMapForParamterizedList(String url, Class<K> kClazz, Class<V> vClazz, Map<String, String> ... headers) throws IOException{

        // Filled as in getMap, e.g. {"a":[1,2]} with String and Integer gives key "a" mapped to a
        // List<Integer> of 1 and 2. A missing Content-Type returns null, and a non-JSON one
        // returns the empty map.
        Map<K, List<V>> resultMap = new HashMap<>();
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpGet httpGet = new HttpGet(baseUrl + url);
        httpGet.setHeaders(convertMapsToHeaders(headers));
        CloseableHttpResponse response = httpClient.execute(httpGet);
        try {
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.getContentType() == null) return null;
                if (entity.getContentType().toString().contains("application/json")) {
                    String jsonString = EntityUtils.toString(entity, "utf-8");
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Set<String> keys = jsonObject.keySet();
                    keys.stream().forEach(key -> {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray(key);
                            List<V> tempList = new ArrayList<>();
                            for(Object object : jsonArray){
                                // an element's text: an object as its JSON, a string without quotes
                                tempList.add(convertJsonToObject(String.valueOf(object),vClazz));
                            }
                            resultMap.put(convertJsonToObject(key, kClazz), tempList);
                        } catch (IllegalAccessException e) {
                            throw new HttpInvokeException(e);
                        } catch (InstantiationException e) {
                            throw new HttpInvokeException(e);
                        }
                    });
                }
            } else {
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }

        } finally {
            response.close();
        }
        return resultMap;
    }

    /**
     * Returns the raw body text of a 2xx response, or null when there is no entity.
     */
    public static Object put(String url, Object object, Map<String, String> ... headers) throws IOException{
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpPut httpPut = new HttpPut(baseUrl + url);
        httpPut.setHeaders(convertMapsToHeaders(headers));
        // The argument is serialized and parsed back as a JSONObject, so the body goes out as a
        // JSON object. Unlike post, there is no List branch.
        String jsonString = JSON.toJSONString(object);
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        // setHeader comes after setHeaders, so these values replace any caller header of the same
        // name.
        httpPut.setHeader("Content-type", "application/json");
        httpPut.setHeader("Accept-Charset", "UTF-8");
        StringEntity params = new StringEntity(jsonObject.toString(), "utf-8");
        params.setContentEncoding("UTF-8");
        params.setContentType("application/json");
        httpPut.setEntity(params);
        CloseableHttpResponse response = httpClient.execute(httpPut);
        try{
            // Any 2xx is a success, a 204 with no entity among them.
            if (response.getStatusLine().getStatusCode() / 100 == 2) {
                HttpEntity entity = response.getEntity();
                if (entity == null) return null;
                return EntityUtils.toString(entity, "utf-8");
            }else{
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        }finally {
            response.close();
        }
    }



    /**
     * Sends the object as JSON and converts a 200 JSON reply into clz. A reply with no
     * Content-Type, or a non-JSON one, gives null.
     */
    public static <T> T post(String url, Object object, Class<T> clz, Map<String, String> ... headers) throws IOException{
        T instance = null;
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpPost httpPost = new HttpPost(baseUrl + url);
        httpPost.setHeaders(convertMapsToHeaders(headers));
        httpPost.setHeader("charset", "utf-8");
        String jsonString = JSON.toJSONString(object);
        String paramString ;
        // Lists go out as a JSON array and anything else as a JSON object, e.g. a List of two Foo
        // becomes [{...},{...}]. When parsing yields null, the body is empty.
        if (object instanceof List) {
            JSONArray jsonArray = JSONArray.parseArray(jsonString);
            paramString = jsonArray == null ? "" : jsonArray.toString();
        } else {
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            paramString = jsonObject == null ? "" : jsonObject.toString();
        }
        httpPost.setHeader("Content-type", "application/json");
        httpPost.setHeader("Accept-Charset", "UTF-8");
        StringEntity params = new StringEntity(paramString, "utf-8");
        params.setContentEncoding("UTF-8");
        params.setContentType("application/json");
        httpPost.setEntity(params);
        CloseableHttpResponse response = httpClient.execute(httpPost);
        try {
            // Only 200 counts as success here, so a 201 or 204 reply is thrown as
            // HttpInvokeException.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.getContentType() == null) return null;
                if (entity.getContentType().toString().contains("application/json")) {
                    String responseString = EntityUtils.toString(entity, "utf-8");
                    instance =  (T) convertJsonToObject(responseString,clz);
                } else {
                    return null;
                }
            } else {
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        } catch ( InstantiationException e) {
            throw new HttpInvokeException(e);
        }catch (IllegalAccessException e) {
            throw new HttpInvokeException(e);
        }
        finally {
            response.close();
        }
        return instance;
    }

    @SafeVarargs
    public static<T> T postByForm(String url, Object object, Class<T> clz, Map<String, String> ... headers) throws IOException{
        Map<String,Object> pairMap = ObjectUtil.toMap(object);
        List<NameValuePair> pairList = new ArrayList<>();
        Set<String> keySet = pairMap.keySet();
        // Entries with null values are left out, and the rest are sent as their String.valueOf
        // text, e.g. {name="a", age=3, note=null} becomes name=a&age=3.
        keySet.forEach(key -> {
            if (null != pairMap.get(key)) {
                pairList.add(new BasicNameValuePair(key, String.valueOf(pairMap.get(key))));
            }
        });
        T instance = null;
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        HttpPost httpPost = new HttpPost(baseUrl + url);
        httpPost.setHeaders(convertMapsToHeaders(headers));
        httpPost.setHeader("charset", "utf-8");
        httpPost.setHeader("Accept-Charset", "UTF-8");
        httpPost.setEntity(new UrlEncodedFormEntity(pairList, Consts.UTF_8));
        CloseableHttpResponse response = httpClient.execute(httpPost);
        try {
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.getContentType() == null) return null;
                if (entity.getContentType().toString().contains("application/json")) {
                    String responseString = EntityUtils.toString(entity, "utf-8");
                    instance =  (T) convertJsonToObject(responseString,clz);
                } else {
                    return null;
                }
            } else {
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        } catch ( InstantiationException e) {
            throw new HttpInvokeException(e);
        }catch (IllegalAccessException e) {
            throw new HttpInvokeException(e);
        }
        finally {
            response.close();
        }
        return instance;
    }


    /**
     * Returns true on any 2xx, such as 200 or 204, and throws otherwise, so it never returns false.
     */
    public static Boolean delete(String url, Map<String, String> ... headers) throws IOException{
        CloseableHttpClient httpClient = HttpClientManagerUtils.getHttpClient();
        // The url is used as given, without baseUrl.
        HttpDelete httpDelete = new HttpDelete(url);
        httpDelete.setHeaders(convertMapsToHeaders(headers));
        CloseableHttpResponse response = httpClient.execute(httpDelete);
        try{
           if (response.getStatusLine().getStatusCode() / 100 == 2) {
                return true;
            }else{
                RuntimeException exception = new HttpInvokeException("http code : " + response.getStatusLine().getStatusCode() + ", exception:" + EntityUtils.toString(response.getEntity()));
                LOGGER.error("http code is not 200",exception);
                throw  exception;
            }
        }finally {
            response.close();
        }

    }

    /**
     * Concatenates the lines without their line breaks, so "a\nb" becomes "ab". Decodes with the
     * platform default charset.
     */
    private static String readToString(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer result = new StringBuffer();
        String line = "";
        while((line=reader.readLine())!=null)
            result.append(line);
        return new String(result);
    }


    /**
     * Turns JSON text into an instance of clazz, with checks run in order. Names containing
     * "java.lang" use a String constructor. BigDecimal and the int, long, double, float, boolean
     * and short primitives use their parsers. Every other class, and any java.lang class without a
     * String constructor, is built empty and filled field by field from the JSON keys.
     */
    public static<T> T  convertJsonToObject(String jsonString,Class<T> clazz) throws IllegalAccessException,InstantiationException {
        if(clazz.getName().contains("java.lang")){
            Class[] classes = {String.class};
            try {
                Constructor constructor = clazz.getConstructor(classes);
                // E.g. "42" with Integer.class gives new Integer("42"), and any text with
                // String.class gives that same text back.
                return (T) constructor.newInstance(jsonString);
            } catch (NoSuchMethodException e) {
                // A java.lang class without a String constructor, such as Object, is only printed
                // here and falls through to the field-by-field path below.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // the constructor refused the text, e.g. "abc" for Integer
                throw new HttpInvokeException(e.getCause());
            }
        }else if(clazz.getName().contains("java.math.BigDecimal")){
            return (T) new BigDecimal(jsonString);
        }else if(clazz.getName().equals("int")){
            return (T) Integer.valueOf(jsonString);
        }else if(clazz.getName().equals("long")){
            return (T) Long.valueOf(jsonString);
        }else if(clazz.getName().equals("double")){
            return (T) Double.valueOf(jsonString);
        }else if(clazz.getName().equals("float")){
            return (T) Float.valueOf(jsonString);
        }else if(clazz.getName().equals("boolean")){
            return (T) Boolean.valueOf(jsonString);
        }else if(clazz.getName().equals("short")){
            return (T) Short.valueOf(jsonString);
        }
        // Needs a no-argument constructor the caller can reach; a failure surfaces as
        // InstantiationException or IllegalAccessException. The object is created before parsing,
        // so unparseable text still constructs an instance that is then dropped.
        T instance = clazz.newInstance();
        JSONObject jsonObject;
        // Text that fastjson cannot parse as an object yields null instead of an exception.
        try {
            jsonObject = JSONObject.parseObject(jsonString);
        } catch (Exception e) {
            return null;
        }
        Set<String> set;
        // When parsing yields null, keySet throws and the method also returns null.
        try {
            set = jsonObject.keySet();
        } catch (Exception e) {
            return null;
        }
        // Keys are matched to field names exactly, with no renaming. Keys without a matching field
        // are skipped.
        for (String key : set) {
            Field field = null;
            try {
                field = clazz.getDeclaredField(String.valueOf(key));
            } catch (NoSuchFieldException e) {
                try {
                    // Only the direct superclass is searched. A key naming a field of Child's
                    // parent is set, while one naming a field of Child's grandparent is skipped.
                    field = clazz.getSuperclass().getDeclaredField(String.valueOf(key));
                } catch (NoSuchFieldException e1) {
                    continue;
                }

            }
            // A JSON null leaves the field at its default.
            if (jsonObject.get(key) == null) {
                continue;
            }
            // Lets private fields be written.
            field.setAccessible(true);
            Class c = field.getType();
            // Dispatch is on the field's declared type, not on the JSON value's type.
            switch (c.getName()){
                case "java.util.Date":
                case "java.sql.Date":
                    try {
                        // DateUtil chooses the pattern from the value text. A parse failure is
                        // printed and the field keeps its default.
                        SimpleDateFormat sdf = DateUtil.getSimpleDataFormat(String.valueOf(jsonObject.get(key)));
                        if(jsonObject.get(key)!=null){
                            if(c.getName().equals("java.sql.Date")){
                                Date date = new Date(sdf.parse(String.valueOf(jsonObject.get(key))).getTime());
                                field.set(instance,date);
                            }else if(c.getName().equals("java.util.Date")){
                                java.util.Date date = new java.util.Date(sdf.parse(String.valueOf(jsonObject.get(key))).getTime());
                                field.set(instance,date);
                            }

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }break;
                case "java.sql.Timestamp":
                    // Timestamp.valueOf takes only the "yyyy-mm-dd hh:mm:ss[.fffffffff]" form; any
                    // other text throws IllegalArgumentException out of this method.
                    Timestamp timestamp = Timestamp.valueOf(String.valueOf(jsonObject.get(key)));
                    field.set(instance,timestamp);
                    break;

                case"java.util.List":
                    Type listType = field.getGenericType() ;
                    // The element class comes from the declared argument, e.g. List<Foo> gives
                    // Foo.
                    Type elementType = ((ParameterizedType)listType).getActualTypeArguments()[0];
                    try {
                        // A nested generic argument such as List<List<Foo>> names no class, so
                        // ClassNotFoundException is logged and the field keeps its default.
                        Class elementClz = Class.forName(elementType.getTypeName());
                        List elementList = new ArrayList();
                        JSONArray jsonArray = jsonObject.getJSONArray(String.valueOf(key));
                        for (int i=0; i<jsonArray.size(); i++){
                            try{
                                // elements are JSON objects, e.g. [ {...}, {...} ]
                                Object element  = convertJsonToObject(JSON.toJSONString(jsonArray.getJSONObject(i)), elementClz);
                                elementList.add(element);
                            }catch (ClassCastException e){
                                // elements are plain values, e.g. [ "value" ]
                                Object element = convertJsonToObject(String.valueOf(jsonArray.get(i)),elementClz);
                                elementList.add(element);
                            }
                        }
                        field.set(instance,elementList);
                    } catch (ClassNotFoundException e) {
                        LOGGER.error(e.getMessage());
                    }break;
                case"java.util.Map":
                    Map map = new HashMap();
                    Type mapType = field.getGenericType();
                    // Key and value classes come from the declared arguments, e.g. Map<String,
                    // Integer> with {"a":"1"} becomes {"a"=1}.
                    Type keyType = ((ParameterizedType)mapType).getActualTypeArguments()[0];
                    Type valueType = ((ParameterizedType)mapType).getActualTypeArguments()[1];
                    try {
                        Class keyClz = Class.forName(keyType.getTypeName());
                        Class valueClz = Class.forName(valueType.getTypeName());
                        JSONObject mapObject = jsonObject.getJSONObject(key);
                        Set<String> keySet = mapObject.keySet();
                        keySet.stream().forEach(mapKey -> {
                            try {
                                // An entry whose conversion throws a checked reflection exception
                                // is printed and left out of the map, while the other entries are
                                // still set.
                                map.put(convertJsonToObject(mapKey, keyClz), convertJsonToObject(String.valueOf(mapObject.get(mapKey)), valueClz));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                        });
                        field.set(instance,map);
                    } catch (ClassNotFoundException e) {
                        LOGGER.error(e.getMessage());
                    }break;
                default:
                    Type fieldType = field.getGenericType();
                    try {
                        // a field declared with the type variable T takes the superclass's type argument
                        if(fieldType.getTypeName().equals("T")){
                            // Works only when clazz itself extends a parameterized class, e.g.
                            // class FooResp extends Resp<Foo> gives Foo for a field declared T
                            // data.
                            Type entityType =  ((ParameterizedType)clazz.getGenericSuperclass()).getActualTypeArguments()[0];
                            // A parameterized argument is handled only for List and Map. For any
                            // other, e.g. Set<Foo>, the field is left unset.
                            if(entityType instanceof  ParameterizedType){
                                if(((ParameterizedType) entityType).getRawType().getTypeName().equals("java.util.List")){
                                    // The value is re-serialized and parsed by fastjson as a list
                                    // of the declared element class, e.g. Resp<List<Foo>> gives a
                                    // List of Foo.
                                    field.set(instance, JSON.parseArray(JSON.toJSONString(jsonObject.get(key)), Class.forName(((ParameterizedType) entityType).getActualTypeArguments()[0].getTypeName())));
                                }else if(((ParameterizedType) entityType).getRawType().getTypeName().equals("java.util.Map")){
                                    // e.g. Resp<Map<String, Foo>> binds the value with its full type.
                                    field.set(instance, JSON.parseObject(JSON.toJSONString(jsonObject.get(key)), entityType));
                                }
                            }else{
                                Class entityClazz = Class.forName(entityType.getTypeName());
                                // Classes marked DotNetEntity go through this method's reflective
                                // mapping. Others are bound by fastjson first and fall back to
                                // this method when the value is not a JSON object or fastjson
                                // rejects it.
                                if(entityClazz.getDeclaredAnnotation(DotNetEntity.class)!=null){
                                    field.set(instance,convertJsonToObject(JSON.toJSONString(jsonObject.get(key)),entityClazz));
                                }else{
                                    try{
                                        field.set(instance,JSON.toJavaObject(jsonObject.getJSONObject(key),entityClazz));
                                    }catch (ClassCastException|JSONException e){
                                        field.set(instance,convertJsonToObject(JSON.toJSONString(jsonObject.get(key)),entityClazz));
                                    }
                                }
                            }

                        }else{
                            // The value's text is converted by calling this method again. A number
                            // 3 in an int field becomes Integer 3, and a nested JSON object passes
                            // its JSON text to be mapped field by field.
                            field.set(instance, convertJsonToObject(String.valueOf(jsonObject.get(key)), c));
                        }
                    }catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }
        return instance;
    }

    /**
     * Flattens the maps into one array, in argument order and each map's iteration order. Names
     * repeated across maps give repeated headers, e.g. {"A":"1"} and {"A":"2"} send A twice. No
     * maps give an empty array.
     */
    private static Header[] convertMapsToHeaders(Map<String, String> ... headers){
       List<Header> headerList = new ArrayList<>();
        for(int i = 0; i < headers.length; i++){
            Map<String,String> headerMap = headers[i];
            Set<String> keySet = headerMap.keySet();
            keySet.stream().forEach(key -> {
                headerList.add(new BasicHeader(key,headerMap.get(key)));
            });
        }
        return headerList.toArray(new Header[headerList.size()]);
    }


}
