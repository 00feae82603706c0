/*
 * Returns three counts for a menu, per the API descriptions: the number of related organizations,
 * roles and users. The fields are boxed Integers with no constraints, so a count left unset reads
 * as null, not 0. Callers must handle that before doing arithmetic.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class MenuRelativeCountDTO implements Serializable {

    private static final long serialVersionUID = 5033453773150876384L;

    @ApiModelProperty(value = "组织数量")
    private Integer orgCount;

    @ApiModelProperty(value = "角色数量")
    private Integer roleCount;

    @ApiModelProperty(value = "用户数量")
    private Integer userCount;

    public Integer getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(Integer orgCount) {
        this.orgCount = orgCount;
    }

    public Integer getRoleCount() {
        return roleCount;
    }

    public void setRoleCount(Integer roleCount) {
        this.roleCount = roleCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }
}
