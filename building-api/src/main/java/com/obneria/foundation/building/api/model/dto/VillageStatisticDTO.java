/*
 * Serializable type declaring nothing but its stream version number constant.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 小区统计
 */
public class VillageStatisticDTO implements Serializable {

	private static final long serialVersionUID = -5811192318054690950L;
}
