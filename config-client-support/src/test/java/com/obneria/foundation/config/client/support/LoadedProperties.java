package com.obneria.foundation.config.client.support;

import com.obneria.foundation.config.client.support.spring.ConfigCenterPropertiesLoaderSupport;

import java.io.IOException;
import java.util.Properties;

/** Loads the properties of its locations, as a subclass of the loader does. */
public class LoadedProperties extends ConfigCenterPropertiesLoaderSupport {

    public Properties load() throws IOException {
        Properties properties = new Properties();
        loadProperties(properties);
        return properties;
    }
}
