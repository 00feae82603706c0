/*
 * Serializable type without fields; its only member is the stream version constant.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

/**
 * 标签与值
 */
public class LabelValueBean implements Serializable {

	private static final long serialVersionUID = 7203847165675809427L;
}
