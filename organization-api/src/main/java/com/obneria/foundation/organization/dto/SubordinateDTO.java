/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("下属DTO")
public class SubordinateDTO implements Serializable {

    private static final long serialVersionUID = -3468014226645878244L;
}
