/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling
 * unchanged.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("菜单相关的用户数量DTO")
public class MenuUserCountDTO implements Serializable {

    private static final long serialVersionUID = -194373365831835723L;
}
