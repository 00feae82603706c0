/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("角色菜单DTO")
public class RoleMenuDTO implements Serializable {

    private static final long serialVersionUID = -3294324589909750539L;
}
