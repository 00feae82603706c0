/*
 * Holds one server address as a host plus an optional port, and builds the text id that toString,
 * hashCode and equals all rely on. parse reads one "host[:port]" entry. toNodes splits a
 * comma-separated list into nodes, logging and skipping any entry that fails to parse.
 */
package com.obneria.foundation.config.client.internal;

import com.obneria.foundation.config.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 地址节点对象
 */
public class Node {
    
    private static final Logger LOG =LoggerFactory.getLogger(Node.class);
    
    /**
     * ip或域名
     */
    private final String host;
    /**
     * 端口
     */
    private final Integer port;
    /**
     * 节点标识，在初始化时就计算好了
     */
    String id;

    public Node(String host, Integer port) {
        this.host = host;
        this.port = port;
        createId(host, port);
    }

    /**
     * Sets the id field as a side effect. A missing or non-positive port gives just the host, so
     * new Node("a", 0) and new Node("a", null) both get id "a"; a port of 80 gives "a:80".
     */
    private String createId(String host, Integer port) {
        if (port == null || port <= 0) {
            id = host;
        }else{
            id = host + ":" + String.valueOf(port);
        }
        return id;
    }
    
    @Override
    public String toString(){
        return id != null ? id : createId(host, port);
    }
    
    @Override
    public int hashCode(){
        return id != null ? id.hashCode() : createId(host, port).hashCode();
    }
    
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof Node)) return false;
        Node other = (Node) obj;
        // The same id, as hashCode uses: no port and a port of zero or below are alike.
        return Objects.equals(toString(), other.toString());
    }
    
    /**
     * Unboxes port, so calling this on a node built without a port throws NullPointerException.
     */
    public int getPort(){
        return port;
    }

    public String getHost(){
    	return host;
    }
    
    public static Node parse(String value){
        try{
            value = value.trim();
            String host = value;
            Integer port = null;
            int i = value.indexOf(':');
            if(i>-1){
                host = value.substring(0, i);
                // Everything after the first colon must be an integer. "h:80" gives port 80, while
                // "h:" or "h:1:2" throws and ends up as IllegalArgumentException; a null value
                // does too.
                port = Integer.valueOf(value.substring(i+1));
            }
            return new Node(host, port);
        }catch(Exception e){
            throw new IllegalArgumentException("invalid node string:"+value);
        }
    }
    
    public static List<Node> toNodes(String value){
        if(!StringUtils.hasText(value)){
            return Collections.emptyList();
        }
        String[] arr = value.trim().split(",");
        // Input such as "," passes hasText but splits to an empty array.
        if (arr == null || arr.length == 0) {
            return Collections.emptyList();
        }
        List<Node> list = new ArrayList<Node>(6);
        for(String s : arr){
            try{
            	list.add(parse(s));
            }
            catch(IllegalArgumentException e){
                LOG.error(e.getMessage());
            }
        }
        return list;
    }
}
