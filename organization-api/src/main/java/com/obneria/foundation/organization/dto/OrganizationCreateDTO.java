/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling
 * unchanged.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("组织创建DTO")
public class OrganizationCreateDTO implements Serializable {

    private static final long serialVersionUID = -755940047504406347L;
}
