/*
 * Unchecked ClassCastException subtype whose message is the string passed in.
 */
package com.obneria.foundation.framework.web.cxf.provider.etag;

public class MissingETaggedInterfaceException extends ClassCastException {

    public MissingETaggedInterfaceException(String clazz) {
        super(clazz);
    }
}
