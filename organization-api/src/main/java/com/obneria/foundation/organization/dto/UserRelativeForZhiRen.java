/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling
 * unchanged.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("用户关系DTO")
public class UserRelativeForZhiRen implements Serializable {

    private static final long serialVersionUID = -6171272088115113399L;
}
