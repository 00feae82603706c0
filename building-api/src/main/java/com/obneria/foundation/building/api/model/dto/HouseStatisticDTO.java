/*
 * Serializable holder for two counts, projects and buildings, with plain getters and setters; both
 * are boxed Integer, so an unset count reads as null rather than zero.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 
 * 楼盘数量，楼栋数量统计
 */
public class HouseStatisticDTO implements Serializable {
	
	private static final long serialVersionUID = -1201388071537521184L;
	
	/**
	 * 楼盘数量
	 */
	private Integer projectCount;
	
	/**
	 * 楼栋数量
	 */
	private Integer houseCount;

	public Integer getProjectCount() {
		return projectCount;
	}

	public void setProjectCount(Integer projectCount) {
		this.projectCount = projectCount;
	}

	public Integer getHouseCount() {
		return houseCount;
	}

	public void setHouseCount(Integer houseCount) {
		this.houseCount = houseCount;
	}
	
	

}
