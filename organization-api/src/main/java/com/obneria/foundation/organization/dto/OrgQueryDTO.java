/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("组织查询结果DTO")
public class OrgQueryDTO implements Serializable {

    private static final long serialVersionUID = -5768161108985881354L;
}
