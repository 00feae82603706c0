/*
 * Serializable type whose only member is the stream version constant.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 小区查询条件
 */
public class VillageSearchParam implements Serializable {

	private static final long serialVersionUID = 2397309795251140518L;
}
