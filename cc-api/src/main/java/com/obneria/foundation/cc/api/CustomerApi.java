/*
 * Declares the JAX-RS contract for customer endpoints under /customers, with JSON in and out and
 * each reply wrapped in Result. The GET methods look up one customer, or its relation, from a
 * source number and a source-side customer id. The POST methods do batch relation lookups and
 * single or batch registration. Bean Validation annotations check parameters before an
 * implementation runs.
 */
package com.obneria.foundation.cc.api;

import com.obneria.foundation.cc.api.model.Customer;
import com.obneria.foundation.cc.api.model.CustomerBatchRegister;
import com.obneria.foundation.cc.api.model.CustomerBatchRegisterResult;
import com.obneria.foundation.cc.api.model.CustomerRegister;
import com.obneria.foundation.cc.api.model.CustomerSource;
import com.obneria.foundation.cc.api.model.Result;
import com.obneria.foundation.cc.api.model.SourceCustomerParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * 客户相关中心
 *
 */
@Api(tags = "客户API")
@Path("/customers")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface CustomerApi {
    @ApiOperation(value = "getCustomerRelation", notes = "获取客户关系", httpMethod = "GET")
    @GET
    @Valid
    @Path("customer_relation")
    Result<CustomerSource> getCustomerRelation(
            @ApiParam(value = "客户来源（1：销冠经纪，2：房产销冠，3：销冠管家，4：销冠金服）", required = true)
            @QueryParam("source") @Min(value = 1, message = "客户来源不正确") int source,
            @ApiParam(value = "客源端客户 ID", required = true)
            @QueryParam("sourceCustomerId") @NotNull(message = "来源客户编号不能为空") long sourceCustomerId);


    /**
     * Shares the "customer" path with doRegisterCustomer. The GET versus POST method tells them
     * apart.
     */
    @ApiOperation(value = "getCustomer", notes = "根据客户端客户id查询客户", httpMethod = "GET")
    @GET
    @Valid
    @Path("customer")
    Result<Customer> getCustomer(
            @ApiParam(value = "客户来源（1：销冠经纪，2：房产销冠，3：销冠管家，4：销冠金服）", required = true)
            @QueryParam("source") @Min(value = 1, message = "客户来源不正确") int source,
            @ApiParam(value = "客源端客户 ID", required = true)
            @QueryParam("sourceCustomerId") @NotNull(message = "来源客户编号不能为空") long sourceCustomerId);

    @ApiOperation(value = "getCustomersByBiz",
            notes = "根据多个客户来源、客户id、源客户所属者id 批量获取源客户id，适用于销冠经纪与房产销冠端",
            httpMethod = "POST")
    @POST
    @Valid
    @Path("customerRelationsQueryByBiz")
    Result<List<CustomerSource>> getCustomerRelationsByBiz(
            @ApiParam(value = "客户") List<CustomerSource> customerSources);


    /**
     * As above, elements of the body list are not validated.
     */
    @ApiOperation(value = "getCustomersBySourceCustomers", notes = "根据多个源客户id批量查询客户", httpMethod = "POST")
    @POST
    @Valid
    @Path("customerRelationsQueryBySourceCustomers")
    Result<List<CustomerSource>> getCustomerRelationsBySourceCustomers(
            @ApiParam(value = "源客户") List<SourceCustomerParam> sourceCustomerParams);

    @ApiOperation(value = "registerCustomer", notes = "登记客户", httpMethod = "POST")
    @POST
    @Valid
    @Path("customer")
    Result<Long> doRegisterCustomer(@Valid @BeanParam CustomerRegister register);


    @ApiOperation(value = "batchRegisterCustomer", notes = "批量登记客户", httpMethod = "POST")
    @POST
    @Valid
    @Path("customers")
    Result<List<CustomerBatchRegisterResult>> doBatchRegisterCustomer(@Valid List<CustomerBatchRegister> customerBatchRegisters,
                                                                      @QueryParam("mode") Integer mode);

}
