/*
 * Holds no fields; its single member is the serialization version number.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 项目查询条件
 */
public class ProjectSearchParam implements Serializable {

	private static final long serialVersionUID = 965878832305352658L;
}
