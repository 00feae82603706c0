/*
 * Lists the categories a ConfigClientException can report.
 */
package com.obneria.foundation.config.client.common;

public enum ErrorCode {

    NETWORK_ERR,

    BAD_REQUEST,

    SERVER_ERROR,

    PARAM_INVALID,
    
    DATA_PARSE_ERROR;
}
