/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("权限DTO")
public class PrivilegeDTO implements Serializable {

    private static final long serialVersionUID = -768777746137889011L;
}
