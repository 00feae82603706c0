/*
 * Three message-kind constants with no fields or behavior of their own.
 */
package com.obneria.foundation.config.common.ws;

public enum MsgType {
    
    GET_CFG,
    
    SUBSCRIBE_CFG, 
    
    CFG_MODIFIED_NOTIFY;
    
}
