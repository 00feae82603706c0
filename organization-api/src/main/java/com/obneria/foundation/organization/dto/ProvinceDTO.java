/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("省份DTO")
public class ProvinceDTO implements Serializable {

    private static final long serialVersionUID = -3432921132721114026L;
}
