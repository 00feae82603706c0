/*
 * Enumerates where a record came from, as an int code from 1 to 7 with a Chinese name, and the
 * static lookups map a code back to its constant or name.
 */
package com.obneria.foundation.building.api.model.common;

public enum SourceEnum {
	
	BULDING_CENTER(1, "房源库"),
	
	SAAS(2, "房产销冠"),
	
	BROKER(3, "销冠经纪"),
	
	BROKER_INPUT(4, "经纪人录入"),
	
	EXTERNAL_IMPORT(5, "外部数据导入"),
	
	SYSTEM(6, "系统生成"),
	
	KBER(7, "销冠管家");
	
	private int code;
	
	private String name;
	
	private SourceEnum(int code, String name) {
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
	 * Scans values() in order and unboxes code for the comparison, so code must be non-null; an
	 * unmatched code such as 9 returns null.
	 */
	public static SourceEnum valueOf(Integer code) {
		for (SourceEnum s : SourceEnum.values()) {
			if(s.getCode() == code) {
				return s;
			}
		}
		return null;
	}
	
	/**
	 * Checks for null before calling valueOf, which would otherwise fail on unboxing; for example,
	 * 3 gives the BROKER name.
	 */
	public static String getNameByCode(Integer code) {
		if(code == null) {
			return null;
		}
		SourceEnum s = valueOf(code);
		if (s != null) {
			return s.getName();
		}
		return null;
	}
}
