/*
 * Request body that binds a list of users, identified by uk strings, to one role. Both fields are
 * required to be non-null when validated.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("角色绑定用户DTO")
public class RoleUserDTO implements Serializable {
    private static final long serialVersionUID = -5050514503510344273L;

    @ApiModelProperty(value = "角色ID", required = true)
    @NotNull(message = "角色ID不能为空")
    private Integer roleId;

    /**
     * NotNull lets an empty list through. Entries are not trimmed and are not checked for blanks
     * or duplicates.
     */
    @ApiModelProperty(value = "uk集合", required = true)
    @NotNull(message = "UK集合不能为空")
    private List<String> ukList;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public List<String> getUkList() {
        return ukList;
    }

    public void setUkList(List<String> ukList) {
        this.ukList = ukList;
    }

    @Override
    public String toString() {
        // Closes with the string "}" instead of a char; the printed result is the same.
        return "{" +
                "roleId=" + roleId +
                ", ukList=" + ukList +
                "}";
    }
}
