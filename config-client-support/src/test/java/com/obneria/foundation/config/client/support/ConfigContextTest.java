/*
 * Seeds four items of app demo and starts config-context.xml. It then checks injected values, a
 * default for a key never written, a placeholder filled from a properties item, the properties
 * loader and change callbacks. Server start and system properties come from
 * ConfigServerTestSupport.
 */
package com.obneria.foundation.config.client.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obneria.foundation.config.client.ConfigServerTestSupport;
import com.obneria.foundation.config.client.support.spring.ConfigAnnotationBeanPostProcessor;
import com.obneria.foundation.config.client.support.spring.ConfigCenterApplicationListener;
import com.obneria.foundation.config.client.support.spring.PropertyPlaceholderConfigValidator;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/** The config context, @Config, config: locations and the properties loader, from Spring XML. */
public class ConfigContextTest extends ConfigServerTestSupport {

    @Test
    public void configContextInjectsAndWatches() throws Exception {
        write(serverItem("demo", "greeting"), "hello");
        write(serverItem("demo", "timeout"), "30");
        write(serverItem("demo", "app.properties"), "db.url=jdbc:h2:mem:app\npool=4\n");
        // A non-ASCII value checks that the text survives loading; write stored it as UTF-8.
        write(serverItem("demo", "names.properties"), "city=上海\n");

        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("config-context.xml")) {
            assertNotNull(context.getBean(ConfigCenterApplicationListener.class));
            assertNotNull(context.getBean(ConfigAnnotationBeanPostProcessor.class));
            assertNotNull(context.getBean(PropertyPlaceholderConfigValidator.class));

            ConfiguredBean bean = context.getBean(ConfiguredBean.class);
            assertEquals("hello", bean.greeting);
            // The item text 30 is converted to the int field.
            assertEquals(30, bean.timeout);
            assertEquals("4", bean.properties.getProperty("pool"));
            // No absent item exists on the server, so defaultConfig supplies fallback.
            assertEquals("fallback", bean.absent);
            // url has no @Config; its value is db.url from app.properties, and it reaches the bean
            // through setUrl.
            assertEquals("jdbc:h2:mem:app", bean.url);

            Properties loaded = context.getBean(LoadedProperties.class).load();
            assertEquals("上海", loaded.getProperty("city"));

            write(serverItem("demo", "timeout"), "45");
            // Waits up to 20 seconds for onTimeout to queue the new value; poll returns null on
            // timeout, which fails the assertEquals.
            assertEquals(Integer.valueOf(45), bean.timeouts.poll(20, TimeUnit.SECONDS));

            // a child context closing leaves the parent's watches in force
            GenericApplicationContext child = new GenericApplicationContext(context);
            child.refresh();
            child.close();
            write(serverItem("demo", "timeout"), "60");
            assertEquals(Integer.valueOf(60), bean.timeouts.poll(20, TimeUnit.SECONDS));
        }
    }
}
