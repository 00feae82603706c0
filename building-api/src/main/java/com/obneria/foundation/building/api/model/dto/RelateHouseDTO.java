/*
 * Holds one linked house entry as two Strings, a number and a code, behind serializable getters
 * and setters with no validation or derived values; both stay null until set.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 关联的现房信息
 *
 */
public class RelateHouseDTO implements Serializable {
    private static final long serialVersionUID = -5122376288472174855L;

    //楼层号
    private String houseNumber;
    //房间号
    private String houseCode;

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
