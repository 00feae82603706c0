/*
 * Describes one organization and role pair: whether each holds a given privilege, and how many
 * users are counted. It is a flat row with plain accessors and no derived values. Both
 * has-permission flags are Integers documented as 0 for no and 1 for yes, but nothing here
 * enforces that range.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("权限相关的用户数量DTO")
public class PrivilegeUserCountDTO implements Serializable {

    private static final long serialVersionUID = -1399221162977017678L;

    @ApiModelProperty("组织id")
    private Integer orgId;

    @ApiModelProperty("组织名称")
    private String orgName;

    /**
     * A null here is neither documented value, and unboxing it to int throws NullPointerException.
     */
    @ApiModelProperty("组织是否拥有该权限， 0.否 1.是")
    private Integer orgHasPerm;

    @ApiModelProperty("角色id")
    private Integer roleId;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("角色是否拥有该权限, 0.否 1.是")
    private Integer roleHasPerm;

    /**
     * This is a Long, unlike the Integer counts in PrivilegeRelativeCountDTO, so copying a value
     * between the two needs an explicit conversion.
     */
    @ApiModelProperty("用户数量")
    private Long userCount;

    public Integer getOrgHasPerm() {
        return orgHasPerm;
    }

    public void setOrgHasPerm(Integer orgHasPerm) {
        this.orgHasPerm = orgHasPerm;
    }

    public Integer getRoleHasPerm() {
        return roleHasPerm;
    }

    public void setRoleHasPerm(Integer roleHasPerm) {
        this.roleHasPerm = roleHasPerm;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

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

    public Long getUserCount() {
        return userCount;
    }

    public void setUserCount(Long userCount) {
        this.userCount = userCount;
    }
}
