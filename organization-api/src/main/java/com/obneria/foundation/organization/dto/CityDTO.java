/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("城市DTO")
public class CityDTO implements Serializable {

    private static final long serialVersionUID = -1039822101793047113L;
}
