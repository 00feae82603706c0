/*
 * Serializable type with no fields beyond its stream version constant.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 项目查重条件
 */
public class ProjectDupParam implements Serializable {

	private static final long serialVersionUID = -2509369103438076075L;
}
