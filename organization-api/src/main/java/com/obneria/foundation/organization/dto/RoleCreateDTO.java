/*
 * Carries the input for creating a role: a required name, an owner flag, the organization id and
 * free-text remarks. The name constraints take effect only when a Bean Validation validator runs
 * on the object; the other fields have no checks here.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("角色创建DTO")
public class RoleCreateDTO implements Serializable {

    private static final long serialVersionUID = -7695756655174569200L;

    @ApiModelProperty("角色名称")
    @NotEmpty(message = "角色名称不能为空")
    @Length(min = 1, max = 50)
    private String roleName;

    @ApiModelProperty("是否是拥有者")
    private Integer isOwner;

    @ApiModelProperty("组织标识")
    private Integer orgId;

    @ApiModelProperty("备注")
    private String remarks;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null remark prints as remarks='null'.
        return "{" +
                "roleName='" + roleName + '\'' +
                ", isOwner=" + isOwner +
                ", orgId=" + orgId +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
