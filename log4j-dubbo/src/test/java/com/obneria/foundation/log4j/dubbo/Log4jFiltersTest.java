/*
 * Runs a real Dubbo round trip on a loopback port to check the logging filters. The consumer puts
 * req-42 in its ThreadContext, and the provider returns its own ThreadContext as seen while
 * serving. The test then checks the propagated id, the sub-request id and host made on the
 * provider side, and the marker lines both sides write to standard output.
 */
package com.obneria.foundation.log4j.dubbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.obneria.foundation.log4j.core.message.MessageFields;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.logging.log4j.ThreadContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A Dubbo provider and consumer on 127.0.0.1, the filters loaded by Dubbo itself. */
public class Log4jFiltersTest {

    public interface ContextService {
        /** The provider's ThreadContext while it serves the call. */
        Map<String, String> context(String name);
    }

    public static class ContextServiceImpl implements ContextService {
        @Override
        public Map<String, String> context(String name) {
            // Returned to the consumer, so the map shows the provider-side context during the
            // call.
            return ThreadContext.getImmutableContext();
        }
    }

    private static ServiceConfig<ContextService> service;
    private static ReferenceConfig<ContextService> reference;

    @BeforeClass
    public static void export() throws Exception {
        // Binds port 0 to learn a free port, then releases it for Dubbo to bind.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApplicationConfig application = new ApplicationConfig("log4j-filters-test");
        // Keeps Dubbo from opening its QoS command port alongside the test.
        application.setQosEnable(false);
        ProtocolConfig protocol = new ProtocolConfig("dubbo", port);
        protocol.setHost("127.0.0.1");

        service = new ServiceConfig<>();
        service.setApplication(application);
        // No registry: the consumer connects through the direct URL set below.
        service.setRegistry(new RegistryConfig(RegistryConfig.NO_AVAILABLE));
        service.setProtocol(protocol);
        service.setInterface(ContextService.class);
        service.setRef(new ContextServiceImpl());
        service.export();

        reference = new ReferenceConfig<>();
        reference.setApplication(application);
        reference.setInterface(ContextService.class);
        reference.setUrl("dubbo://127.0.0.1:" + port + "/" + ContextService.class.getName());
    }

    @AfterClass
    public static void unexport() {
        reference.destroy();
        service.unexport();
    }

    @Test
    public void consumerRequestIdReachesTheProviderAndTheCallIsLogged() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream lines = new ByteArrayOutputStream();
        Map<String, String> provider;
        // Set on the consumer's thread before the call; the consumer filter is expected to carry
        // it to the provider.
        ThreadContext.put(MessageFields.REQUEST_ID.name(), "req-42");
        try {
            // The stream flushes on every line, and the swap wraps only the call, so every line
            // the filters print during it lands in lines.
            System.setOut(new PrintStream(lines, true));
            provider = reference.get().context("ann");
        } finally {
            System.setOut(stdout);
            // Clears req-42 so that later tests on this thread start with an empty context.
            ThreadContext.clearMap();
        }

        assertEquals("req-42", provider.get(MessageFields.REQUEST_ID.name()));
        String sub = provider.get(MessageFields.SUB_REQUEST_ID.name());
        assertNotNull(sub);
        assertNotNull(provider.get(MessageFields.HOST.name()));

        String log = new String(lines.toByteArray(), StandardCharsets.UTF_8);
        // Consumer lines carry an empty sub-request id, while provider lines carry the provider's
        // sub id, and its boundary lines read BEGIN- and END- followed by that id.
        assertTrue(log, log.contains("INPUT|req-42||Log4jConsumerFilter|"));
        assertTrue(log, log.contains("OUTPUT|req-42||Log4jConsumerFilter|"));
        assertTrue(log, log.contains("BOUNDARY|req-42|" + sub + "|Log4jProviderFilter|BEGIN-" + sub));
        assertTrue(log, log.contains("INPUT|req-42|" + sub + "|Log4jProviderFilter|"));
        assertTrue(log, log.contains("OUTPUT|req-42|" + sub + "|Log4jProviderFilter|"));
        assertTrue(log, log.contains("BOUNDARY|req-42|" + sub + "|Log4jProviderFilter|END-" + sub));
    }
}
