/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("区域DTO")
public class DistrictDTO implements Serializable {

    private static final long serialVersionUID = 1645494128272402705L;
}
