/*
 * Stand-in for the customer service's CustomerApi, which runs in the customer service (this
 * product's own, not to be had here): customers registered in memory by doRegisterCustomer, found
 * by getCustomer and getCustomerRelation; an unknown source customer is a BizException. The other
 * calls are not served.
 */
package com.obneria.foundation.stubs;

import com.obneria.foundation.cc.api.CustomerApi;
import com.obneria.foundation.cc.api.model.Customer;
import com.obneria.foundation.cc.api.model.CustomerBatchRegister;
import com.obneria.foundation.cc.api.model.CustomerBatchRegisterResult;
import com.obneria.foundation.cc.api.model.CustomerRegister;
import com.obneria.foundation.cc.api.model.CustomerSource;
import com.obneria.foundation.cc.api.model.Result;
import com.obneria.foundation.cc.api.model.SourceCustomerParam;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.ApiResponseCode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CustomerApiStub implements CustomerApi {

    /** "source:sourceCustomerId" to the registration, with its customer id. */
    private final Map<String, CustomerSource> sources = new ConcurrentHashMap<>();
    private final Map<Long, Customer> customers = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    private static <T> Result<T> ok(T data) {
        Result<T> result = new Result<>();
        result.setData(data);
        return result;
    }

    private CustomerSource source(int source, long sourceCustomerId) {
        CustomerSource found = sources.get(source + ":" + sourceCustomerId);
        if (found == null) {
            BizException.fail(ApiResponseCode.PARA_ERR, "no customer " + sourceCustomerId + " from source " + source);
        }
        return found;
    }

    @Override
    public Result<CustomerSource> getCustomerRelation(int source, long sourceCustomerId) {
        return ok(source(source, sourceCustomerId));
    }

    @Override
    public Result<Customer> getCustomer(int source, long sourceCustomerId) {
        return ok(customers.get(source(source, sourceCustomerId).getCustomerId()));
    }

    /** Registers the source customer; the data is its customer id. */
    @Override
    public Result<Long> doRegisterCustomer(CustomerRegister register) {
        Customer customer = new Customer();
        customer.setId(ids.incrementAndGet());
        customer.setPhoneCountryCode(register.getPhoneCountryCode());
        customer.setPhone(register.getPhone());
        customers.put(customer.getId(), customer);

        CustomerSource source = new CustomerSource();
        source.setCustomerId(customer.getId());
        source.setSource(register.getSource());
        source.setSourceCustomerId(register.getSourceCustomerId());
        source.setSourceOwnerId(register.getSourceOwnerId());
        sources.put(register.getSource() + ":" + register.getSourceCustomerId(), source);
        return ok(customer.getId());
    }

    @Override
    public Result<List<CustomerSource>> getCustomerRelationsByBiz(List<CustomerSource> customerSources) {
        throw new UnsupportedOperationException("not served by the stand-in");
    }

    @Override
    public Result<List<CustomerSource>> getCustomerRelationsBySourceCustomers(List<SourceCustomerParam> params) {
        throw new UnsupportedOperationException("not served by the stand-in");
    }

    @Override
    public Result<List<CustomerBatchRegisterResult>> doBatchRegisterCustomer(List<CustomerBatchRegister> registers,
            Integer mode) {
        throw new UnsupportedOperationException("not served by the stand-in");
    }
}
