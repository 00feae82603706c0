/*
 * Presents one project record as a single flat bean by forwarding every getter and setter to one
 * of two held parts, a ProjectDTO for the core record and a ProjectExtendDTO for the extended
 * fields. Each accessor makes exactly one call on its part and adds no checks, conversions or
 * links between fields. This object keeps no copy of any value, so whatever is set through it
 * lives only in the part it forwards to. The no-argument constructor gives a detail ready to fill
 * field by field, while the two-argument constructor wraps parts that were built or loaded
 * elsewhere.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Holds no data of its own. Every accessor forwards to one of two parts: the project part (getId
 * through setLocale) or the extended part (getProjectId through setSports). Serializing this
 * object writes both parts, so each must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class ProjectDetailDTO implements Serializable{
	/**
	 * Fixed explicitly so serialized instances stay readable as long as the serialized fields, the
	 * two part references, keep their names and types; adding or removing forwarding accessors
	 * does not change the serialized form.
	 */
	private static final long serialVersionUID = -2451267956919304653L;

	/**
	 * Both parts start as new empty objects, so a fresh instance can be filled field by field
	 * through the setters without a NullPointerException.
	 */
	public ProjectDetailDTO(){
		projectDTO = new ProjectDTO();
		// Each detail made this way gets its own pair of new parts, so two such details never
		// share state.
		projectExtendDTO = new ProjectExtendDTO();
	}
	
	/**
	 * Keeps the given objects themselves and does not copy them. Setters on this detail write into
	 * the caller's objects, and later changes the caller makes show through the getters. A null
	 * argument is accepted here, but every accessor for that part then throws
	 * NullPointerException.
	 */
	public ProjectDetailDTO(ProjectDTO projectDTO, ProjectExtendDTO projectExtendDTO){
		this.projectDTO = projectDTO;
		// Passing the same ProjectDTO to two details links them: b.getName() on one reads the very
		// object that a.setName("X") on the other wrote to, because both forward to a single part.
		this.projectExtendDTO = projectExtendDTO;
	}
	
	/**
	 * Neither part has a getter or setter. Once constructed, the parts cannot be swapped, and they
	 * are reached only through the forwarding accessors or a reference the caller kept.
	 */
	private ProjectDTO projectDTO;
	/**
	 * Default Java serialization writes these two fields and restores them as new objects, so a
	 * deserialized detail no longer shares its parts with the objects given to the original's
	 * constructor.
	 */
	private ProjectExtendDTO projectExtendDTO;
	
	
	// 基础信息
	
	public Long getId() {
		// id belongs to the project part and projectId to the extended part. They are separate
		// values and nothing here copies one into the other.
		return projectDTO.getId();
	}

	public void setId(Long id) {
		projectDTO.setId(id);
	}

	/**
	 * projectCode is a String kept apart from the numeric id; changing one never touches the other
	 * here.
	 */
	public String getProjectCode() {
		return projectDTO.getProjectCode();
	}

	public void setProjectCode(String projectCode) {
		projectDTO.setProjectCode(projectCode);
	}

	public String getName() {
		return projectDTO.getName();
	}

	public void setName(String name) {
		projectDTO.setName(name);
	}

	public String getAlias() {
		return projectDTO.getAlias();
	}

	public void setAlias(String alias) {
		projectDTO.setAlias(alias);
	}

	/**
	 * Ids come back as boxed Long values, so compare them with equals. With ==, two separately
	 * boxed values of 1000 are usually different objects, while values from -128 to 127 come from
	 * the Long cache and compare equal, which can hide the difference in small test data.
	 */
	public Long getPlotId() {
		return projectDTO.getPlotId();
	}

	public void setPlotId(Long plotId) {
		projectDTO.setPlotId(plotId);
	}

	/**
	 * The country code is forwarded as a plain String; this class does not check its format or
	 * relate it to the province, city, district or block fields.
	 */
	public String getCountryCode() {
		return projectDTO.getCountryCode();
	}

	public void setCountryCode(String countryCode) {
		projectDTO.setCountryCode(countryCode);
	}

	public Long getProvinceId() {
		return projectDTO.getProvinceId();
	}

	/**
	 * Region ids and names (province, city, district, block) are forwarded as separate calls.
	 * Setting an id here neither looks up nor changes the matching name.
	 */
	public void setProvinceId(Long provinceId) {
		projectDTO.setProvinceId(provinceId);
	}

	public String getProvinceName() {
		return projectDTO.getProvinceName();
	}

	public void setProvinceName(String provinceName) {
		projectDTO.setProvinceName(provinceName);
	}

	public Long getCityId() {
		return projectDTO.getCityId();
	}

	public void setCityId(Long cityId) {
		projectDTO.setCityId(cityId);
	}

	public String getCityName() {
		return projectDTO.getCityName();
	}

	public void setCityName(String cityName) {
		projectDTO.setCityName(cityName);
	}

	public Long getDistrictId() {
		return projectDTO.getDistrictId();
	}

	public void setDistrictId(Long districtId) {
		projectDTO.setDistrictId(districtId);
	}

	public String getDistrictName() {
		return projectDTO.getDistrictName();
	}

	public void setDistrictName(String districtName) {
		projectDTO.setDistrictName(districtName);
	}

	public Long getBlockId() {
		return projectDTO.getBlockId();
	}

	public void setBlockId(Long blockId) {
		projectDTO.setBlockId(blockId);
	}

	public String getBlockName() {
		return projectDTO.getBlockName();
	}

	public void setBlockName(String blockName) {
		projectDTO.setBlockName(blockName);
	}

	/**
	 * BigDecimal is immutable, so a coordinate returned here cannot be altered through the
	 * returned reference, unlike Date objects, which are mutable.
	 */
	public BigDecimal getLongitude() {
		return projectDTO.getLongitude();
	}

	/**
	 * The BigDecimal is forwarded as given. This class applies no rounding or range check to
	 * coordinates.
	 */
	public void setLongitude(BigDecimal longitude) {
		projectDTO.setLongitude(longitude);
	}

	public BigDecimal getLatitude() {
		return projectDTO.getLatitude();
	}

	public void setLatitude(BigDecimal latitude) {
		projectDTO.setLatitude(latitude);
	}

	public String getAddress() {
		return projectDTO.getAddress();
	}

	public void setAddress(String address) {
		projectDTO.setAddress(address);
	}

	public String getSource() {
		return projectDTO.getSource();
	}

	public void setSource(String source) {
		projectDTO.setSource(source);
	}

	/**
	 * sourceKey is an Integer held beside the source String; the two are set independently and
	 * nothing here keeps them in step.
	 */
	public Integer getSourceKey() {
		return projectDTO.getSourceKey();
	}

	public void setSourceKey(Integer sourceKey) {
		projectDTO.setSourceKey(sourceKey);
	}

	public String getPropertyType() {
		return projectDTO.getPropertyType();
	}

	/**
	 * Codes and their display names (property type, ownership period, building type, sell status,
	 * cooperation, plot use) are forwarded separately. This class never derives one from the
	 * other, so callers that change a code must set its name too.
	 */
	public void setPropertyType(String propertyType) {
		projectDTO.setPropertyType(propertyType);	
	}

	public String getPropertyTypeName() {
		return projectDTO.getPropertyTypeName();
	}

	public void setPropertyTypeName(String propertyTypeName) {
		projectDTO.setPropertyTypeName(propertyTypeName);	
	}

	/**
	 * This class passes Date objects through without copying them.
	 */
	public Date getBuildingDate() {
		return projectDTO.getBuildingDate();
	}

	public void setBuildingDate(Date buildingDate) {
		projectDTO.setBuildingDate(buildingDate);
	}

	public Long getDeveloperId() {
		return projectDTO.getDeveloperId();
	}

	public void setDeveloperId(Long developerId) {
		projectDTO.setDeveloperId(developerId);
	}

	public String getDeveloper() {
		return projectDTO.getDeveloper();
	}

	public void setDeveloper(String developer) {
		projectDTO.setDeveloper(developer);
	}

	public String getOwnershipPeriod() {
		return projectDTO.getOwnershipPeriod();
	}

	public void setOwnershipPeriod(String ownershipPeriod) {
		projectDTO.setOwnershipPeriod(ownershipPeriod);
	}

	public String getOwnershipPeriodName() {
		return projectDTO.getOwnershipPeriodName();
	}

	public void setOwnershipPeriodName(String ownershipPeriodName) {
		projectDTO.setOwnershipPeriodName(ownershipPeriodName);
	}

	public Long getPropertyCompanyId() {
		return projectDTO.getPropertyCompanyId();
	}

	public void setPropertyCompanyId(Long propertyCompanyId) {
		projectDTO.setPropertyCompanyId(propertyCompanyId);
	}

	public String getPropertyCompany() {
		return projectDTO.getPropertyCompany();
	}

	public void setPropertyCompany(String propertyCompany) {
		projectDTO.setPropertyCompany(propertyCompany);
	}

	public String getBuildingType() {
		return projectDTO.getBuildingType();
	}

	public void setBuildingType(String buildingType) {
		projectDTO.setBuildingType(buildingType);
	}

	public String getBuildingTypeName() {
		return projectDTO.getBuildingTypeName();
	}

	public void setBuildingTypeName(String buildingTypeName) {
		projectDTO.setBuildingTypeName(buildingTypeName);
	}

	/**
	 * Areas, rates and prices are Double, so sums and products carry binary rounding: adding 0.1
	 * and 0.2 gives 0.30000000000000004, not 0.3. Unboxing a null result into a double throws
	 * NullPointerException, as with the Integer status further down.
	 */
	public Double getFloorArea() {
		return projectDTO.getFloorArea();
	}

	public void setFloorArea(Double floorArea) {
		projectDTO.setFloorArea(floorArea);
	}

	/**
	 * volumeRate here and plotVolumeRate further down are separate fields on the project part;
	 * setting one leaves the other unchanged, and the same holds for greeningRate and
	 * plotGreeningRate.
	 */
	public Double getVolumeRate() {
		return projectDTO.getVolumeRate();
	}

	public void setVolumeRate(Double volumeRate) {
		projectDTO.setVolumeRate(volumeRate);
	}

	public Double getGreeningRate() {
		return projectDTO.getGreeningRate();
	}

	public void setGreeningRate(Double greeningRate) {
		projectDTO.setGreeningRate(greeningRate);
	}

	public Integer getTotalBuildingCount() {
		return projectDTO.getTotalBuildingCount();
	}

	public void setTotalBuildingCount(Integer totalBuildingCount) {
		projectDTO.setTotalBuildingCount(totalBuildingCount);
	}

	/**
	 * introduction lives on the project part while description lives on the extended part, so each
	 * must be set through its own setter; neither is copied into the other.
	 */
	public String getIntroduction() {
		return projectDTO.getIntroduction();
	}

	public void setIntroduction(String introduction) {
		projectDTO.setIntroduction(introduction);
	}

	public Double getStartSellAveragePrice() {
		return projectDTO.getStartSellAveragePrice();
	}

	public void setStartSellAveragePrice(Double startSellAveragePrice) {
		projectDTO.setStartSellAveragePrice(startSellAveragePrice);
	}

	public Double getParkingAveragePrice() {
		return projectDTO.getParkingAveragePrice();
	}

	public void setParkingAveragePrice(Double parkingAveragePrice) {
		projectDTO.setParkingAveragePrice(parkingAveragePrice);
	}

	public Double getCoveredArea() {
		return projectDTO.getCoveredArea();
	}

	public void setCoveredArea(Double coveredArea) {
		projectDTO.setCoveredArea(coveredArea);
	}

	/**
	 * startSellDate and sellDate further down are separate Date fields with no ordering check in
	 * this class, so a sellDate earlier than startSellDate passes through without complaint.
	 */
	public Date getStartSellDate() {
		return projectDTO.getStartSellDate();
	}

	public void setStartSellDate(Date startSellDate) {
		projectDTO.setStartSellDate(startSellDate);
	}

	public String getSellStatus() {
		return projectDTO.getSellStatus();
	}

	public void setSellStatus(String sellStatus) {
		projectDTO.setSellStatus(sellStatus);
	}

	public String getSellStatusName() {
		return projectDTO.getSellStatusName();
	}

	public void setSellStatusName(String sellStatusName) {
		projectDTO.setSellStatusName(sellStatusName);
	}

	public String getPromoteName() {
		return projectDTO.getPromoteName();
	}

	public void setPromoteName(String promoteName) {
		projectDTO.setPromoteName(promoteName);
	}

	/**
	 * Each company role has its own id and name pair, here the project company, beside the
	 * developer, property company and property developer pairs. Setting an id does not look up or
	 * update the matching name.
	 */
	public Long getProjectCompanyId() {
		return projectDTO.getProjectCompanyId();
	}

	public void setProjectCompanyId(Long projectCompanyId) {
		projectDTO.setProjectCompanyId(projectCompanyId);
	}

	public String getProjectCompany() {
		return projectDTO.getProjectCompany();
	}

	public void setProjectCompany(String projectCompany) {
		projectDTO.setProjectCompany(projectCompany);
	}

	public String getCooperation() {
		return projectDTO.getCooperation();
	}

	public void setCooperation(String cooperation) {
		projectDTO.setCooperation(cooperation);
	}

	public String getCooperationName() {
		return projectDTO.getCooperationName();
	}

	public void setCooperationName(String cooperationName) {
		projectDTO.setCooperationName(cooperationName);
	}

	/**
	 * This class sets no timestamps or user ids itself; createTime, updateTime, creator and
	 * modifier are forwarded like every other field.
	 */
	public Date getCreateTime() {
		return projectDTO.getCreateTime();
	}

	public void setCreateTime(Date createTime) {
		projectDTO.setCreateTime(createTime);
	}

	public Date getUpdateTime() {
		return projectDTO.getUpdateTime();
	}

	public void setUpdateTime(Date updateTime) {
		projectDTO.setUpdateTime(updateTime);
	}
	
	/**
	 * Plot code and plot name sit beside plotId. Nothing here checks that they describe the same
	 * plot.
	 */
	public String getPlotCode() {
		return projectDTO.getPlotCode();
	}

	public void setPlotCode(String plotCode) {
		projectDTO.setPlotCode(plotCode);
	}

	public String getUserOfPlot() {
		return projectDTO.getUserOfPlot();
	}

	public void setUserOfPlot(String userOfPlot) {
		projectDTO.setUserOfPlot(userOfPlot);
	}

	public String getUserOfPlotName() {
		return projectDTO.getUserOfPlotName();
	}

	public void setUserOfPlotName(String userOfPlotName) {
		projectDTO.setUserOfPlotName(userOfPlotName);
	}

	public Date getSellDate() {
		return projectDTO.getSellDate();
	}

	public void setSellDate(Date sellDate) {
		projectDTO.setSellDate(sellDate);
	}

	/**
	 * propertyDeveloperId is separate from developerId; a detail can carry different values in
	 * each, and this class neither compares nor merges them.
	 */
	public Long getPropertyDeveloperId() {
		return projectDTO.getPropertyDeveloperId();
	}

	public void setPropertyDeveloperId(Long propertyDeveloperId) {
		projectDTO.setPropertyDeveloperId(propertyDeveloperId);
	}

	public String getPropertyDeveloper() {
		return projectDTO.getPropertyDeveloper();
	}

	public void setPropertyDeveloper(String propertyDeveloper) {
		projectDTO.setPropertyDeveloper(propertyDeveloper);
	}

	public Double getSellArea() {
		return projectDTO.getSellArea();
	}

	public void setSellArea(Double sellArea) {
		projectDTO.setSellArea(sellArea);
	}

	public Double getFloorAreaPrice() {
		return projectDTO.getFloorAreaPrice();
	}

	public void setFloorAreaPrice(Double floorAreaPrice) {
		projectDTO.setFloorAreaPrice(floorAreaPrice);
	}

	public Double getPlotGreeningRate() {
		return projectDTO.getPlotGreeningRate();
	}

	public void setPlotGreeningRate(Double plotGreeningRate) {
		projectDTO.setPlotGreeningRate(plotGreeningRate);
	}

	public Double getBuildingDensity() {
		return projectDTO.getBuildingDensity();
	}

	public void setBuildingDensity(Double buildingDensity) {
		projectDTO.setBuildingDensity(buildingDensity);
	}

	public Double getPremiumRate() {
		return projectDTO.getPremiumRate();
	}

	public void setPremiumRate(Double premiumRate) {
		projectDTO.setPremiumRate(premiumRate);
	}

	public Double getPlotVolumeRate() {
		return projectDTO.getPlotVolumeRate();
	}

	public void setPlotVolumeRate(Double plotVolumeRate) {
		projectDTO.setPlotVolumeRate(plotVolumeRate);
	}

	public Date getPreStartDate() {
		return projectDTO.getPreStartDate();
	}

	public void setPreStartDate(Date preStartDate) {
		projectDTO.setPreStartDate(preStartDate);
	}

	public Long getCreator() {
		return projectDTO.getCreator();
	}

	public void setCreator(Long creator) {
		projectDTO.setCreator(creator);
	}

	public Long getModifier() {
		return projectDTO.getModifier();
	}

	public void setModifier(Long modifier) {
		projectDTO.setModifier(modifier);
	}

	public Integer getStatus() {
		// Returns an Integer, which may be null as far as this class is concerned, so callers that
		// unbox it must handle null.
		return projectDTO.getStatus();
	}

	public void setStatus(Integer status) {
		projectDTO.setStatus(status);
	}

	/**
	 * auditState and status are two separate Integer fields; changing one leaves the other as it
	 * was.
	 */
	public Integer getAuditState() {
		return projectDTO.getAuditState();
	}

	public void setAuditState(Integer auditState) {
		projectDTO.setAuditState(auditState);
	}
	
	public Double getPropertyFee() {
		return projectDTO.getPropertyFee();
	}

	public void setPropertyFee(Double propertyFee) {
		projectDTO.setPropertyFee(propertyFee);
	}
	
	public String getPlotName(){
		return projectDTO.getPlotName();
	}
	
	public void setPlotName(String plotName){
		projectDTO.setPlotName(plotName);
	}
	
	/**
	 * The locale is forwarded as a String; this class does not parse it into a java.util.Locale or
	 * check its form.
	 */
	public String getLocale(){
		return projectDTO.getLocale();
	}
	
	public void setLocale(String locale){
		projectDTO.setLocale(locale);
	}
	
	
	// 扩展信息
	
	public Long getProjectId() {
		// Independent of getId. A detail assembled with setId alone does not get its projectId
		// set.
		return projectExtendDTO.getProjectId();
	}

	public void setProjectId(Long projectId) {
		// Must be set on its own when a detail is built field by field, because setId never
		// reaches the extended part.
		projectExtendDTO.setProjectId(projectId);
	}

	/**
	 * Every accessor from here down touches only the extended part, so a detail built with a null
	 * ProjectExtendDTO still works for all project-part accessors above and fails only when one of
	 * these is called.
	 */
	public String getWaterSupply() {
		return projectExtendDTO.getWaterSupply();
	}

	public void setWaterSupply(String waterSupply) {
		projectExtendDTO.setWaterSupply(waterSupply);
	}

	public String getPowerSupply() {
		return projectExtendDTO.getPowerSupply();
	}

	public void setPowerSupply(String powerSupply) {
		projectExtendDTO.setPowerSupply(powerSupply);
	}

	public String getGasSupply() {
		return projectExtendDTO.getGasSupply();
	}

	public void setGasSupply(String gasSupply) {
		projectExtendDTO.setGasSupply(gasSupply);
	}

	public String getHeatSupply() {
		return projectExtendDTO.getHeatSupply();
	}

	public void setHeatSupply(String heatSupply) {
		projectExtendDTO.setHeatSupply(heatSupply);
	}

	public String getCommunicationEquipment() {
		return projectExtendDTO.getCommunicationEquipment();
	}

	public void setCommunicationEquipment(String communicationEquipment) {
		projectExtendDTO.setCommunicationEquipment(communicationEquipment);
	}

	public String getSecurityService() {
		return projectExtendDTO.getSecurityService();
	}

	public void setSecurityService(String securityService) {
		projectExtendDTO.setSecurityService(securityService);
	}

	public String getHealthService() {
		return projectExtendDTO.getHealthService();
	}

	public void setHealthService(String healthService) {
		projectExtendDTO.setHealthService(healthService);
	}

	public String getParking() {
		return projectExtendDTO.getParking();
	}

	public void setParking(String parking) {
		projectExtendDTO.setParking(parking);
	}

	public String getElevator() {
		return projectExtendDTO.getElevator();
	}

	public void setElevator(String elevator) {
		projectExtendDTO.setElevator(elevator);
	}

	public String getActivityCenter() {
		return projectExtendDTO.getActivityCenter();
	}

	public void setActivityCenter(String activityCenter) {
		projectExtendDTO.setActivityCenter(activityCenter);
	}

	public String getSite() {
		return projectExtendDTO.getSite();
	}

	public void setSite(String site) {
		projectExtendDTO.setSite(site);
	}

	public String getFacility() {
		return projectExtendDTO.getFacility();
	}

	public void setFacility(String facility) {
		projectExtendDTO.setFacility(facility);
	}

	public String getEnvironment() {
		return projectExtendDTO.getEnvironment();
	}

	public void setEnvironment(String environment) {
		projectExtendDTO.setEnvironment(environment);
	}

	public String getHospital() {
		return projectExtendDTO.getHospital();
	}

	public void setHospital(String hospital) {
		projectExtendDTO.setHospital(hospital);
	}

	public String getBank() {
		return projectExtendDTO.getBank();
	}

	public void setBank(String bank) {
		projectExtendDTO.setBank(bank);
	}

	public String getEntertainment() {
		return projectExtendDTO.getEntertainment();
	}

	public void setEntertainment(String entertainment) {
		projectExtendDTO.setEntertainment(entertainment);
	}

	public String getMarket() {
		return projectExtendDTO.getMarket();
	}

	public void setMarket(String market) {
		projectExtendDTO.setMarket(market);
	}

	public String getRestaurant() {
		return projectExtendDTO.getRestaurant();
	}

	public void setRestaurant(String restaurant) {
		projectExtendDTO.setRestaurant(restaurant);
	}

	public String getTransportation() {
		return projectExtendDTO.getTransportation();
	}

	public void setTransportation(String transportation) {
		projectExtendDTO.setTransportation(transportation);
	}

	/**
	 * The extended text fields are all plain Strings with no length, format or emptiness check in
	 * this class; an empty string and null are passed on alike.
	 */
	public String getDescription() {
		return projectExtendDTO.getDescription();
	}

	public void setDescription(String description) {
		projectExtendDTO.setDescription(description);
	}

	public String getFeature() {
		return projectExtendDTO.getFeature();
	}

	public void setFeature(String feature) {
		projectExtendDTO.setFeature(feature);
	}

	public String getEducation() {
		return projectExtendDTO.getEducation();
	}

	public void setEducation(String education) {
		projectExtendDTO.setEducation(education);
	}

	public String getSports() {
		return projectExtendDTO.getSports();
	}

	/**
	 * A new field on either part is reachable through this class only once a matching getter and
	 * setter pair that calls the right part is added here.
	 */
	public void setSports(String sports) {
		projectExtendDTO.setSports(sports);
	}
	
}
