/*
 * Property keys under which the logging filter stores its request record and extra data on the
 * request context.
 */
package com.obneria.foundation.framework.web.cxf.provider.data.sync;

public interface DataSyncLogConstant {
    String REQUEST_DATA = "requestData";

    String REQUEST_EXTDATA = "Request-extData";
}
