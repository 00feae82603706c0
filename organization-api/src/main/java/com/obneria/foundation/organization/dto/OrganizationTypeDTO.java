/*
 * Carries one organization type between API layers: an id, a display name, a sort number, an image
 * address and a company flag. Each field has a plain getter and setter with no checks or defaults,
 * so every field stays null until it is set.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("组织类型实体")
public class OrganizationTypeDTO implements Serializable{

    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3116936296510992666L;

    @ApiModelProperty("组织类型标识")
    private Integer orgTypeId;

    @ApiModelProperty("组织类型名称")
    private String orgTypeName;

    @ApiModelProperty("排序号")
    private Integer sort;

    @ApiModelProperty("图片地址")
    private String imgUrl;

    /**
     * This is an Integer flag rather than a boolean, and this class neither limits nor defaults
     * its values.
     */
    @ApiModelProperty("是否为公司")
    private Integer isCompany;

    public String getImgUrl(){return imgUrl;}

    public void setImgUrl(String imgUrl){this.imgUrl = imgUrl;}

    public Integer getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Integer isCompany) {
        this.isCompany = isCompany;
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

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
