/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("菜单创建DTO")
public class MenuCreateDTO implements Serializable {

    private static final long serialVersionUID = 2863151150629579901L;
}
