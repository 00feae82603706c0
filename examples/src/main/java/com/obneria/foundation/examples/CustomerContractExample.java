package com.obneria.foundation.examples;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.obneria.foundation.cc.api.CustomerApi;
import com.obneria.foundation.cc.api.model.Customer;
import com.obneria.foundation.cc.api.model.CustomerRegister;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.stubs.CustomerApiStub;

import java.util.Arrays;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.cxf.BusFactory;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.client.ResponseExceptionMapper;

/**
 * The customer service's CustomerApi called through CXF: its stand-in served on embedded Jetty at
 * 127.0.0.1, called through a JAXRSClientFactory proxy with a JSON provider. A BizException crosses
 * as a 400 carrying its code and message. Arguments: port source sourceCustomerId phone.
 */
public class CustomerContractExample {

    /** Server side: a BizException answered 400 with its code and message. */
    public static class BizExceptionMapper implements ExceptionMapper<BizException> {
        @Override
        public Response toResponse(BizException e) {
            return Response.status(Response.Status.BAD_REQUEST).type(MediaType.APPLICATION_JSON)
                    .entity(Result.createUnknowFail(e.getCode(), e.getMsg())).build();
        }
    }

    /** Client side: that answer thrown to the caller as the BizException it was. */
    public static class BizExceptionResponseMapper implements ResponseExceptionMapper<RuntimeException> {
        @Override
        public RuntimeException fromResponse(Response response) {
            Result<?> result = response.readEntity(Result.class);
            return new BizException(result.getCode(), result.getMessage());
        }
    }

    public static Server serve(int port) {
        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress("http://127.0.0.1:" + port + "/");
        factory.setServiceBean(new CustomerApiStub());
        factory.setProviders(Arrays.asList(new JacksonJsonProvider(), new BizExceptionMapper()));
        return factory.create();
    }

    public static CustomerApi client(int port) {
        return JAXRSClientFactory.create("http://127.0.0.1:" + port + "/", CustomerApi.class,
                Arrays.asList(new JacksonJsonProvider(), new BizExceptionResponseMapper()));
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        int source = Integer.parseInt(args[1]);
        long sourceCustomerId = Long.parseLong(args[2]);
        Server server = serve(port);
        try {
            CustomerApi customers = client(port);
            CustomerRegister register = new CustomerRegister();
            register.setSource(source);
            register.setSourceCustomerId(sourceCustomerId);
            register.setPhoneCountryCode("86");
            register.setPhone(args[3]);
            System.out.println("doRegisterCustomer: customer id " + customers.doRegisterCustomer(register).getData());
            Customer customer = customers.getCustomer(source, sourceCustomerId).getData();
            System.out.println("getCustomer: " + customer);
            System.out.println("getCustomerRelation: " + customers.getCustomerRelation(source, sourceCustomerId).getData());
            try {
                customers.getCustomer(source, sourceCustomerId + 1);
            } catch (BizException e) {
                System.out.println("getCustomer(" + (sourceCustomerId + 1) + "): BizException " + e.getCode() + " " + e.getMsg());
            }
        } finally {
            server.destroy();
            // stops the bus with its Jetty threads, so the example ends by itself
            BusFactory.getDefaultBus().shutdown(true);
        }
    }
}
