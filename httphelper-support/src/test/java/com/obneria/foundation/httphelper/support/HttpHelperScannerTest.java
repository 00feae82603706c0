/*
 * Checks the YAML route for base URLs: a temporary invokers.yml maps YamlApi to an echo server,
 * and yaml-scanner.xml is loaded into a context that has not been refreshed yet. The scanner bean
 * is then pointed at the file, and the bean for YamlApi must send ping, with its query parameter,
 * to the echo server.
 */
package com.obneria.foundation.httphelper.support;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obneria.foundation.httphelper.support.yaml.YamlApi;
import com.obneria.foundation.stubs.EchoHttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.FileSystemResource;

public class HttpHelperScannerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void scannedInterfaceIsABeanCallingTheHostOfTheYaml() throws Exception {
        EchoHttpServer echo = new EchoHttpServer(0);
        echo.start();
        File yaml = tmp.newFile("invokers.yml");
        // One services entry, whose invoker-name is YamlApi's fully qualified name and whose host
        // is the echo server's base address.
        Files.write(yaml.toPath(), ("services:\n  - invoker-name: " + YamlApi.class.getName() + "\n    host: http://127.0.0.1:"
                + echo.getPort() + "\n").getBytes(StandardCharsets.UTF_8));

        try (GenericApplicationContext context = new GenericApplicationContext()) {
            new XmlBeanDefinitionReader(context).loadBeanDefinitions("yaml-scanner.xml");
            // Added between loading and refresh because the scanner bean is created on refresh, so
            // a change made later would not reach it.
            context.getBeanDefinition("scanner").getPropertyValues().add("invokerConfig", new FileSystemResource(yaml));
            context.refresh();

            // named by the configurer's nameGenerator: the fully qualified interface name
            YamlApi api = context.getBean(YamlApi.class.getName(), YamlApi.class);
            JSONObject echoed = JSON.parseObject(api.ping("spring"));
            assertEquals("/yaml/ping", echoed.getString("path"));
            assertEquals("spring", echoed.getJSONObject("query").getString("from"));
        } finally {
            echo.stop();
        }
    }
}
