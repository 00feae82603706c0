/*
 * Holds three counts tied to one privilege (organizations, roles and users) as nullable Integers
 * with plain accessors. toString prints them in a brace-wrapped form for logging.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("权限相关的组织，角色，用户数量")
public class PrivilegeRelativeCountDTO implements Serializable {

    private static final long serialVersionUID = -3354121983951347595L;

    @ApiModelProperty("组织数量")
    private Integer orgCount;

    @ApiModelProperty("角色数量")
    private Integer roleCount;

    @ApiModelProperty("用户数量")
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

    @Override
    public String toString() {
        // Unset counts print as null, so a missing value stays distinct from zero. For example,
        // the output is {orgCount=3, roleCount=null, userCount=12}.
        return "{" +
                "orgCount=" + orgCount +
                ", roleCount=" + roleCount +
                ", userCount=" + userCount +
                '}';
    }
}
