/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("字典DTO")
public class DictDTO implements Serializable {

    private static final long serialVersionUID = 2286282401280208651L;
}
