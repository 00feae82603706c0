/*
 * Enumerates the kind of site record, which is plot, project or village, as an int code from 1 to
 * 3 with a Chinese name, plus static lookups from a code.
 */
package com.obneria.foundation.building.api.model.common;

public enum StatusEnum {
	
	PLOT(1, "地块"),
	
	PROJECT(2, "楼盘"),
	
	VILLAGE(3, "小区");
	
	private int code;
	private String name;
	
	private StatusEnum(int code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Scans values() and unboxes code, so a null must be filtered out first; unknown codes return
	 * null.
	 */
	public static StatusEnum valueOf(Integer code) {
		for (StatusEnum s : StatusEnum.values()) {
			if(s.getCode() == code) {
				return s;
			}
		}
		return null;
	}
	
	/**
	 * Returns the name for 2, and null for a null or unmatched code.
	 */
	public static String getNameByCode(Integer code) {
		if(code == null) {
			return null;
		}
		StatusEnum s = valueOf(code);
		if (s != null) {
			return s.getName();
		}
		return null;
	}

}
