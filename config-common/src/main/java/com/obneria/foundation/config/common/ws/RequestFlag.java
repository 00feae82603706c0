/*
 * Two constants marking a message as a request or a response.
 */
package com.obneria.foundation.config.common.ws;

public enum RequestFlag {
    
    Request,
    
    Response;
    
}
