/*
 * Declares no fields; only a serialization version number, so instances carry no data.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 房屋
 */
public class HouseDTO implements Serializable {

	private static final long serialVersionUID = 5220019451612021477L;
}
