/*
 * Carries no data of its own, only a fixed serialVersionUID.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 小区扩展信息
 */
public class VillageExtendDTO implements Serializable {

	private static final long serialVersionUID = 7555646458917652397L;
}
