/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("菜单结构DTO")
public class MenuStructureDTO implements Serializable {

    private static final long serialVersionUID = 4069542335161620155L;
}
