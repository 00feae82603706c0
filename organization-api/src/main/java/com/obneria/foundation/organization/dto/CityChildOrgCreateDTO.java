/*
 * Carries the input for creating an organization under a city: name, type, region, remark and sort
 * order, plus the parent city id. The Bean Validation constraints on name, type and sort take
 * effect only when a validator runs on the object. The Swagger annotations only describe the
 * fields in the API docs.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("添加城市的组织")
public class CityChildOrgCreateDTO implements Serializable {

    private static final long serialVersionUID = -7243232873772090346L;

    /**
     * Marked required only in the API docs; it has no constraint, so a null parent city id passes
     * validation.
     */
    @ApiModelProperty(value = "父级城市区域标识", required = true)
    private Integer parentCityId;

    /**
     * NotNull and NotEmpty both reject null, and NotEmpty with Length requires 1 to 30 characters;
     * whitespace counts, so a name of three spaces passes.
     */
    @ApiModelProperty(value = "组织名称", required = true)
    @NotNull(message = "组织名称不能为空")
    @NotEmpty(message = "组织名称不能为空")
    @Length(min = 1, max = 30)
    private String orgName;

    @ApiModelProperty(value = "组织类型标识", required = true)
    @NotNull(message = "组织类型Id不能为空")
    private Integer orgTypeId;

    /**
     * Like the parent city id, the region id is required only in the docs and may still be null
     * after validation.
     */
    @ApiModelProperty(value = "区域标识", required = true)
    private Integer regionId;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "排序号", required = true)
    @NotNull(message = "排序号不能为空")
    private Integer sort;

    public Integer getParentCityId() {
        return parentCityId;
    }

    public void setParentCityId(Integer parentCityId) {
        this.parentCityId = parentCityId;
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

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
