/*
 * Flat view of a role: id, name, owner flag, owning organization id and disabled flag, with plain
 * accessors and no validation or toString. It has the same scalar fields as RoleStructureDTO,
 * without that class's user, menu and privilege lists.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("角色DTO")
public class RoleDataDTO implements Serializable {

    private static final long serialVersionUID = -651424849729511930L;

    @ApiModelProperty("角色ID")
    private Integer roleId;

    @ApiModelProperty("角色名称")
    private String roleName;

    /**
     * Both flags are Integers with no documented values here, so the setters accept null and any
     * number.
     */
    @ApiModelProperty("是否是拥有者")
    private Integer isOwner;

    @ApiModelProperty("所属组织id")
    private Integer orgId;

    @ApiModelProperty("是否被禁用")
    private Integer isDisable;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(Integer isDisable) {
        this.isDisable = isDisable;
    }
}
