package com.obneria.foundation.examples;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A CXF JAX-RS server (cxf-provider-example.xml) with every provider of framework-web-cxf-provider
 * on OrderResource. Arguments: port oauthUrl (the OAuth user service, or its stand-in).
 */
public class CxfProviderExample {

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("cxf.port", args[0]);
        System.setProperty("oauth.url", args[1]);
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("cxf-provider-example.xml")) {
            System.out.println("Orders at http://127.0.0.1:" + args[0] + "/orders");
            Thread.currentThread().join();
        }
    }
}
