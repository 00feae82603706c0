/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString over the three fields.
 * The phone number and its country code stay separate Strings.
 */
package com.obneria.foundation.cc.api.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 客户
 */
@Data
public class Customer implements Serializable {

    private static final long serialVersionUID = 2853167703618917346L;

    /**
     * 客户 ID
     */
    private Long id;

    /**
     * 电话号码-国家代码
     */
    private String phoneCountryCode;

    /**
     * 客户电话
     */
    private String phone;
}
