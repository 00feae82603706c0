/*
 * Sends one HTTP request with a Request-ID header to a CXF resource, which calls a Dubbo service,
 * so both log lines should carry that id. The Dubbo service is exported and referenced through
 * DubboLoopback. The CXF server gets the reference's proxy and CxfThreadContextFilter, and
 * everything is shut down in the finally block.
 */
package com.obneria.foundation.examples;

import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.obneria.foundation.log4j.cxf.CxfThreadContextFilter;

import java.util.Collections;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.apache.cxf.BusFactory;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One request id on every log line (log4j2.xml prints %X{REQUEST_ID}): a CXF resource with
 * CxfThreadContextFilter calls a Dubbo service, whose consumer and provider filters carry the id
 * on. Arguments: cxfPort dubboPort requestId; the example sends one request with that Request-ID.
 */
public class LogContextExample {

    /**
     * Shared by the resource and the provider, so both of their log lines go to the same logger.
     */
    private static final Logger LOG = LogManager.getLogger(LogContextExample.class);

    /**
     * The Dubbo contract that the resource calls and GreetingServiceImpl implements.
     */
    public interface GreetingService {
        String greet(String name);
    }

    public static class GreetingServiceImpl implements GreetingService {
        @Override
        public String greet(String name) {
            LOG.info("Dubbo provider greets {}", name);
            return "hello " + name;
        }
    }

    @Path("/greet")
    public static class GreetingResource {
        private final GreetingService greetingService;

        /**
         * The resource needs the Dubbo proxy, so it is built by hand rather than by CXF.
         */
        GreetingResource(GreetingService greetingService) {
            this.greetingService = greetingService;
        }

        @GET
        @Path("/{name}")
        @Produces("text/plain")
        public String greet(@PathParam("name") String name) {
            // Logged on the CXF side before the Dubbo call; the provider logs its own line in
            // greet.
            LOG.info("CXF resource calls Dubbo for {}", name);
            return greetingService.greet(name);
        }
    }

    public static void main(String[] args) {
        int cxfPort = Integer.parseInt(args[0]);
        int dubboPort = Integer.parseInt(args[1]);
        // args[0] is the CXF port, args[1] the Dubbo port and args[2] the request id.
        ServiceConfig<GreetingService> service = DubboLoopback.export(GreetingService.class, new GreetingServiceImpl(),
                dubboPort);
        ReferenceConfig<GreetingService> reference = DubboLoopback.reference(GreetingService.class, dubboPort);

        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress("http://127.0.0.1:" + cxfPort + "/");
        factory.setResourceClasses(GreetingResource.class);
        // A singleton provider makes CXF serve every request with this one instance, which holds
        // the proxy.
        factory.setResourceProvider(GreetingResource.class,
                new SingletonResourceProvider(new GreetingResource(reference.get())));
        // The filter is the only provider; the response is plain text, so no JSON provider is
        // needed.
        factory.setProviders(Collections.singletonList(new CxfThreadContextFilter()));
        Server server = factory.create();
        try {
            // A request to /greet/ann carrying args[2] in the Request-ID header, answered with
            // "hello ann".
            String reply = WebClient.create("http://127.0.0.1:" + cxfPort + "/greet/ann").header("Request-ID", args[2])
                    .get(String.class);
            System.out.println("reply: " + reply);
        } finally {
            // The HTTP side stops first, so no request reaches the Dubbo reference after it is
            // destroyed.
            server.destroy();
            // stops the bus with its Jetty threads, so the example ends by itself
            BusFactory.getDefaultBus().shutdown(true);
            // The Dubbo reference is released before the service is unexported, as in the other
            // Dubbo examples.
            reference.destroy();
            service.unexport();
        }
    }
}
