/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("模块DTO")
public class ModuleDTO implements Serializable {

    private static final long serialVersionUID = -3826131726564290461L;
}
