/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("大区创建DTO")
public class RegionCreateDTO implements Serializable {

    private static final long serialVersionUID = -7515640131469886886L;
}
