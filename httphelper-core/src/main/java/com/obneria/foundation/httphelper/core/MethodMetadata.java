/*
 * Holds the request template for one interface method and turns each call's arguments into a
 * Request. A parser fills it through the setters and the registration methods: fixed headers,
 * query, path and form values, plus maps from a name to the position of the argument that supplies
 * it. apply() copies these templates and overlays the argument values. It then builds the URL from
 * the base URL, the path pieces and the query string, fills in default content headers, and picks
 * a byte form body or a JSON body object by Content-Type. The template maps are shared by every
 * call, and apply() only reads them.
 */
package com.obneria.foundation.httphelper.core;

import com.obneria.foundation.httphelper.core.utils.NameUtil;
import com.obneria.foundation.httphelper.core.utils.ObjectUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MethodMetadata implements Serializable {
    private static final long serialVersionUID = -6950285986700039101L;
    /**
     * Set once in the constructor from NameUtil.generateMethodName.
     */
    private final String methodName;
    /**
     * apply() calls method.getName(), so this must be set before the first apply().
     */
    private Methods method;
    /**
     * Path template built up by url(). It starts empty and, once non-empty, always begins with
     * "/".
     */
    private String url;
    private int connectionTimeoutMillis;
    private int readTimeoutMillis;
    /**
     * Fixed header values keyed by header name; because each is a set, adding the same value twice
     * keeps one copy.
     */
    private final Map<String, Set<String>> headers;
    /**
     * Each ArgsIndexMap maps a name to the position, in apply()'s args array, of the argument that
     * supplies that name's value.
     */
    private final Map<String, Integer> headerArgsIndexMap;
    private final Map<String, String> queryParams;
    private final Map<String, Integer> queryParamArgsIndexMap;
    private final Map<String, String> pathParams;
    private final Map<String, Integer> pathParamArgsIndexMap;
    /**
     * Field is not Serializable, so the bean's fields are left out of serialization and the map is
     * null after deserialization, as returnType is.
     */
    private final transient Map<String, Field> queryBeanParamFieldMap;
    private final Map<String, Integer> formParamArgsIndexMap;
    private final Map<String, String> formParams;
    /**
     * Position of the argument whose fields, listed in queryBeanParamFieldMap, become query
     * values; null means there is no such argument.
     */
    private Integer queryBeanParamIndex;
    /**
     * Position of the body argument, sent as the JSON body object or flattened by ObjectUtil.toMap
     * into form fields; null means there is no body argument.
     */
    private Integer requestBodyParamIndex;
    /**
     * Copied only into the JSON-body Request; the form-body Request leaves the builder's default
     * of false.
     */
    private boolean requiredBodyUrlEncode;
    /** Set by @SystemTime: each apply() sends the time of that call as "systime". */
    private boolean systemTime;
    private transient Type returnType;
    /**
     * How a query name with several values is written; defaults to COMMA.
     */
    private ListParamResolveType listParamResolveType;

    /**
     * Starts with an empty URL, empty maps, COMMA lists, and timeouts of 3000 ms to connect and
     * 15000 ms to read, the same defaults as Request.Options().
     */
    public MethodMetadata(Method method) {
        this.methodName = NameUtil.generateMethodName(method);
        this.url = "";
        this.headers = new HashMap<>();
        this.headerArgsIndexMap = new HashMap<>();
        this.queryParams = new HashMap<>();
        this.queryParamArgsIndexMap = new HashMap<>();
        this.pathParams = new HashMap<>();
        this.pathParamArgsIndexMap = new HashMap<>();
        this.queryBeanParamFieldMap = new HashMap<>();
        this.formParamArgsIndexMap = new HashMap<>();
        this.formParams = new HashMap<>();
        this.returnType = method.getGenericReturnType();
        this.listParamResolveType = ListParamResolveType.COMMA;
        this.connectionTimeoutMillis = 3000;
        this.readTimeoutMillis = 15000;
        this.requiredBodyUrlEncode = false;
    }

    public void setReturnType(Type returnType) {
        this.returnType = returnType;
    }

    public void setMethod(Methods method){
        this.method = method;
    }

    public void setConnectionTimeoutMillis(int connectionTimeoutMillis) {
        this.connectionTimeoutMillis = connectionTimeoutMillis;
    }

    public void setReadTimeoutMillis(int readTimeoutMillis) {
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public void setQueryBeanParamIndex(Integer queryBeanParamIndex) {
        this.queryBeanParamIndex = queryBeanParamIndex;
    }

    public void setRequestBodyParamIndex(Integer requestBodyParamIndex) {
        this.requestBodyParamIndex = requestBodyParamIndex;
    }

    public void setRequiredBodyUrlEncode(boolean requiredBodyUrlEncode) {
        this.requiredBodyUrlEncode = requiredBodyUrlEncode;
    }

    public void setSystemTime(boolean systemTime) {
        this.systemTime = systemTime;
    }

    public void setListParamResolveType(ListParamResolveType listParamResolveType) {
        this.listParamResolveType = listParamResolveType;
    }

    /**
     * A null name or value is ignored, and values under one name accumulate.
     */
    public void header(String name, String value){
        if(value != null && name != null){
            Set<String> currValues = this.headers.get(name);
            if(currValues == null){
                Set<String> tempSet = new HashSet<>();
                tempSet.add(value);
                headers.put(name, tempSet);
            } else{
                currValues.add(value);
            }
        }
    }

    /**
     * A later call with the same name replaces the earlier index; the other registration methods
     * behave the same way.
     */
    public void headerIndex(String name, int index){
        this.headerArgsIndexMap.put(name, index);
    }

    public void queryParam(String name, String value){
        this.queryParams.put(name, value);
    }

    public void queryParamArgsIndex(String name, int index){
        this.queryParamArgsIndexMap.put(name, index);
    }

    public void pathParam(String name, String value){
        this.pathParams.put(name, value);
    }

    /**
     * Feeds pathParamArgsIndexMap, so it registers a path placeholder's argument, not a query one.
     */
    public void pathQueryParamArgsIndex(String name, int index){
        this.pathParamArgsIndexMap.put(name, index);
    }

    public void queryBeanParamField(String name, Field field){
        this.queryBeanParamFieldMap.put(name, field);
    }

    public void formParamArgsIndex(String name, int index){
        this.formParamArgsIndexMap.put(name, index);
    }


    /**
     * Pieces are appended in call order, and a missing leading "/" is added: url("api/") then
     * url("v1") gives "/api/v1". A null or empty piece changes nothing.
     */
    public void url(String path) {
        if(StringUtils.isEmpty(path)){
            return;
        }
        if(!path.startsWith("/")){
            url += "/";
        }
        // A trailing "/" is dropped, so the next piece's leading one is the only separator.
        if(path.endsWith("/")){
            url += path.substring(0, path.length() - 1);
        } else{
            url += path;
        }
    }

    /**
     * Builds one Request without changing this object; args must be the call's argument array,
     * indexed by the registered positions.
     */
    public Request apply(Object[] args, String baseUrl) {
        {
            // copy the value sets so per-request values never leak into the shared headers
            Map<String, Set<String>> tempHeaders = new HashMap<>();
            headers.forEach((k, v) -> tempHeaders.put(k, new HashSet<>(v)));
            // A Collection argument adds each element as its own header value; any other argument
            // adds its toString().
            headerArgsIndexMap.keySet().forEach(k -> {
                Object object = args[headerArgsIndexMap.get(k)];
                if (object instanceof Collection) {
                    Set<String> objectSet = new HashSet<>();
                    ((Collection)object).forEach(element -> objectSet.add(String.valueOf(element)));
                    if (tempHeaders.get(k) == null) {
                        tempHeaders.put(k, objectSet);
                    } else {
                        tempHeaders.get(k).addAll(objectSet);
                    }
                } else {
                    if (tempHeaders.get(k) == null) {
                        tempHeaders.put(k, new HashSet<>(Collections.singleton(object.toString())));
                    } else {
                        tempHeaders.get(k).add(object.toString());
                    }
                }
            });
            // Argument values replace fixed path values of the same name. String.valueOf turns a
            // null argument into "null". Each value is encoded as one path segment.
            Map<String, String> tempPaths = new HashMap<>(pathParams);
            pathParamArgsIndexMap.keySet().forEach(k -> {
                tempPaths.put(k, String.valueOf(args[pathParamArgsIndexMap.get(k)]));
            });
            String tempUrl = baseUrl;
            if (tempUrl.endsWith("/")) {
                tempUrl = tempUrl.substring(0, tempUrl.length() - 1);
            }
            tempUrl += this.url;
            for (Map.Entry<String, String> entry : tempPaths.entrySet()) {
                // URLEncoder writes a space as "+", which a path keeps literally, so it is
                // rewritten: "a b" becomes "a+b" and then "a%20b". Every occurrence of a
                // placeholder is replaced, and placeholders with no value stay as written.
                tempUrl = StringUtils.replace(tempUrl, "{" + entry.getKey() + "}", encode(entry.getValue()).replace("+", "%20"));
            }
            // Fixed query values seed the map; the later steps add to it or replace entries.
            Map<String, Set<String>> tempQueries = new HashMap<>();
            queryParams.entrySet().forEach(entry -> {
                tempQueries.put(entry.getKey(), new HashSet<>(Collections.singleton(entry.getValue())));
            });
            // Added before the argument values, so a Collection or plain argument registered as
            // "systime" adds to this value rather than replacing it.
            if (systemTime) {
                tempQueries.put("systime", new HashSet<>(Collections.singleton(String.valueOf(System.currentTimeMillis()))));
            }
            for (Map.Entry<String, Integer> entry : queryParamArgsIndexMap.entrySet()) {
                Object object = args[entry.getValue()];
                Set<String> tempSet = new HashSet<>();
                if (object instanceof Collection) {
                    ((Collection)object).forEach(element -> tempSet.add(String.valueOf(element)));
                    if (tempQueries.get(entry.getKey()) == null) {
                        tempQueries.put(entry.getKey(), tempSet);
                    } else {
                        tempQueries.get(entry.getKey()).addAll(tempSet);
                    }
                } else if (object instanceof Map) {
                    ((Map)object).entrySet().forEach(entry1 -> {
                        // A Map argument ignores its registered name: each entry becomes its own
                        // query name with one value, replacing earlier values, so {page:1} gives
                        // page=1.
                        tempQueries.put((String) ((Map.Entry)entry1).getKey(), new HashSet<>(Collections.singleton(String.valueOf(((Map.Entry)entry1).getValue()))));
                    });
                } else {
                    // A null argument is sent as the text "null".
                    tempSet.add(String.valueOf(object));
                    if (tempQueries.get(entry.getKey()) == null) {
                        tempQueries.put(entry.getKey(), tempSet);
                    } else {
                        tempQueries.get(entry.getKey()).addAll(tempSet);
                    }
                }
            }
            if (queryBeanParamIndex != null && args[queryBeanParamIndex] != null) {
                // Fields are read reflectively from the bean argument and replace query values of
                // the same name; a null bean adds none.
                queryBeanParamFieldMap.keySet().forEach(k -> {
                    try {
                        Field field = queryBeanParamFieldMap.get(k);
                        field.setAccessible(true);
                        tempQueries.put(k, Collections.singleton(String.valueOf(field.get(args[queryBeanParamIndex]))));
                    } catch (IllegalAccessException e) {
                        throw new HttpInvokeException(e);
                    }
                });
            }
            // A "?" is added unless the URL already ends with one, and the last "&" is trimmed
            // after the loop: "/a" with {q:[x]} becomes "/a?q=x& " and then "/a?q=x".
            if (!tempUrl.endsWith("?")) {
                tempUrl += "?";
            }
            // COMMA turns {a:[1,2]} into "a=1%2C2", and REPEAT turns it into "a=1&a=2"; each value
            // is URL-encoded. The order of values within a set is unspecified.
            for (Map.Entry<String, Set<String>> entry : tempQueries.entrySet()) {
                // Both checks run, but only the one matching the setting writes anything.
                if (listParamResolveType.equals(ListParamResolveType.COMMA)) {
                    tempUrl += entry.getKey() + "=" + encode(StringUtils.join(entry.getValue(), ",")) + "&";
                }
                if (listParamResolveType.equals(ListParamResolveType.REPEAT)) {
                    for (String s : entry.getValue()) {
                        tempUrl += entry.getKey() + "=" + encode(s) + "&";
                    }
                }
            }
            if (tempUrl.endsWith("&")) {
                tempUrl = tempUrl.substring(0, tempUrl.length() - 1);
            }
            // These defaults fill only missing headers, so a fixed or argument Content-Type takes
            // precedence; JSON is the default body type.
            tempHeaders.computeIfAbsent("Content-Type", k -> Collections.singleton(MediaType.APPLICATION_JSON.getName()));
            tempHeaders.computeIfAbsent("Accept-Charset", k -> Collections.singleton("UTF-8"));
            tempHeaders.computeIfAbsent("Accept", k -> Collections.singleton(MediaType.APPLICATION_JSON.getName()));
            byte[] tempBody = null;
            Object tempBodyObject = null;
            // The test asks whether the header set holds the form media type string exactly; a
            // value with added parameters fails both this test and the JSON test below.
            if (tempHeaders.get("Content-Type").contains(MediaType.APPLICATION_X_WWW_FROM_URLENCODED.getName())) {
                // Form fields are layered with later ones winning: fixed values, then indexed
                // arguments, then the body argument's entries. For example, fixed a=1, argument
                // a=2 and body {a:3} send a=3.
                Map<String, String> tempForms = new HashMap<>(formParams);
                formParamArgsIndexMap.entrySet().forEach(entry -> {
                    tempForms.put(entry.getKey(), String.valueOf(args[entry.getValue()]));
                });
                if (requestBodyParamIndex != null) {
                    Object formObject = args[requestBodyParamIndex];
                    Map<String, Object> objectMap = ObjectUtil.toMap(formObject);
                    objectMap.entrySet().forEach(entry -> {
                        tempForms.put(entry.getKey(), String.valueOf(entry.getValue()));
                    });
                }
                List<NameValuePair> nameValuePairList = new ArrayList<>();
                tempForms.entrySet().forEach(entry -> {
                    nameValuePairList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                });
                // URLEncodedUtils form-encodes each pair with UTF-8 and joins the pairs with "&".
                // Pair order follows HashMap iteration.
                String encodedString = URLEncodedUtils.format(nameValuePairList, Charset.forName("UTF-8"));
                // URL-encoded text is plain ASCII, so the platform charset used by getBytes() does
                // not change the bytes.
                tempBody = encodedString.getBytes();
            } else if (tempHeaders.get("Content-Type").contains(MediaType.APPLICATION_JSON.getName())) {
                // Without a body argument, the JSON Request carries a null body object.
                if (requestBodyParamIndex != null) {
                    tempBodyObject = args[requestBodyParamIndex];
                }
            } else {
                // Any other Content-Type throws, and the message quotes the header's first value.
                throw new HttpInvokeException("不支持<" + tempHeaders.get("Content-Type").toArray()[0] + ">格式");
            }
            // Only the form branch sets tempBody, so this Request carries bytes and no body
            // object.
            if (tempBody != null) {
                return Request.builder()
                        .url(tempUrl)
                        .body(tempBody)
                        .charset(Charset.forName("UTF-8"))
                        .headers(tempHeaders)
                        .method(method.getName())
                        .build();
            }
            return Request.builder()
                    .url(tempUrl)
                    .charset(Charset.forName("UTF-8"))
                    .headers(tempHeaders)
                    .method(method.getName())
                    .bodyObject(tempBodyObject)
                    .reqiredBodyUrlEncode(requiredBodyUrlEncode)
                    .build();
        }
    }

    /** A query value URL-encoded as UTF-8, as the form bodies and HttpInvocationHandler do. */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this wrap is not expected to run.
            throw new HttpInvokeException(e);
        }
    }

    /**
     * Each constant's string equals its own name, and apply() sends that string as the request
     * method.
     */
    public enum Methods{
        GET("GET"),POST("POST"),PUT("PUT"),DELETE("DELETE");

        private String name;

        Methods(String name){
            this.name = name;
        }

        public String getName(){
            return this.name;
        }
    }

    public enum ListParamResolveType{
        REPEAT, COMMA;
    }

    public String getMethodName() {
        return methodName;
    }

    public Methods getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getConnectionTimeoutMillis() {
        return connectionTimeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    /**
     * The getters return the live maps, so changes made through them alter the template that every
     * later apply() uses.
     */
    public Map<String, Set<String>> getHeaders() {
        return headers;
    }

    public Map<String, Integer> getHeaderArgsIndexMap() {
        return headerArgsIndexMap;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, Integer> getQueryParamArgsIndexMap() {
        return queryParamArgsIndexMap;
    }

    public Map<String, String> getPathParams() {
        return pathParams;
    }

    public Map<String, Integer> getPathParamArgsIndexMap() {
        return pathParamArgsIndexMap;
    }

    public Map<String, Field> getQueryBeanParamFieldMap() {
        return queryBeanParamFieldMap;
    }

    public Map<String, Integer> getFormParamArgsIndexMap() {
        return formParamArgsIndexMap;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public Integer getQueryBeanParamIndex() {
        return queryBeanParamIndex;
    }

    public Integer getRequestBodyParamIndex() {
        return requestBodyParamIndex;
    }

    public boolean isRequiredBodyUrlEncode() {
        return requiredBodyUrlEncode;
    }

    public Type getReturnType() {
        return returnType;
    }

    public ListParamResolveType getListParamResolveType() {
        return listParamResolveType;
    }
}
