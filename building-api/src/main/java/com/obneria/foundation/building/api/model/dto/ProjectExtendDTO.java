/*
 * Mutable carrier for a project's extended details: one nullable Long id and a set of free-text
 * String fields on supplies, services, facilities and surroundings. Each field has a plain getter
 * and setter. No value is checked, trimmed or defaulted. With no equals, hashCode or toString of
 * its own, instances compare by identity.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 项目扩展信息，ProjectDetailDTO的扩展部分
 */
public class ProjectExtendDTO implements Serializable {

	/**
	 * Fixed stream version. Keeping it while adding fields lets older serialized instances still
	 * load, with new fields left null.
	 */
	private static final long serialVersionUID = 2784249659845191438L;

	/**
	 * The only non-text field. It is a nullable Long, and nothing here checks it against any
	 * project record.
	 */
	private Long projectId;
	/**
	 * Supply fields take any text, including null or empty strings, with no code list imposed.
	 */
	private String waterSupply;
	private String powerSupply;
	private String gasSupply;
	private String heatSupply;
	private String communicationEquipment;
	private String securityService;
	private String healthService;
	private String parking;
	private String elevator;
	private String activityCenter;
	private String site;
	private String facility;
	/**
	 * Surroundings fields such as environment, hospital or transportation are unstructured
	 * strings, stored exactly as set.
	 */
	private String environment;
	private String hospital;
	private String bank;
	private String entertainment;
	private String market;
	private String restaurant;
	private String transportation;
	private String description;
	private String feature;
	private String education;
	private String sports;

	public Long getProjectId() {
		return projectId;
	}

	/**
	 * Accepts null. Unboxing getProjectId into a long afterwards throws NullPointerException.
	 */
	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getWaterSupply() {
		return waterSupply;
	}

	public void setWaterSupply(String waterSupply) {
		this.waterSupply = waterSupply;
	}

	public String getPowerSupply() {
		return powerSupply;
	}

	public void setPowerSupply(String powerSupply) {
		this.powerSupply = powerSupply;
	}

	public String getGasSupply() {
		return gasSupply;
	}

	public void setGasSupply(String gasSupply) {
		this.gasSupply = gasSupply;
	}

	public String getHeatSupply() {
		return heatSupply;
	}

	public void setHeatSupply(String heatSupply) {
		this.heatSupply = heatSupply;
	}

	public String getCommunicationEquipment() {
		return communicationEquipment;
	}

	public void setCommunicationEquipment(String communicationEquipment) {
		this.communicationEquipment = communicationEquipment;
	}

	public String getSecurityService() {
		return securityService;
	}

	public void setSecurityService(String securityService) {
		this.securityService = securityService;
	}

	public String getHealthService() {
		return healthService;
	}

	public void setHealthService(String healthService) {
		this.healthService = healthService;
	}

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	public String getElevator() {
		return elevator;
	}

	public void setElevator(String elevator) {
		this.elevator = elevator;
	}

	public String getActivityCenter() {
		return activityCenter;
	}

	public void setActivityCenter(String activityCenter) {
		this.activityCenter = activityCenter;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getEntertainment() {
		return entertainment;
	}

	public void setEntertainment(String entertainment) {
		this.entertainment = entertainment;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(String restaurant) {
		this.restaurant = restaurant;
	}

	public String getTransportation() {
		return transportation;
	}

	public void setTransportation(String transportation) {
		this.transportation = transportation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getSports() {
		return sports;
	}

	public void setSports(String sports) {
		this.sports = sports;
	}
}
