/*
 * Carries a request to change one role's privilege codes, adding the codes in one list and
 * removing those in the other. Validation requires only the role id; either list may be null, and
 * duplicates are not filtered here.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

public class EditRolePrivilegeDTO implements Serializable {

    private static final long serialVersionUID = 1975423051772304614L;

    /**
     * A null role id fails validation with the given message once a validator runs.
     */
    @ApiParam(value = "角色ID", required = true)
    @NotNull(message = "角色Id不能为空")
    private Integer roleId;

    @ApiParam(value = "待追加的权限码集合", required = false)
    private List<String> appendCodeList;

    @ApiParam(value = "待移除的权限码集合", required = false)
    private List<String> removeCodeList;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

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

    /**
     * Null lists and a null id print as the text null instead of failing.
     */
    @Override
    public String toString() {
        return "EditRolePrivilegeDTO{" +
                "roleId=" + roleId +
                ", appendCodeList=" + appendCodeList +
                ", removeCodeList=" + removeCodeList +
                '}';
    }
}
