package com.obneria.foundation.log4j.core.message;

/**
 * The log4j ThreadContext keys (and the Dubbo attachment name of REQUEST_ID) the filters keep: the
 * request's id across services, the id of this service's part of it, and this host.
 */
public enum MessageFields {
    REQUEST_ID,
    SUB_REQUEST_ID,
    HOST
}
