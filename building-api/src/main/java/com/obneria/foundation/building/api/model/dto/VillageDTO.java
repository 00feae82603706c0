/*
 * Fieldless serializable type; its sole member is the serialization version constant.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 小区
 */
public class VillageDTO implements Serializable {

	private static final long serialVersionUID = -906629343526223572L;
}
