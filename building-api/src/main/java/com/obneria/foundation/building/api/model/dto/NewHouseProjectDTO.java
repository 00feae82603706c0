/*
 * Serializable carrier linking one building to its project and developer: an ID for each, the
 * developer's name and a building type code. All fields are boxed, so unset ones stay null. Plain
 * accessors read and write the fields, and toString renders all five.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

public class NewHouseProjectDTO implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible as long as the field set stays
	 * the same.
	 */
	private static final long serialVersionUID = -3228400402045450295L;
	
	/**
	 * 楼栋ID
	 */
	private Long buildingId;
	
	/**
	 * 楼盘ID
	 */
	private Long projectId;
	
	/**
	 * 开发商ID
	 */
	private Long developerId;
	
	/**
	 * 开发商
	 */
	private String developer;
	
	/**
	 * 楼栋类型
	 */
	private Integer buildingType;

	public Long getBuildingId() {
		return buildingId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public Long getDeveloperId() {
		return developerId;
	}

	public String getDeveloper() {
		return developer;
	}

	public Integer getBuildingType() {
		return buildingType;
	}

	public void setBuildingId(Long buildingId) {
		this.buildingId = buildingId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public void setDeveloperId(Long developerId) {
		this.developerId = developerId;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setBuildingType(Integer buildingType) {
		this.buildingType = buildingType;
	}
	
	/**
	 * Builds a bracketed name=value list of all five fields in declaration order, and null fields
	 * print as "null", for example NewHouseProjectDTO [buildingId=1, projectId=null, ...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("NewHouseProjectDTO [buildingId=");
		builder.append(this.buildingId);
		builder.append(", projectId=");
		builder.append(this.projectId);
		builder.append(", developerId=");
		builder.append(this.developerId);
		builder.append(", developer=");
		builder.append(this.developer);
		builder.append(", buildingType=");
		builder.append(this.buildingType);
		builder.append("]");
		return builder.toString();
	}
	
}
