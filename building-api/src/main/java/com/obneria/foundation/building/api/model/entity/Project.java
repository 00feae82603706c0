/*
 * Serializable type whose only member is its stream version constant.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 项目
 */
public class Project implements Serializable {

	private static final long serialVersionUID = 229546703727773797L;
}
