/*
 * Supplies one process-wide SubscriberRegistry, built lazily through a holder class: the JVM
 * initializes the holder once, on the first call, so creation needs no locking.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.internal.SubscriberRegistry;

public final class SubscriberRegistryFactory {

    private SubscriberRegistryFactory() {
    }

    public static SubscriberRegistry getSubscriberRegistryInstance() {
        return SubscriberRegistryHolder.subscriberRegistry;
    }

    private static final class SubscriberRegistryHolder {

        private static final SubscriberRegistry subscriberRegistry = new ConfigSubscriberRegistry(ConfigStoreType.getConfigStoreList(), new ConfigSubscriberListener());
    }
}
