/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("权限创建DTO")
public class PrivilegeCreateDTO implements Serializable {

    private static final long serialVersionUID = 2841692679979640068L;
}
