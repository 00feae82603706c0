/*
 * Declares only the fixed serialVersionUID and no data fields at all.
 */
package com.obneria.foundation.building.api.model.param;

import java.io.Serializable;

/**
 * 项目统计条件
 */
public class ProjectStatisticParam implements Serializable {

	private static final long serialVersionUID = -439438001845195982L;
}
