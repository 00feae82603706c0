/*
 * Lists the dictionary categories, each pairing a string value with a Chinese display label.
 */
package com.obneria.foundation.building.api.model.common;

public enum DictionaryTypeEnum {

	COOPERATION("cooperation", "销冠合作"),
	
	OWNERSHIP_PERIOD("ownershipPeriod", "产权年限"),

	USE_OF_PLOT("userOfPlot", "土地用途"),

	DIRECTION("direction", "朝向"),

	ROOM_TYPE_STRUCTURE("roomTypeStructure", "户型结构"),

	SELL_STATUS("sellStatus", "销售状态"),

	PROPERTY_TYPE("propertyType", "物业类型"),
	
	DECORATE_STATUS("decorateStatus", "装修状态"),
	
	ROOM_TYPE_TAG("roomTypeTag","户型标签");

	private String value;
	private String label;

	/**
	 * Each constant fixes its value and label here, and neither field has a setter, so both stay
	 * as given.
	 */
	private DictionaryTypeEnum(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}
}
