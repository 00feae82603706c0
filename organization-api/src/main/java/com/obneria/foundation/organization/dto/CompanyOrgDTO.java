/*
 * Holds one node of a company organization tree: a top-level company's id, title and path, the
 * node's own id, title and parent ids, and a list of child nodes of the same type. convert builds
 * a root node from the top-level fields. toString prints the flat fields but not the children.
 */
package com.obneria.foundation.organization.dto;

import java.io.Serializable;
import java.util.List;

public class CompanyOrgDTO implements Serializable {

    private static final long serialVersionUID = 5138746015326498814L;

    private Integer topId;
    private String topTitle;
    private String topPath;

    private Integer orgId;
    private String orgTitle;
    private Integer parentId;
    private String parentIds;

    /**
     * Children use the same type, so a tree of any depth can be built; the field starts out null,
     * not empty.
     */
    private List<CompanyOrgDTO> child;

    public List<CompanyOrgDTO> getChild() {
        return child;
    }

    public void setChild(List<CompanyOrgDTO> child) {
        this.child = child;
    }

    public Integer getTopId() {
        return topId;
    }

    public void setTopId(Integer topId) {
        this.topId = topId;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTopPath() {
        return topPath;
    }

    public void setTopPath(String topPath) {
        this.topPath = topPath;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgTitle() {
        return orgTitle;
    }

    public void setOrgTitle(String orgTitle) {
        this.orgTitle = orgTitle;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    /**
     * Returns a new root node whose own fields copy the top-level ones. With topId 5, topTitle
     * "Head" and topPath "0,5", the result has orgId 5, orgTitle "Head", parentIds "0,5" and the
     * same three top fields. parentId is null and child is left unset, so the receiver's own org
     * fields and children never carry over.
     */
    public CompanyOrgDTO convert() {
        CompanyOrgDTO companyOrgDTO = new CompanyOrgDTO();
        companyOrgDTO.setTopPath(getTopPath());
        companyOrgDTO.setTopTitle(getTopTitle());
        companyOrgDTO.setTopId(getTopId());
        companyOrgDTO.setOrgId(getTopId());
        companyOrgDTO.setOrgTitle(getTopTitle());
        companyOrgDTO.setParentId(null);
        companyOrgDTO.setParentIds(getTopPath());
        return companyOrgDTO;
    }

    /**
     * child is left out, so printing a node never walks its subtree.
     */
    @Override
    public String toString() {
        return "{" +
                "topId=" + topId +
                ", topTitle='" + topTitle + '\'' +
                ", topPath='" + topPath + '\'' +
                ", orgId=" + orgId +
                ", orgTitle='" + orgTitle + '\'' +
                ", parentId=" + parentId +
                ", parentIds='" + parentIds + '\'' +
                '}';
    }
}
