/*
 * Serializable type with no data members beyond its version constant.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 字典项
 */
public class Dictionary implements Serializable {

	private static final long serialVersionUID = 742150091673497082L;
}
