/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("功能DTO")
public class FunctionDTO implements Serializable {

    private static final long serialVersionUID = 7459465909514212900L;
}
