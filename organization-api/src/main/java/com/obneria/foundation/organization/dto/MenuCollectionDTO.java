/*
 * Serializable Swagger model with no fields; its explicit serialVersionUID survives recompiling.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("菜单数据集合")
public class MenuCollectionDTO implements Serializable {

    private static final long serialVersionUID = 6027451294117727555L;
}
