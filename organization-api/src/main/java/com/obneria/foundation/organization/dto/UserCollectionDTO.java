/*
 * Gathers the organization data tied to a user into three lists: roles, organizations and
 * privileges, each null until set. Accessors pass list references through unchanged. toString
 * prints each list using its elements' own toString output.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("用户组织架构数据集合")
public class UserCollectionDTO implements Serializable {

    private static final long serialVersionUID = -3612620058742660936L;

    @ApiModelProperty("角色列表")
    private List<RoleDTO> roleList;

    @ApiModelProperty("组织列表")
    private List<OrganizationDTO> organizationList;

    /**
     * The field is named permissionList but holds PrivilegeDTO elements, and its accessors keep
     * the permission name.
     */
    @ApiModelProperty("权限集合")
    private  List<PrivilegeDTO> permissionList;

    public List<RoleDTO> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleDTO> roleList) {
        this.roleList = roleList;
    }

    public List<OrganizationDTO> getOrganizationList() {
        return organizationList;
    }

    public void setOrganizationList(List<OrganizationDTO> organizationList) {
        this.organizationList = organizationList;
    }

    public List<PrivilegeDTO> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<PrivilegeDTO> permissionList) {
        this.permissionList = permissionList;
    }

    @Override
    public String toString() {
        // A list that was never set prints as null, for example {roleList=null,
        // organizationList=[...], permissionList=null}.
        return "{" +
                "roleList=" + roleList +
                ", organizationList=" + organizationList +
                ", permissionList=" + permissionList +
                '}';
    }
}
