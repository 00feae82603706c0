/*
 * Carries one row of data that joins a land plot with the project built on it, as a plain
 * serializable bean with a private field and a get/set pair for each value. The fields come in two
 * groups. The plot group covers identifiers, coordinates, transfer terms and land ratios. The
 * project group covers identity, address, companies, sales and review state. No method computes,
 * checks or converts anything: each getter returns its field and each setter overwrites it, so
 * every value starts as null and reads back exactly as it was last set.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PlotProject implements Serializable{

	/**
	 * Fixed version id for Java serialization. Keep it unchanged while fields change compatibly,
	 * because a mismatch makes reading previously serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8009449720375548718L;
	/**
	 * Every field uses a wrapper type, so null marks a value that was never set, which is
	 * different from zero. Callers that unbox a Long or Integer getter into a primitive must check
	 * for null first, or they get a NullPointerException.
	 */
	private Long plotId;               //  地块ID
	private String plotCode;           //  地块Code
	private Long districtId;           //  地区ID

	private Long blockId;              //  楼幢ID
	/**
	 * Coordinates use BigDecimal, so decimal degrees are kept exactly as given, without binary
	 * floating-point rounding.
	 */
	private BigDecimal longitude;      //  经度
	private BigDecimal latitude;       //  纬度
	private Long propertyDeveloperId;  //  土地开发商ID
	private String propertyDeveloper;  //  土地开发商
	private String userOfPlot;             // 土地用途
	private Date sellDate;              //  转让日期
	/**
	 * Areas, prices and rates are held in Long, so they can only be whole numbers and any
	 * fractional part has to be dropped or scaled before setting.
	 */
	private Long sellArea;              //  转让面积（平米）
	private Long floorAreaPrice;            //  楼面地价
	/**
	 * This plot-level greening rate is separate from the project-level greeningRate further down;
	 * the two are set independently, and nothing in this class keeps them equal.
	 */
	private Long plotgreeningRate;      //  绿化率
	private Long buildingDensity;       //  建筑密度
	/**
	 * The premium rate is a percentage held as a Long, so 12 can be stored but 12.5 cannot.
	 */
	private Long premiumRate;              //  土地溢价率（%）
	/**
	 * This plot-level ratio is kept apart from the project-level volumeRate below, and each is
	 * read and written only through its own accessors.
	 */
	private Long plotVolumeRate;           // 容积率
	private Date preStartDate;          //  开工日期

	
	/**
	 * From here on, the fields describe the project rather than the plot, and the bean holds both
	 * groups side by side with no link enforced between them.
	 */
	private Long projectId;            //  项目id
	private String projectCode;        //  项目Code
	private String name;               //  名称
	private String alias;              //  别名
	private Long villageId;             //  小区ID
	private String countryCode;             //  国家代码
	private Long provinceId;              // 省级编号
	private Long cityId;               //  市级编号
	private String address;             //  地址
	/**
	 * Source, status and audit state are raw Integer codes with no enum or range check, so any
	 * value, including null or a negative number, is accepted.
	 */
	private Integer source;            //  来源
	private String propertyType;       //  物业类型
	
	private Date buildingDate;         // 建成日期
	private Long developerId;          // 开发商ID
	private String developer;       // 开发商
	private String ownershipPeriod; //  产权期限
	private Long propertyCompanyId; //  物业公司ID
	private String propertyCompany; // 物业公司
	private String buildingType;    //  建筑类型
	/**
	 * floorArea and coveredArea are distinct fields, both in square metres, and each setter writes
	 * only its own field.
	 */
	private Long floorArea;         //  占地面积（平方米）
	private Long volumeRate;        //  容积率
	private Long greeningRate;      //  绿化率
	private Integer totalBuildingCount; //  幢组数
	private String introduction;  //  项目简介

	private Long startSellAveragePrice; //  开盘均价
	private Long parkingAveragePrice; //  车位均价
	private Long propertyFee;         // 物业费
	private Long coveredArea;         //  占地面积（平方米）
	private Date startSellDate;       //  开盘日期

	private String sellStatus;      //  售卖状态
	private String promoteName;     //  推广名
	private Long projectCompanyId;  //  项目公司ID
	private String projectCompany;  //  项目公司
	private String cooperation;     //  合作模式

	private Integer status;   //  状态
	private Integer auditState;     //  审核状态


	public Long getPlotId() {
		return plotId;
	}

	/**
	 * Setters do no validation and no trimming: strings keep any surrounding whitespace, and null
	 * or negative numbers are stored unchanged. This differs from the trimming setters of the
	 * other entities in this package.
	 */
	public void setPlotId(Long plotId) {
		this.plotId = plotId;
	}

	public String getPlotCode() {
		return plotCode;
	}

	public void setPlotCode(String plotCode) {
		this.plotCode = plotCode;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	public Long getBlockId() {
		return blockId;
	}

	public void setBlockId(Long blockId) {
		this.blockId = blockId;
	}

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

	public String getUserOfPlot() {
		return userOfPlot;
	}

	public void setUserOfPlot(String userOfPlot) {
		this.userOfPlot = userOfPlot;
	}

	public Date getSellDate() {
		return sellDate;
	}

	/**
	 * Stores the caller's Date instance itself rather than a copy, so mutating that Date
	 * afterwards also changes this object. The same holds for every Date setter and getter here.
	 */
	public void setSellDate(Date sellDate) {
		this.sellDate = sellDate;
	}

	public Long getSellArea() {
		return sellArea;
	}

	public void setSellArea(Long sellArea) {
		this.sellArea = sellArea;
	}

	public Long getFloorAreaPrice() {
		return floorAreaPrice;
	}

	public void setFloorAreaPrice(Long floorAreaPrice) {
		this.floorAreaPrice = floorAreaPrice;
	}

	public Long getPlotgreeningRate() {
		return plotgreeningRate;
	}

	public void setPlotgreeningRate(Long plotgreeningRate) {
		this.plotgreeningRate = plotgreeningRate;
	}

	public Long getBuildingDensity() {
		return buildingDensity;
	}

	public void setBuildingDensity(Long buildingDensity) {
		this.buildingDensity = buildingDensity;
	}

	public Long getPremiumRate() {
		return premiumRate;
	}

	public void setPremiumRate(Long premiumRate) {
		this.premiumRate = premiumRate;
	}

	public Long getPlotVolumeRate() {
		return plotVolumeRate;
	}

	public void setPlotVolumeRate(Long plotVolumeRate) {
		this.plotVolumeRate = plotVolumeRate;
	}

	public Date getPreStartDate() {
		return preStartDate;
	}

	public void setPreStartDate(Date preStartDate) {
		this.preStartDate = preStartDate;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * The name is stored independently of alias and promoteName; setting one never fills in the
	 * others.
	 */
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

	public Long getVillageId() {
		return villageId;
	}

	public void setVillageId(Long villageId) {
		this.villageId = villageId;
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

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public Date getBuildingDate() {
		return buildingDate;
	}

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

	public Long getFloorArea() {
		return floorArea;
	}

	public void setFloorArea(Long floorArea) {
		this.floorArea = floorArea;
	}

	public Long getVolumeRate() {
		return volumeRate;
	}

	public void setVolumeRate(Long volumeRate) {
		this.volumeRate = volumeRate;
	}

	public Long getGreeningRate() {
		return greeningRate;
	}

	public void setGreeningRate(Long greeningRate) {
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

	/**
	 * Like the other price fields, this is a whole-number Long with no currency or scale attached,
	 * so its unit depends on whoever fills it.
	 */
	public Long getStartSellAveragePrice() {
		return startSellAveragePrice;
	}

	public void setStartSellAveragePrice(Long startSellAveragePrice) {
		this.startSellAveragePrice = startSellAveragePrice;
	}

	public Long getParkingAveragePrice() {
		return parkingAveragePrice;
	}

	public void setParkingAveragePrice(Long parkingAveragePrice) {
		this.parkingAveragePrice = parkingAveragePrice;
	}

	public Long getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(Long propertyFee) {
		this.propertyFee = propertyFee;
	}

	public Long getCoveredArea() {
		return coveredArea;
	}

	public void setCoveredArea(Long coveredArea) {
		this.coveredArea = coveredArea;
	}

	public Date getStartSellDate() {
		return startSellDate;
	}

	public void setStartSellDate(Date startSellDate) {
		this.startSellDate = startSellDate;
	}

	/**
	 * The sales status is free text rather than a code, so comparisons against it are string
	 * comparisons and are sensitive to whitespace.
	 */
	public String getSellStatus() {
		return sellStatus;
	}

	public void setSellStatus(String sellStatus) {
		this.sellStatus = sellStatus;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Returns null until setAuditState has been called, so a fresh instance cannot be told apart
	 * from one whose audit state was explicitly cleared.
	 */
	public Integer getAuditState() {
		return auditState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}
}
