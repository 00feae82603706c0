/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("分页DTO")
public class PageDTO<T> implements Serializable {

    private static final long serialVersionUID = -8744019375053258730L;
}
