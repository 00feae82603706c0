/*
 * Request body that assigns a list of privilege ids to one role. Both fields must be non-null when
 * validated, and toString echoes them for logging.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("角色权限DTO")
public class RolePrivilegeDTO implements Serializable {
    private static final long serialVersionUID = -7626229955791159944L;

    @ApiParam(value = "角色ID", required = true)
    @NotNull(message = "角色Id不能为空")
    private Integer roleId;

    /**
     * NotNull accepts an empty list, so privilegeIdList [] passes validation. Duplicates and null
     * elements are not checked either.
     */
    @ApiParam(value = "权限Id集合", required = true)
    @NotNull(message = "权限集合不能为空")
    private List<Integer> privilegeIdList;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public List<Integer> getPrivilegeIdList() {
        return privilegeIdList;
    }

    public void setPrivilegeIdList(List<Integer> privilegeIdList) {
        this.privilegeIdList = privilegeIdList;
    }

    @Override
    public String toString() {
        return "{" +
                "roleId=" + roleId +
                ", privilegeIdList=" + privilegeIdList +
                '}';
    }
}
