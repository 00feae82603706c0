/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling
 * unchanged.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("权限结构DTO")
public class PrivilegeStructureDTO implements Serializable {

    private static final long serialVersionUID = 2228501109786847393L;
}
