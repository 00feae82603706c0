/*
 * Serializable type with no fields, only its stream version number.
 */
package com.obneria.foundation.cc.api.customer.dto;

import java.io.Serializable;

/**
 * 客户
 */
public class CustomerDTO implements Serializable {

    private static final long serialVersionUID = -6618421530742389871L;
}
