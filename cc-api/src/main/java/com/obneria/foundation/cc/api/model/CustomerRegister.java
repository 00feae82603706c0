/*
 * Describes one customer registration whose fields are bound from query parameters: the source
 * system, a phone number split into a country code and its digits, the customer's id in that
 * source, and optionally its owner there. Source, code, phone and source id are required. Source
 * and source id must be at least 1, while the owner id may be 0, unlike the batch entry, which
 * requires at least 1.
 */
package com.obneria.foundation.cc.api.model;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.QueryParam;

import lombok.Data;

/**
 * 登记客户Model
 */
@Data
public class CustomerRegister implements Serializable {

    private static final long serialVersionUID = 8828819082927659105L;

    /**
     * 客户来源
     */
    @ApiParam(value = "客户来源（1：销冠经纪，2：房产销冠，3：销冠管家 4：销冠金服）", required = true)
    @QueryParam("source")
    @Min(1)
    @NotNull(message = "客户来源不能为空")
    private Integer source;

    /**
     * 电话号码-国家代码
     */
    @ApiParam(value = "电话号码-国家代码", required = true)
    @QueryParam("phoneCountryCode")
    @NotNull(message = "电话号码-国家代码不能为空")
    @Pattern(regexp = "^\\d{1,6}$")
    private String phoneCountryCode;

    /**
     * 客户电话
     */
    @ApiParam(value = "电话号码", required = true)
    @QueryParam("phone")
    @NotNull(message = "电话号码不能为空")
    @Pattern(regexp = "^\\d{1,20}$")
    private String phone;

    /**
     * 客源端客户 ID
     */
    @ApiParam(value = "客源端客户 ID", required = true)
    @QueryParam("sourceCustomerId")
    @Min(1)
    @NotNull(message = "来源客户编号不能为空")
    private Long sourceCustomerId;

    /**
     * 客源端所属者id
     */
    @ApiParam(value = "客源端客户所属者ID")
    @QueryParam("sourceOwnerId")
    @Min(0)
    private Long sourceOwnerId;


}
