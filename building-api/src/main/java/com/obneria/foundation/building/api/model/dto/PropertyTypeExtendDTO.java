/*
 * Carries the extra attributes of a non-residential property type for one project between layers
 * as a plain serializable bean: site ratios, counts, sales office contacts, floor and unit
 * dimensions, location, ownership term, audit timestamps and user ids. State lives only in private
 * fields reached through public getters and setters. Nothing is computed, validated or kept in
 * sync between fields, and setters may be called in any order. Every field is a wrapper or
 * reference type, so a freshly built instance holds null everywhere until a setter runs.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 非住宅物业类型扩展表
 * 
 */
public class PropertyTypeExtendDTO implements Serializable {

	/**
	 * Fixed serialization id. Changing it, or making incompatible field changes, makes bytes
	 * written by the old class fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8062104044181079208L;
	//楼盘id
    private Long projectId;
    //父物业类型
    private String   parentPropertyType;
    //容积率
    private Double   volumeRate;
    //绿化率
    private Double   greeningRate;
    //楼栋总数
    private Integer  totalBuildingCount;
    //套量
    private String buildingNumbers;
    //售楼处地址
    private String sellAddress;
    //售楼处电话
    private String sellPhone;
    //商铺总面积
    private Double commerceArea;
    //写字楼总面积
    private Double officeArea;
    //最小单元面积
    private Double minUnitArea;
    //建筑密度
    private Double constructionRatio;
    //写字楼级别
    private String   level;
    //标准层面积
    private Double standardArea;
    //标准层高
    private Double standardFloorHeight;
    //净高
    private Double netHeight;
    //单间面积/标准层面积
    private Double singleArea;
    //开间
    private Double width;
    //进深
    private Double depth;
    //环线位置
    private String loopPosition;
    //商圈
    private String commerceCircle;
    //产权年限
    private String ownershipPeriod;
    //产权年限名称,程序中使用
    private String ownershipPeriodName;
    //物业公司
    private String   propertyCompany;
    //创建时间
    private Date createTime;
    //修改时间
    private Date updateTime;
    /**
     * Creator and modifier are plain Long values set by callers; nothing here fills them in or
     * checks them against createTime and updateTime.
     */
    private Long creator;
    private Long modifier;

    
    public Double getVolumeRate() {
        return volumeRate;
    }

    /**
     * Stored exactly as passed, including null, and no range is enforced. Double is a binary
     * floating-point type, so a rate such as 0.1 is not held exactly.
     */
    public void setVolumeRate(Double volumeRate) {
        this.volumeRate = volumeRate;
    }

    public Double getGreeningRate() {
        return greeningRate;
    }

    public void setGreeningRate(Double greeningRate) {
        this.greeningRate = greeningRate;
    }

    public String getBuildingNumbers() {
        return buildingNumbers;
    }

    /**
     * This count is kept as a String rather than a number, so whatever text the caller supplies is
     * stored without parsing.
     */
    public void setBuildingNumbers(String buildingNumbers) {
        this.buildingNumbers = buildingNumbers;
    }

    public String getSellAddress() {
        return sellAddress;
    }

    public void setSellAddress(String sellAddress) {
        this.sellAddress = sellAddress;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public Double getCommerceArea() {
        return commerceArea;
    }

    public void setCommerceArea(Double commerceArea) {
        this.commerceArea = commerceArea;
    }

    public Double getOfficeArea() {
        return officeArea;
    }

    public void setOfficeArea(Double officeArea) {
        this.officeArea = officeArea;
    }

    public Double getMinUnitArea() {
        return minUnitArea;
    }

    /**
     * Areas are Double values with no unit or sign check here, so a negative or zero area passes
     * through unchanged.
     */
    public void setMinUnitArea(Double minUnitArea) {
        this.minUnitArea = minUnitArea;
    }

    public Double getConstructionRatio() {
        return constructionRatio;
    }

    public void setConstructionRatio(Double constructionRatio) {
        this.constructionRatio = constructionRatio;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Double getStandardArea() {
        return standardArea;
    }

    public void setStandardArea(Double standardArea) {
        this.standardArea = standardArea;
    }

    public Double getStandardFloorHeight() {
        return standardFloorHeight;
    }

    public void setStandardFloorHeight(Double standardFloorHeight) {
        this.standardFloorHeight = standardFloorHeight;
    }

    public Double getNetHeight() {
        return netHeight;
    }

    public void setNetHeight(Double netHeight) {
        this.netHeight = netHeight;
    }

    public Double getSingleArea() {
        return singleArea;
    }

    /**
     * Nothing derives this value from width and depth or from standardArea; each of these is
     * stored on its own.
     */
    public void setSingleArea(Double singleArea) {
        this.singleArea = singleArea;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getDepth() {
        return depth;
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public String getLoopPosition() {
        return loopPosition;
    }

    public void setLoopPosition(String loopPosition) {
        this.loopPosition = loopPosition;
    }

    public String getCommerceCircle() {
        return commerceCircle;
    }

    public void setCommerceCircle(String commerceCircle) {
        this.commerceCircle = commerceCircle;
    }



    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getParentPropertyType() {
        return parentPropertyType;
    }

    public void setParentPropertyType(String parentPropertyType) {
        this.parentPropertyType = parentPropertyType;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Long getModifier() {
        return modifier;
    }

    public void setModifier(Long modifier) {
        this.modifier = modifier;
    }

    public String getOwnershipPeriod() {
        return ownershipPeriod;
    }

    /**
     * Setting the period does not update ownershipPeriodName, and setting the name does not update
     * the period. Callers that change one must set the other themselves to keep them matching.
     */
    public void setOwnershipPeriod(String ownershipPeriod) {
        this.ownershipPeriod = ownershipPeriod;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    /**  
     * 返回  ownershipPeriodName 变量  
     * @return ownershipPeriodName
     */
    public String getOwnershipPeriodName() {
        return ownershipPeriodName;
    }

    /**  
     * 设置   ownershipPeriodName 变量  
     * @param ownershipPeriodName ownershipPeriodName
     */
    public void setOwnershipPeriodName(String ownershipPeriodName) {
        this.ownershipPeriodName = ownershipPeriodName;
    }

    public Integer getTotalBuildingCount() {
		return totalBuildingCount;
	}

	/**
	 * Integer rather than int, so null means the count is unknown; unboxing it into an int while
	 * it is null throws NullPointerException.
	 */
	public void setTotalBuildingCount(Integer totalBuildingCount) {
		this.totalBuildingCount = totalBuildingCount;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this DTO's
	 * timestamp too.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that Date show
	 * through here.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

   

}
