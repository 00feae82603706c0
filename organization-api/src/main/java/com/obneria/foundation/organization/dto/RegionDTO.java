/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("大区DTO")
public class RegionDTO implements Serializable {

    private static final long serialVersionUID = -2280446095838947691L;
}
