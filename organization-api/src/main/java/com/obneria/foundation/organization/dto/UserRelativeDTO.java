/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("用户关系DTO")
public class UserRelativeDTO implements Serializable {

    private static final long serialVersionUID = 4663497482450963029L;
}
