/*
 * Describes one organization within the full organization structure: its identity and type, its
 * company and whether it is itself a company, its parent and path, and its location from country
 * down to district. It also holds the roles, menus and privileges attached to the organization.
 * The class only stores values and derives no field from another, so whoever fills it must keep
 * the company, parent and location fields consistent. toString prints every field, nested lists
 * included.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(value = "组织架构整个框架结构OrgDTO")
public class OrgStructureDTO implements Serializable {

    /**
     * The fixed serialVersionUID lets older serialized forms still load after fields are added,
     * with the missing fields left null; changing a field's type breaks that.
     */
    private static final long serialVersionUID = 4391786706482473043L;

    @ApiModelProperty(value = "组织ID")
    private Integer orgId;

    @ApiModelProperty(value = "组织名称")
    private String orgName;

    /**
     * orgTypeId and orgTypeName are separate fields; neither is looked up from the other.
     */
    @ApiModelProperty(value = "组织类型标识")
    private Integer orgTypeId;

    @ApiModelProperty(value = "组织类型名称")
    private String orgTypeName;

    @ApiModelProperty(value = "公司标识")
    private Integer companyId;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @ApiModelProperty(value = "公司类型")
    private Integer companyType;

    /**
     * Documented as 1 for a company and 0 otherwise, but it is a plain Integer with no constraint,
     * so any value or null can be stored.
     */
    @ApiModelProperty(value = "是否为公司，1、是 0、不是")
    private Integer isCompany;

    /**
     * Documented as 0 for a top-level organization; null is also possible, since nothing sets a
     * default.
     */
    @ApiModelProperty(value = "父级组织ID，若没有父级Id为0")
    private Integer parentOrgId;

    /**
     * A path string in whatever format its filler uses; nothing here parses it or checks it
     * against parentOrgId.
     */
    @ApiModelProperty(value = "组织标识路径")
    private String orgPath;

    /**
     * Location comes as id and name pairs for country, province, city and district, each set on
     * its own, so an id and its name can disagree or either one can be null.
     */
    @ApiModelProperty(value = "国家标识")
    private Integer countryId;

    @ApiModelProperty(value = "国家名称")
    private String countryName;

    @ApiModelProperty(value = "省份名称")
    private String provinceName;

    @ApiModelProperty(value = "省份标识")
    private Integer provinceId;

    @ApiModelProperty(value = "城市名称")
    private String cityName;

    @ApiModelProperty(value = "城市ID")
    private Integer cityId;

    @ApiModelProperty(value = "区域标识")
    private Integer districtId;

    @ApiModelProperty(value = "区域名称")
    private String districtName;

    /**
     * Like orgPath, this path string is stored as given and is not built from companyId.
     */
    @ApiModelProperty(value = "公司路径")
    private String companyParentIds;

    /**
     * The three nested lists hold structure DTOs for roles, menus and privileges; lists that are
     * never set are null, not empty.
     */
    @ApiModelProperty(value = "角色列表")
    private List<RoleStructureDTO> roleList;

    @ApiModelProperty(value = "菜单列表")
    private List<MenuStructureDTO> menuList;

    @ApiModelProperty(value = "权限列表")
    private List<PrivilegeStructureDTO> privilegeList;

    /**
     * Accessors store and return values directly; list getters hand back the same list object that
     * was set.
     */
    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getOrgTypeId() {
        return orgTypeId;
    }

    public void setOrgTypeId(Integer orgTypeId) {
        this.orgTypeId = orgTypeId;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public Integer getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Integer isCompany) {
        this.isCompany = isCompany;
    }

    public Integer getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Integer parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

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

    public String getCompanyParentIds() {
        return companyParentIds;
    }

    public void setCompanyParentIds(String companyParentIds) {
        this.companyParentIds = companyParentIds;
    }

    public List<RoleStructureDTO> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleStructureDTO> roleList) {
        this.roleList = roleList;
    }

    public List<MenuStructureDTO> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuStructureDTO> menuList) {
        this.menuList = menuList;
    }

    public List<PrivilegeStructureDTO> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeStructureDTO> privilegeList) {
        this.privilegeList = privilegeList;
    }

    /**
     * companyType is kept apart from isCompany, and nothing ties the two together.
     */
    public Integer getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Integer companyType) {
        this.companyType = companyType;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }


    /**
     * Field order differs from the declarations. Strings are quoted, so a null name prints as
     * orgName='null', while a null number prints bare as orgId=null.
     */
    @Override
    public String toString() {
        // The three lists print through their elements' own toString, so the output grows with
        // every role, menu and privilege attached.
        return "OrgStructureDTO{" +
                "orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", orgTypeId=" + orgTypeId +
                ", orgTypeName='" + orgTypeName + '\'' +
                ", isCompany=" + isCompany +
                ", parentOrgId=" + parentOrgId +
                ", orgPath='" + orgPath + '\'' +
                ", countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceId=" + provinceId +
                ", cityName='" + cityName + '\'' +
                ", cityId=" + cityId +
                ", districtId=" + districtId +
                ", districtName='" + districtName + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", companyType=" + companyType +
                ", companyParentIds='" + companyParentIds + '\'' +
                ", roleList=" + roleList +
                ", menuList=" + menuList +
                ", privilegeList=" + privilegeList +
                '}';
    }
}
