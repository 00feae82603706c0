/*
 * Represents one link between an organization and a menu, along with the uids of whoever created,
 * updated and deleted it. The only constructor takes the organization id, menu id and creator uid.
 * The updater and deleter uids begin at 0L and change only through their setters.
 */
package com.obneria.foundation.organization.entity;

/**
 * 组织菜单sql实体
 */
public class OrgMenu {
    private Integer orgId;
    private Integer menuId;

    public Integer getOrgId() {
        return orgId;
    }
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
    public Integer getMenuId() {
        return menuId;
    }
    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    /**
     * 组织机构菜单
     * @param orgId
     * @param menuId
     * @param creatorUid
     */
    public OrgMenu(Integer orgId,Integer menuId,Long creatorUid) {
        // Field initializers run before this body, so creatorUid first holds 0L and is then
        // replaced by the argument; passing null leaves it null, not 0.
        this.orgId = orgId;
        this.menuId = menuId;
        this.creatorUid = creatorUid;
    }

    /**
     * Every instance starts updatorUid and deleterUid at 0L, because the constructor never assigns
     * them.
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
