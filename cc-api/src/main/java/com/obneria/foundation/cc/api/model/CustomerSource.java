/*
 * Links a customer id to the source it came from, to its id in that source and to its owner there.
 */
package com.obneria.foundation.cc.api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CustomerSource implements Serializable {

    private static final long serialVersionUID = -948609188718445370L;

    /**
     * 客户id
     */
    private Long customerId;

    /**
     * 客户来源
     */
    private Integer source;

    /**
     * 源客户id
     */
    private Long sourceCustomerId;

    /**
     * 源客户所属者id
     */
    private Long sourceOwnerId;
}
