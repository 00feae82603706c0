/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("菜单DTO")
public class MenuDTO implements Serializable {

    private static final long serialVersionUID = 1330241369061793269L;
}
