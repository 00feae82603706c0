/*
 * Customer source systems, each with a fixed integer code and a Chinese display label;
 * valueOf(int) maps a stored code back to its constant.
 */
package com.obneria.foundation.cc.constants;

public enum CustomerSourceEnum {
    /**
     * 销冠经纪
     */
    BROKER(1, "销冠经纪"),
    /**
     * 房产销冠
     */
    BUILDING_SAAS(2, "房产销冠"),
    /**
     * 销冠管家
     */
    KBER(3, "销冠管家"),
    /**
     * 销冠金服
     */
    XGJF(4, "销冠金服");

    private int code;
    private String info;

    CustomerSourceEnum(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Overloads the built-in valueOf(String) by parameter type and scans the constants in
     * declaration order.
     */
    public static CustomerSourceEnum valueOf(int code){
        for(CustomerSourceEnum item : CustomerSourceEnum.values()){
            if(item.getCode() == code){
                return item;
            }
        }
        // An unknown code, such as 0 or 5, yields null rather than an exception, so callers must
        // check for null.
        return null;
    }
}
