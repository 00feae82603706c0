/*
 * Represents one link between a role and a menu, along with creator, updater and deleter uids. The
 * only constructor sets the role id, menu id and creator uid. The updater and deleter uids start
 * at 0L and change only through their setters.
 */
package com.obneria.foundation.organization.entity;

/**
 * 组织机构角色菜单SQL实体
 */
public class RoleMenu {

    /**
     * Although the fields are declared below this constructor, their 0L initializers still run
     * first, so the creatorUid argument wins and the other two uids remain 0L.
     */
    public RoleMenu(Integer roleId, Integer menuId, Long creatorUid) {
        this.roleId = roleId;
        this.menuId = menuId;
        this.creatorUid = creatorUid;
    }

    private Integer roleId;
    private Integer menuId;

    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
    public Integer getMenuId() {
        return menuId;
    }
    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    /**
     * Overwritten by the constructor argument, so this 0L default is visible only if setCreatorUid
     * later stores 0L again.
     */
    private Long creatorUid = 0L;
    private Long updatorUid = 0L;
    private Long deleterUid = 0L;
    public Long getCreatorUid() {
        return creatorUid;
    }
    public void setCreatorUid(Long creatorUid) {
        this.creatorUid = creatorUid;
    }
    public Long getUpdatorUid() {
        return updatorUid;
    }
    public void setUpdatorUid(Long updatorUid) {
        this.updatorUid = updatorUid;
    }
    public Long getDeleterUid() {
        return deleterUid;
    }
    public void setDeleterUid(Long deleterUid) {
        this.deleterUid = deleterUid;
    }
}
