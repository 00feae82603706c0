/*
 * Carries one organization id and the privilege ids to associate with it, both required once a
 * validator runs.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(value = "组织权限DTO")
public class OrgPrivilegeDTO implements Serializable {


    private static final long serialVersionUID = -5941131626005935521L;

    @ApiParam(value = "组织ID", required = true)
    @NotNull(message = "组织Id不能为空")
    private Integer orgId;

    /**
     * An empty list passes NotNull, so code that consumes it must handle zero privileges; null
     * elements are not rejected either.
     */
    @ApiParam(value = "权限Id集合", required = true)
    @NotNull(message = "权限集合不能为空")
    private List<Integer> privilegeIdList;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public List<Integer> getPrivilegeIdList() {
        return privilegeIdList;
    }

    public void setPrivilegeIdList(List<Integer> privilegeIdList) {
        this.privilegeIdList = privilegeIdList;
    }

    /**
     * With no id and no list set, it prints {orgId=null, privilegeIdList=null}.
     */
    @Override
    public String toString() {
        return "{" +
                "orgId=" + orgId +
                ", privilegeIdList=" + privilegeIdList +
                '}';
    }
}
