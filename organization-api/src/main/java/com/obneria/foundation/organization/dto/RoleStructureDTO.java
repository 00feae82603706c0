/*
 * Represents one role inside a full organization structure: the role's own fields plus its users,
 * menus and privileges as nested lists. The scalar fields match RoleDataDTO, and the three lists
 * stay null until set, so readers must handle null lists. Accessors store and return the list
 * references as given, without copying.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("组织架构整个框架结构RoleDTO")
public class RoleStructureDTO implements Serializable {

    private static final long serialVersionUID = -5615841462763967998L;

    @ApiModelProperty("角色ID")
    private Integer roleId;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("是否是拥有者")
    private Integer isOwner;

    @ApiModelProperty("所属组织id")
    private Integer orgId;

    @ApiModelProperty("是否被禁用")
    private Integer isDisable;

    /**
     * Unlike menuList and privilegeList, this name keeps the DTO suffix, and its accessors
     * getUserDTOList and setUserDTOList follow it.
     */
    @ApiModelProperty("用户列表")
    private List<UserDTO> userDTOList;

    @ApiModelProperty("菜单列表")
    private List<MenuStructureDTO> menuList;

    @ApiModelProperty("权限列表")
    private List<PrivilegeStructureDTO> privilegeList;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this DTO's
     * contents.
     */
    public List<MenuStructureDTO> getMenuList() {
        return menuList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setMenuList(List<MenuStructureDTO> menuList) {
        this.menuList = menuList;
    }

    public List<PrivilegeStructureDTO> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeStructureDTO> privilegeList) {
        this.privilegeList = privilegeList;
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

    public List<UserDTO> getUserDTOList() {
        return userDTOList;
    }

    public void setUserDTOList(List<UserDTO> userDTOList) {
        this.userDTOList = userDTOList;
    }
}
