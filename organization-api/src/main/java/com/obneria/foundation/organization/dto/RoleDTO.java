package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;

/**
 * The role DTO the APIs return: RoleDataDTO, the role view, under the name its callers use.
 */
@ApiModel("角色DTO")
public class RoleDTO extends RoleDataDTO {

    private static final long serialVersionUID = -4000720849215654841L;
}
