/*
 * Serializable carrier pairing a source-system code with that system's customer id; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.obneria.foundation.cc.api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SourceCustomerParam implements Serializable {

    private static final long serialVersionUID = 9165709299672647168L;

    /**
     * 来源系统
     */
    private Integer source;

    /**
     * 来源系统客户id
     */
    private Long sourceCustomerId;
}
