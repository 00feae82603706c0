/*
 * Carries a request to change one organization's privilege codes, as a list of codes to add and a
 * list to remove. Only the organization id is validated as non-null; either list may be null or
 * empty.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

public class EditOrgPrivilegeDTO implements Serializable {

    private static final long serialVersionUID = -3238783530207317946L;

    @ApiParam(value = "组织标识", required = true)
    @NotNull(message = "组织ID不能为空")
    private Integer orgId;

    /**
     * Codes are strings; a code may appear in both lists, and nothing here decides which one wins.
     */
    @ApiParam(value = "待追加的权限码集合", required = false)
    private List<String> appendCodeList;

    @ApiParam(value = "待移除的权限码集合", required = false)
    private List<String> removeCodeList;

    public List<String> getAppendCodeList() {
        return appendCodeList;
    }

    public void setAppendCodeList(List<String> appendCodeList) {
        this.appendCodeList = appendCodeList;
    }

    public List<String> getRemoveCodeList() {
        return removeCodeList;
    }

    public void setRemoveCodeList(List<String> removeCodeList) {
        this.removeCodeList = removeCodeList;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * Lists print through their own toString, so each code appears inline, and a null list prints
     * as null.
     */
    @Override
    public String toString() {
        return "EditOrgPrivilegeDTO{" +
                "orgId=" + orgId +
                ", appendCodeList=" + appendCodeList +
                ", removeCodeList=" + removeCodeList +
                '}';
    }
}
