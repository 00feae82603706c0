/*
 * Enumerates property types, each with a two-character code such as "A0" for residence and a
 * Chinese label; nothing changes either field after construction.
 */
package com.obneria.foundation.building.api.model.common;

public enum PropertyTypeEnum {
	
    RESIDENCE("A0", "住宅"),
    APARTMENT("B0", "酒店式公寓"),
    OFFICE("C0", "写字楼"),
    SHOP("D0", "商铺"),
    PARKING("E0", "车位");

    private String value;

    private String label;

    private PropertyTypeEnum(String value, String label) {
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
