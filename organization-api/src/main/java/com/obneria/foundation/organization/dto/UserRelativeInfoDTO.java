/*
 * Describes a user's link to an organization: the organization with its type and parent path, the
 * company it belongs to with that company's type, the role held there, and the userToken that ties
 * the record back to the user. It is a serializable bean documented for Swagger, and every field
 * is set and read only through plain accessors with no checks, so any field may be null.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("用户相关DTO")
public class UserRelativeInfoDTO implements Serializable {
    /**
     * Fixed serialization version; changing it breaks deserialization of data written with the
     * current value.
     */
    private static final long serialVersionUID = 8131767436071546555L;

    /**
     * 组织id
     */
    @ApiModelProperty(value = "组织Id")
    private Integer       organizationId;

    /**
     * 组织名称
     */
    @ApiModelProperty(value = "组织名称")
    private String        organizationName;

    /**
     * Type of the organization itself, kept apart from companyTypeId, which describes its company;
     * nothing in the class keeps the two consistent.
     */
    @ApiModelProperty(value = "组织类型标识")
    private Integer orgTypeId;

    /**
     * 是否为公司
     */
    @ApiModelProperty(value = "是否为公司，1、是 0、不是")
    private Integer       isCompany;

    /**
     * 公司id
     */
    @ApiModelProperty(value = "公司Id")
    private Integer       companyId;

    /**
     * 公司名称
     */
    @ApiModelProperty(value = "公司名称")
    private String        companyName;

    /**
     * 公司类型
     */
    @ApiModelProperty(value = "公司类型")
    private Integer       companyTypeId;

    /**
     * 角色ID
     */
    @ApiModelProperty(value = "角色Id")
    private Integer       roleId;

    /**
     * 角色名称
     */
    @ApiModelProperty(value = "角色名称")
    private String        roleName;

    /**
     * userToken
     */
    @ApiModelProperty(value = "userToken")
    private String        userToken;

    /**
     * 父级路径
     */
    @ApiModelProperty(value = "父级路径")
    private String parentIds;

    /**
     * companyId and organizationId are separate fields with no check between them, so the caller
     * decides whether they hold the same id when the organization is itself a company.
     */
    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(Integer companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    /**
     * An Integer flag rather than a boolean, so null is possible besides the two documented
     * values, and callers comparing it must handle null before unboxing.
     */
    public Integer getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Integer isCompany) {
        this.isCompany = isCompany;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public Integer getOrgTypeId() {
        return orgTypeId;
    }

    public void setOrgTypeId(Integer orgTypeId) {
        this.orgTypeId = orgTypeId;
    }

    /**
     * Returns the parent path exactly as stored, in one String; the class neither parses nor
     * splits it, so its format is set entirely by whoever fills it.
     */
    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }
}
