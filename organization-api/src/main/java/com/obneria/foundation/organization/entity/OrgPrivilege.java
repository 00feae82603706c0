/*
 * Represents one grant of a privilege to an organization, along with creator, updater and deleter
 * uids. An instance exists only through the three-argument constructor, which sets the
 * organization id, privilege id and creator uid. The other two uids stay at 0L until their setters
 * are called.
 */
package com.obneria.foundation.organization.entity;

/**
 * 组织机构权限
 */
public class OrgPrivilege {
    private Integer orgId;
    private Integer privilegeId;

    public Integer getOrgId() {
        return orgId;
    }
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
    public Integer getPrivilegeId() {
        return privilegeId;
    }
    public void setPrivilegeId(Integer privilegeId) {
        this.privilegeId = privilegeId;
    }

    /**
     * 组织机构权限
     * @param orgId
     * @param privilegeId
     * @param creatorUid
     */
    public OrgPrivilege(Integer orgId, Integer privilegeId, Long creatorUid) {
        // The arguments are stored without checks; a null orgId or privilegeId is kept as null.
        this.orgId = orgId;
        this.privilegeId = privilegeId;
        // This overrides the 0L initializer of creatorUid, which has already run; a null argument
        // therefore replaces 0L with null.
        this.creatorUid = creatorUid;
    }

    private Long creatorUid = 0L;
    /**
     * Defaults of 0L mean a freshly built grant reports 0 for the updater and deleter, not null.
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
