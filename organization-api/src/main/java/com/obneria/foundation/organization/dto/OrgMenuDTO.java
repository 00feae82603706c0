/*
 * Carries one organization id and the menu ids to associate with it.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(value = "组织菜单DTO")
public class OrgMenuDTO implements Serializable {

    private static final long serialVersionUID = 3903990338845590527L;

    @ApiParam(value = "组织ID", required = true)
    @NotNull(message = "组织Id不能为空")
    private Integer orgId;

    /**
     * NotNull rejects only a missing list; an empty list, duplicate ids or null elements still
     * pass validation.
     */
    @ApiParam(value = "菜单Id集合", required = true)
    @NotNull(message = "菜单集合不能为空")
    private List<Integer> menuIdList;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public List<Integer> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<Integer> menuIdList) {
        this.menuIdList = menuIdList;
    }

    /**
     * Prints the id and the list contents in braces; for example, orgId 3 with menus 1 and 2 gives
     * {orgId=3, menuIdList=[1, 2]}.
     */
    @Override
    public String toString() {
        return "{" +
                "orgId=" + orgId +
                ", menuIdList=" + menuIdList +
                '}';
    }
}
