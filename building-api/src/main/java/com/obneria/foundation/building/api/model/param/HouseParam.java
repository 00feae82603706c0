/*
 * Serializable type carrying no values, only a fixed version constant.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 房屋参数
 */
public class HouseParam implements Serializable {

	private static final long serialVersionUID = 1692635863719171131L;
}
