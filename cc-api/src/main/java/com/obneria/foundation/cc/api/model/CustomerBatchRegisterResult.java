/*
 * Reports how registering one batch entry ended: a success flag, an error description, and the
 * customer id paired with its source id.
 */
package com.obneria.foundation.cc.api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CustomerBatchRegisterResult implements Serializable {

    private static final long serialVersionUID = 4462245293166690390L;

    /**
     * 登记状态
     */
    private Boolean success;

    /**
     * 错误描述
     */
    private String errDesc;

    /**
     * 客户id
     */
    private Long customerId;

    /**
     * 客源id
     */
    private Long sourceCustomerId;
}
