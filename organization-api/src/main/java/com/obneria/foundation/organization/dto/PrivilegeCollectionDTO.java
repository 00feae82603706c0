/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling
 * unchanged.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("权限数据集合")
public class PrivilegeCollectionDTO implements Serializable {

    private static final long serialVersionUID = -7773058895872659331L;
}
