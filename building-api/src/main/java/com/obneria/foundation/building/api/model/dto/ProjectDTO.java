/*
 * Mutable carrier for a project's base data: private fields, each with a public getter and setter,
 * and no other logic. Every field is a boxed number, String, BigDecimal or Date, so each starts as
 * null and can stay null. Callers must check for null before unboxing a value into a primitive.
 * Many values sit beside a matching id, code or name, and no setter keeps such a pair in step. No
 * equals, hashCode or toString is declared, so two instances holding the same data compare unequal
 * and print as identity strings.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 项目基础信息，ProjectDetailDTO的项目部分
 */
public class ProjectDTO implements Serializable {

	/**
	 * Fixed stream version. Changing it makes earlier serialized instances fail to deserialize.
	 * Adding fields while keeping it lets older streams load, with the new fields left null.
	 */
	private static final long serialVersionUID = 8261657684473197624L;

	/**
	 * Nullable Long. Comparing two ids with == compares Long objects, not values, for numbers
	 * outside the small cached range, so compare them with equals.
	 */
	private Long id;
	private String projectCode;
	private String name;
	private String alias;
	/**
	 * plotId, plotCode and plotName are three independent fields; nothing here ties one to
	 * another.
	 */
	private Long plotId;
	/**
	 * Plain String, stored as given with no format check.
	 */
	private String countryCode;
	/**
	 * Each region level (province, city, district, block) is kept as an id beside a name, and
	 * setting one never updates the other.
	 */
	private Long provinceId;
	private String provinceName;
	private Long cityId;
	private String cityName;
	private Long districtId;
	private String districtName;
	private Long blockId;
	private String blockName;
	/**
	 * Longitude and latitude use BigDecimal, which keeps the exact digits given. Scale counts in
	 * BigDecimal.equals, so 1.50 and 1.5 are unequal there, while compareTo treats them as equal.
	 */
	private BigDecimal longitude;
	private BigDecimal latitude;
	private String address;
	/**
	 * source and sourceKey are held separately, a String and a nullable Integer, with no link
	 * checked between them.
	 */
	private String source;
	private Integer sourceKey;
	/**
	 * propertyType and propertyTypeName form a code-and-label pair, as do ownershipPeriod,
	 * buildingType, sellStatus, cooperation and userOfPlot with their Name fields. No label is
	 * ever derived from its code here.
	 */
	private String propertyType;
	private String propertyTypeName;
	/**
	 * Date fields hold mutable java.util.Date objects by reference. The setter stores the caller's
	 * object and the getter returns that same one, so changing it later changes this DTO too.
	 */
	private Date buildingDate;
	/**
	 * developerId with developer follows the id-plus-name pattern, as do the propertyCompany,
	 * projectCompany and propertyDeveloper pairs.
	 */
	private Long developerId;
	private String developer;
	private String ownershipPeriod;
	private String ownershipPeriodName;
	private Long propertyCompanyId;
	private String propertyCompany;
	private String buildingType;
	private String buildingTypeName;
	/**
	 * Area, rate, price and fee values are Double, so a decimal such as 0.1 is held only
	 * approximately. Tests for exact equality on them can fail.
	 */
	private Double floorArea;
	private Double volumeRate;
	private Double greeningRate;
	/**
	 * Nullable Integer. Assigning an unset value to an int throws NullPointerException.
	 */
	private Integer totalBuildingCount;
	/**
	 * Free text of any length; null and empty are both accepted.
	 */
	private String introduction;
	private Double startSellAveragePrice;
	private Double parkingAveragePrice;
	private Double coveredArea;
	private Date startSellDate;
	private String sellStatus;
	private String sellStatusName;
	private String promoteName;
	private Long projectCompanyId;
	private String projectCompany;
	private String cooperation;
	private String cooperationName;
	/**
	 * createTime and updateTime are set only through their setters; this class never fills or
	 * refreshes them itself.
	 */
	private Date createTime;
	private Date updateTime;
	private String plotCode;
	private String userOfPlot;
	private String userOfPlotName;
	private Date sellDate;
	private Long propertyDeveloperId;
	private String propertyDeveloper;
	private Double sellArea;
	private Double floorAreaPrice;
	private Double plotGreeningRate;
	private Double buildingDensity;
	private Double premiumRate;
	private Double plotVolumeRate;
	private Date preStartDate;
	/**
	 * creator and modifier are nullable Longs filled only by callers.
	 */
	private Long creator;
	private Long modifier;
	/**
	 * status and auditState are raw Integers; this class defines no allowed set of values for
	 * either.
	 */
	private Integer status;
	private Integer auditState;
	private Double propertyFee;
	private String plotName;
	/**
	 * Kept as a String exactly as set and never parsed into a Locale.
	 */
	private String locale;

	public Long getId() {
		return id;
	}

	/**
	 * Accepts null, which clears the id.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Long getPlotId() {
		return plotId;
	}

	public void setPlotId(Long plotId) {
		this.plotId = plotId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public Long getBlockId() {
		return blockId;
	}

	public void setBlockId(Long blockId) {
		this.blockId = blockId;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	/**
	 * BigDecimal is immutable, so handing out the stored object cannot change this DTO's value.
	 */
	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Integer getSourceKey() {
		return sourceKey;
	}

	public void setSourceKey(Integer sourceKey) {
		this.sourceKey = sourceKey;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyTypeName() {
		return propertyTypeName;
	}

	public void setPropertyTypeName(String propertyTypeName) {
		this.propertyTypeName = propertyTypeName;
	}

	public Date getBuildingDate() {
		return buildingDate;
	}

	/**
	 * Stores the given reference without copying; null clears the date.
	 */
	public void setBuildingDate(Date buildingDate) {
		this.buildingDate = buildingDate;
	}

	public Long getDeveloperId() {
		return developerId;
	}

	public void setDeveloperId(Long developerId) {
		this.developerId = developerId;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getOwnershipPeriod() {
		return ownershipPeriod;
	}

	public void setOwnershipPeriod(String ownershipPeriod) {
		this.ownershipPeriod = ownershipPeriod;
	}

	public String getOwnershipPeriodName() {
		return ownershipPeriodName;
	}

	public void setOwnershipPeriodName(String ownershipPeriodName) {
		this.ownershipPeriodName = ownershipPeriodName;
	}

	public Long getPropertyCompanyId() {
		return propertyCompanyId;
	}

	public void setPropertyCompanyId(Long propertyCompanyId) {
		this.propertyCompanyId = propertyCompanyId;
	}

	public String getPropertyCompany() {
		return propertyCompany;
	}

	public void setPropertyCompany(String propertyCompany) {
		this.propertyCompany = propertyCompany;
	}

	public String getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	public String getBuildingTypeName() {
		return buildingTypeName;
	}

	public void setBuildingTypeName(String buildingTypeName) {
		this.buildingTypeName = buildingTypeName;
	}

	/**
	 * May return null. Writing double d = getFloorArea() then throws NullPointerException.
	 */
	public Double getFloorArea() {
		return floorArea;
	}

	public void setFloorArea(Double floorArea) {
		this.floorArea = floorArea;
	}

	public Double getVolumeRate() {
		return volumeRate;
	}

	public void setVolumeRate(Double volumeRate) {
		this.volumeRate = volumeRate;
	}

	public Double getGreeningRate() {
		return greeningRate;
	}

	public void setGreeningRate(Double greeningRate) {
		this.greeningRate = greeningRate;
	}

	public Integer getTotalBuildingCount() {
		return totalBuildingCount;
	}

	public void setTotalBuildingCount(Integer totalBuildingCount) {
		this.totalBuildingCount = totalBuildingCount;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Double getStartSellAveragePrice() {
		return startSellAveragePrice;
	}

	public void setStartSellAveragePrice(Double startSellAveragePrice) {
		this.startSellAveragePrice = startSellAveragePrice;
	}

	public Double getParkingAveragePrice() {
		return parkingAveragePrice;
	}

	public void setParkingAveragePrice(Double parkingAveragePrice) {
		this.parkingAveragePrice = parkingAveragePrice;
	}

	public Double getCoveredArea() {
		return coveredArea;
	}

	public void setCoveredArea(Double coveredArea) {
		this.coveredArea = coveredArea;
	}

	public Date getStartSellDate() {
		return startSellDate;
	}

	public void setStartSellDate(Date startSellDate) {
		this.startSellDate = startSellDate;
	}

	public String getSellStatus() {
		return sellStatus;
	}

	public void setSellStatus(String sellStatus) {
		this.sellStatus = sellStatus;
	}

	public String getSellStatusName() {
		return sellStatusName;
	}

	public void setSellStatusName(String sellStatusName) {
		this.sellStatusName = sellStatusName;
	}

	public String getPromoteName() {
		return promoteName;
	}

	public void setPromoteName(String promoteName) {
		this.promoteName = promoteName;
	}

	public Long getProjectCompanyId() {
		return projectCompanyId;
	}

	public void setProjectCompanyId(Long projectCompanyId) {
		this.projectCompanyId = projectCompanyId;
	}

	public String getProjectCompany() {
		return projectCompany;
	}

	public void setProjectCompany(String projectCompany) {
		this.projectCompany = projectCompany;
	}

	public String getCooperation() {
		return cooperation;
	}

	public void setCooperation(String cooperation) {
		this.cooperation = cooperation;
	}

	public String getCooperationName() {
		return cooperationName;
	}

	public void setCooperationName(String cooperationName) {
		this.cooperationName = cooperationName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getPlotCode() {
		return plotCode;
	}

	public void setPlotCode(String plotCode) {
		this.plotCode = plotCode;
	}

	public String getUserOfPlot() {
		return userOfPlot;
	}

	public void setUserOfPlot(String userOfPlot) {
		this.userOfPlot = userOfPlot;
	}

	public String getUserOfPlotName() {
		return userOfPlotName;
	}

	public void setUserOfPlotName(String userOfPlotName) {
		this.userOfPlotName = userOfPlotName;
	}

	public Date getSellDate() {
		return sellDate;
	}

	public void setSellDate(Date sellDate) {
		this.sellDate = sellDate;
	}

	public Long getPropertyDeveloperId() {
		return propertyDeveloperId;
	}

	public void setPropertyDeveloperId(Long propertyDeveloperId) {
		this.propertyDeveloperId = propertyDeveloperId;
	}

	public String getPropertyDeveloper() {
		return propertyDeveloper;
	}

	public void setPropertyDeveloper(String propertyDeveloper) {
		this.propertyDeveloper = propertyDeveloper;
	}

	public Double getSellArea() {
		return sellArea;
	}

	public void setSellArea(Double sellArea) {
		this.sellArea = sellArea;
	}

	public Double getFloorAreaPrice() {
		return floorAreaPrice;
	}

	public void setFloorAreaPrice(Double floorAreaPrice) {
		this.floorAreaPrice = floorAreaPrice;
	}

	public Double getPlotGreeningRate() {
		return plotGreeningRate;
	}

	public void setPlotGreeningRate(Double plotGreeningRate) {
		this.plotGreeningRate = plotGreeningRate;
	}

	public Double getBuildingDensity() {
		return buildingDensity;
	}

	public void setBuildingDensity(Double buildingDensity) {
		this.buildingDensity = buildingDensity;
	}

	public Double getPremiumRate() {
		return premiumRate;
	}

	public void setPremiumRate(Double premiumRate) {
		this.premiumRate = premiumRate;
	}

	public Double getPlotVolumeRate() {
		return plotVolumeRate;
	}

	public void setPlotVolumeRate(Double plotVolumeRate) {
		this.plotVolumeRate = plotVolumeRate;
	}

	public Date getPreStartDate() {
		return preStartDate;
	}

	public void setPreStartDate(Date preStartDate) {
		this.preStartDate = preStartDate;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getAuditState() {
		return auditState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}

	public Double getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(Double propertyFee) {
		this.propertyFee = propertyFee;
	}

	public String getPlotName() {
		return plotName;
	}

	public void setPlotName(String plotName) {
		this.plotName = plotName;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
