package com.obneria.foundation.cc.api.customer.service;

import com.obneria.foundation.cc.api.customer.dto.CustomerDTO;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.exception.SystemException;
import com.obneria.foundation.framework.model.web.Result;

import javax.validation.constraints.NotNull;

/**
 * 客户service类
 *
 */
public interface CustomerService {


    /**
     * 从客源系统获取客源客户信息
     * @param sourceCustomerId 客源客户id
     * @return 客户信息
     * @throws BizException 业务异常
     * @throws SystemException 系统异常
     */
    Result<CustomerDTO> getCustomerFromKber(Long sourceCustomerId, String sourceCustomerCont,
                                                   String ticket) throws BizException, SystemException;

    /**
     * 从经纪系统中获取客源客户信息
     * @param sourceCustomerId 客源客户id
     * @param ownerId 所属者
     * @return 客户信息
     * @throws BizException 业务异常
     * @throws SystemException 系统异常
     */
    Result<CustomerDTO> getCustomerFromBroker(Long sourceCustomerId, String sourceCustomerCont,
                                              String ticket, @NotNull Long ownerId) throws BizException, SystemException;


    /**
     * 从房产销冠系统中获取客源客户信息
     * @param sourceCustomerId 客源客户id
     * @param ownerId 所属者
     * @return 客户信息
     * @throws BizException 业务异常
     * @throws SystemException 系统异常
     */
    Result<CustomerDTO> getCustomerFromTopsale(Long sourceCustomerId, String sourceCustomerCont,
                                               String ticket, @NotNull Long ownerId) throws BizException, SystemException;


}
