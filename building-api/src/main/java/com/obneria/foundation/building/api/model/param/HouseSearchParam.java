/*
 * Declares only a serialVersionUID; no query fields are present on it.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 房屋查询条件
 */
public class HouseSearchParam implements Serializable {

	private static final long serialVersionUID = -5497632336718931644L;
}
