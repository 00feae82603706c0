package com.obneria.foundation.log4j.core.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;

public final class Utils {

    private Utils() {
    }

    /** A new unique id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** This host's address; the loopback address when the host's name does not resolve. */
    public static String getHostAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }
}
