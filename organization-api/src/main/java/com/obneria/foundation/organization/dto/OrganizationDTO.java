/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("组织信息DTO")
public class OrganizationDTO implements Serializable {

    private static final long serialVersionUID = -3647997311436140273L;
}
