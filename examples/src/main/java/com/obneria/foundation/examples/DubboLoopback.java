/*
 * Helpers that run Dubbo on the loopback address with no registry: export publishes an
 * implementation on a port, and reference builds a client pointed straight at that port. Both call
 * application, so they share one application name.
 */
package com.obneria.foundation.examples;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.ServiceConfig;

/** Dubbo on 127.0.0.1 with no registry: a service exported on a port, and its reference by direct URL. */
public final class DubboLoopback {

    private DubboLoopback() {
    }

    private static ApplicationConfig application() {
        ApplicationConfig application = new ApplicationConfig("foundation-examples");
        // With QoS off, no QoS command server is started next to each service and reference.
        application.setQosEnable(false);
        return application;
    }

    public static <T> ServiceConfig<T> export(Class<T> contract, T impl, int port) {
        ProtocolConfig protocol = new ProtocolConfig("dubbo", port);
        // Binds the provider to the loopback address only.
        protocol.setHost("127.0.0.1");
        ServiceConfig<T> service = new ServiceConfig<>();
        service.setApplication(application());
        // The N/A registry lets the service be exported without any registry.
        service.setRegistry(new RegistryConfig(RegistryConfig.NO_AVAILABLE));
        service.setProtocol(protocol);
        service.setInterface(contract);
        service.setRef(impl);
        service.export();
        return service;
    }

    public static <T> ReferenceConfig<T> reference(Class<T> contract, int port) {
        ReferenceConfig<T> reference = new ReferenceConfig<>();
        reference.setApplication(application());
        reference.setInterface(contract);
        reference.setUrl("dubbo://127.0.0.1:" + port + "/" + contract.getName());
        // Returned without get, so the caller calls get for the proxy and destroy when done.
        return reference;
    }
}
