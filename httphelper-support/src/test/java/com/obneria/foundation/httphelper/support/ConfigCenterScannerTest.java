/*
 * Checks that a scanned interface takes its base URL from the config centre. An echo server's
 * address is written into item demo/http.properties as echo.host before config-center-scanner.xml
 * loads, and CenterApi.ping must then arrive at /center/ping, the type's URL followed by the
 * method's.
 */
package com.obneria.foundation.httphelper.support;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.obneria.foundation.config.client.ConfigServerTestSupport;
import com.obneria.foundation.httphelper.support.configcenter.CenterApi;
import com.obneria.foundation.stubs.EchoHttpServer;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigCenterScannerTest extends ConfigServerTestSupport {

    @Test
    public void baseUrlIsReadFromTheConfigCentre() throws Exception {
        EchoHttpServer echo = new EchoHttpServer(0);
        echo.start();
        write(serverItem("demo", "http.properties"), "echo.host=http://127.0.0.1:" + echo.getPort() + "\n");

        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("config-center-scanner.xml")) {
            CenterApi api = context.getBean(CenterApi.class);
            assertEquals("/center/ping", JSON.parseObject(api.ping()).getString("path"));
        } finally {
            // Runs even when the context fails to start.
            echo.stop();
        }
    }
}
