/*
 * Represents one grant of a privilege to a role, along with creator, updater and deleter uids.
 * Each instance is built through the three-argument constructor, which fills the role id,
 * privilege id and creator uid. The updater and deleter uids keep their 0L defaults until their
 * setters change them.
 */
package com.obneria.foundation.organization.entity;

/**
 * 组织机构角色权限SQL实体
 */
public class RolePrivilege {

    /**
     * All three arguments are stored unchecked; for example, (3, 12, 9L) gives roleId 3,
     * privilegeId 12 and creatorUid 9, with the updater and deleter still 0.
     */
    public RolePrivilege(Integer roleId, Integer privilegeId, Long creatorUid) {
        this.roleId = roleId;
        this.privilegeId = privilegeId;
        this.creatorUid = creatorUid;
    }

    private Integer roleId;
    private Integer privilegeId;

    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
    public Integer getPrivilegeId() {
        return privilegeId;
    }
    public void setPrivilegeId(Integer privilegeId) {
        this.privilegeId = privilegeId;
    }

    private Long creatorUid = 0L;
    /**
     * Starting at 0L rather than null lets callers read these uids as numbers before any update or
     * delete has been recorded.
     */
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
