/*
 * Calls the echo service through httphelper proxies of two interfaces built by HttpProxyFactory
 * against the given base URL. It then calls once more through an EchoApi bean from a Spring
 * context, which takes its address from the context's configuration rather than from the
 * arguments.
 */
package com.obneria.foundation.examples;

import com.obneria.foundation.examples.httphelper.EchoApi;
import com.obneria.foundation.examples.httphelper.JaxrsEchoApi;
import com.obneria.foundation.httphelper.core.proxy.HttpProxyFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * httphelper proxies of EchoApi and JaxrsEchoApi calling the echo stand-in, first built by
 * HttpProxyFactory, then injected by HttpHelperScannerConfigurer (httphelper-example.xml, whose
 * YAML points at http://127.0.0.1:8081). Arguments: baseUrl id name.
 */
public class HttpHelperExample {

    public static void main(String[] args) {
        String baseUrl = args[0];
        String id = args[1];
        String name = args[2];
        // A LinkedHashMap keeps "id" before "name" in what is sent.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("name", name);

        EchoApi api = HttpProxyFactory.createInstance(EchoApi.class, baseUrl);
        // The third argument is built from the id, so "7" gives "token-7".
        System.out.println("GET    " + api.getUser(id, name, "token-" + id));
        System.out.println("POST   " + api.createUser(user));
        System.out.println("FORM   " + api.login(user));

        JaxrsEchoApi jaxrs = HttpProxyFactory.createInstance(JaxrsEchoApi.class, baseUrl);
        System.out.println("JAX-RS " + jaxrs.get(id, name));
        System.out.println("JAX-RS " + jaxrs.create(name));
        System.out.println("JAX-RS " + jaxrs.delete(id));

        // The Spring bean calls the address in httphelper-example.xml, not baseUrl, and
        // try-with-resources closes the context afterwards.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("httphelper-example.xml")) {
            System.out.println("Spring " + context.getBean(EchoApi.class).getUser(id, name, "from-spring"));
        }
    }
}
