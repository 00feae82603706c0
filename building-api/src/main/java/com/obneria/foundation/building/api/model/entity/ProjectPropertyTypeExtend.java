/*
 * No fields are declared; only the serialization version number is present.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 项目物业类型扩展信息
 */
public class ProjectPropertyTypeExtend implements Serializable {

	private static final long serialVersionUID = -1766540950614853903L;
}
