/*
 * Declares no fields; only the serialization version constant is present here.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 楼盘关系
 */
public class BuildingRelation implements Serializable {

	private static final long serialVersionUID = -8645729591982987643L;
}
