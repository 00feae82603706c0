/*
 * Holds no fields, only the fixed serialVersionUID used for streams.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 图片
 */
public class Picture implements Serializable {

	private static final long serialVersionUID = -1805737807622260695L;
}
