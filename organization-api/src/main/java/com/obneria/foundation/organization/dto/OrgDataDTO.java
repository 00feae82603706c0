/*
 * Bundles several result lists into one response: organizations, roles and users, plus menus and
 * privileges kept separately for organizations and for roles. Each list is only stored and
 * returned, with no validation, copying or toString. Any list that is never set stays null.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(value = "组织DTO")
public class OrgDataDTO implements Serializable {

    private static final long serialVersionUID = 6676478288892123185L;

    @ApiModelProperty(value = "组织列表")
    private List<OrgQueryDTO> orgQueryDTO;

    @ApiModelProperty(value = "角色列表")
    private List<RoleDataDTO> roleDataDTO;

    @ApiModelProperty(value = "用户列表")
    private List<UserDTO> userDTO;

    /**
     * Organization menus and role menus share the MenuStructureDTO type, so only the field tells
     * which owner a menu belongs to.
     */
    @ApiModelProperty(value = "组织菜单列表")
    private List<MenuStructureDTO> orgMenuList;

    /**
     * Likewise, the organization and role privilege lists share one element type and differ only
     * by field.
     */
    @ApiModelProperty(value = "组织权限列表")
    private List<PrivilegeStructureDTO> orgPrivilegeList;

    @ApiModelProperty(value = "角色菜单列表")
    private List<MenuStructureDTO> roleMenuList;

    @ApiModelProperty(value = "角色权限列表")
    private List<PrivilegeStructureDTO> rolePrivilegeList;

    /**
     * Getters return the same list object that was set, so a caller that changes it also changes
     * this object's contents.
     */
    public List<OrgQueryDTO> getOrgQueryDTO() {
        return orgQueryDTO;
    }

    public void setOrgQueryDTO(List<OrgQueryDTO> orgQueryDTO) {
        this.orgQueryDTO = orgQueryDTO;
    }

    public List<RoleDataDTO> getRoleDataDTO() {
        return roleDataDTO;
    }

    public void setRoleDataDTO(List<RoleDataDTO> roleDataDTO) {
        this.roleDataDTO = roleDataDTO;
    }

    public List<UserDTO> getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(List<UserDTO> userDTO) {
        this.userDTO = userDTO;
    }

    public List<MenuStructureDTO> getOrgMenuList() {
        return orgMenuList;
    }

    public void setOrgMenuList(List<MenuStructureDTO> orgMenuList) {
        this.orgMenuList = orgMenuList;
    }

    public List<PrivilegeStructureDTO> getOrgPrivilegeList() {
        return orgPrivilegeList;
    }

    public void setOrgPrivilegeList(List<PrivilegeStructureDTO> orgPrivilegeList) {
        this.orgPrivilegeList = orgPrivilegeList;
    }

    public List<MenuStructureDTO> getRoleMenuList() {
        return roleMenuList;
    }

    public void setRoleMenuList(List<MenuStructureDTO> roleMenuList) {
        this.roleMenuList = roleMenuList;
    }

    public List<PrivilegeStructureDTO> getRolePrivilegeList() {
        return rolePrivilegeList;
    }

    public void setRolePrivilegeList(List<PrivilegeStructureDTO> rolePrivilegeList) {
        this.rolePrivilegeList = rolePrivilegeList;
    }
}
