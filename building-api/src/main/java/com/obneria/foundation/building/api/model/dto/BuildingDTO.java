/*
 * Serializable type with no fields, holding only its fixed stream version number.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 楼栋
 */
public class BuildingDTO implements Serializable {

	private static final long serialVersionUID = -2276881540989120128L;
}
