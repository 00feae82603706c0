/*
 * Holds the query-string filters taken by RoomTypeService.findRelateHouses; JAX-RS binds each
 * @QueryParam into its private field, and the getters and setters pass the values on.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

import javax.ws.rs.QueryParam;

public class HouseRelateParam implements Serializable {

	private static final long serialVersionUID = 5528260188105724191L;

	/**
	 * Each filter stays one raw String that is neither split nor checked here, so a parameter
	 * absent from the request leaves its field null.
	 */
	@QueryParam("buildingIds")
	private String buildingIds;

	@QueryParam("units")
	private String units;

	@QueryParam("houseGroups")
	private String houseGroups;

	@QueryParam("floors")
	private String floors;

	public String getBuildingIds() {
		return buildingIds;
	}

	public void setBuildingIds(String buildingIds) {
		this.buildingIds = buildingIds;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getHouseGroups() {
		return houseGroups;
	}

	public void setHouseGroups(String houseGroups) {
		this.houseGroups = houseGroups;
	}

	public String getFloors() {
		return floors;
	}

	public void setFloors(String floors) {
		this.floors = floors;
	}

}
