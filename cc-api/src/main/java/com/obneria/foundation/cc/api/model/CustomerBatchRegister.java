/*
 * Carries one entry of a batch customer registration: a phone number split into a country code and
 * its digits, the customer's id in the source system, and optionally that customer's owner there.
 * Validation rejects a missing code or phone, any non-digit character, more than 6 or 20 digits,
 * and ids below 1.
 */
package com.obneria.foundation.cc.api.model;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

@Data
public class CustomerBatchRegister implements Serializable {

    private static final long serialVersionUID = 3925942772657494317L;

    /**
     * 电话号码-国家代码
     */
    @ApiParam(value = "电话号码-国家代码", required = true)
    @NotNull(message = "电话号码-国家代码不能为空")
    @Pattern(regexp = "^\\d{1,6}$")
    private String phoneCountryCode;

    /**
     * 客户电话
     */
    @ApiParam(value = "电话号码", required = true)
    @NotNull(message = "电话号码不能为空")
    @Pattern(regexp = "^\\d{1,20}$")
    private String phone;

    /**
     * 客源端客户 ID
     */
    @NotNull(message = "来源客户编号不能为空")
    @ApiParam(value = "客源端客户 ID", required = true)
    @Min(1)
    private Long sourceCustomerId;

    /**
     * 客源端所属者id
     */
    @ApiParam(value = "客源端客户所属者ID")
    @Min(1)
    private Long sourceOwnerId;


}
