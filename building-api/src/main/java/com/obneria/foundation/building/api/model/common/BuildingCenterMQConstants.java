/*
 * Holds the topic, tag and key strings used to route project and building messages: one topic for
 * the new-house center and one for rental and resale, a tag for each direction, and add, delete
 * and update keys. Key values repeat across the two tags, so a key alone does not tell which flow
 * a message belongs to.
 */
package com.obneria.foundation.building.api.model.common;

/**
 * 楼盘库MQ消息，只有静态常量
 */
public final class BuildingCenterMQConstants {

	/**
	 * The private constructor blocks instantiation, since the class only carries static constants.
	 */
	private BuildingCenterMQConstants() {
		
	}

	/**
	 * Topic，业务处理逻辑访问
	 * 新房中心专用。操作楼盘和楼栋，抛消息给楼盘库处理
	 */
	public static final String BUILDINGCENTER_PROJECT_TOPIC = "buildingcenterProject";
	
	/**
	 * Topic，业务处理逻辑访问
	 * 租房二手房使用
	 */
	public static final String BIZ_PROJECT_TOPC = "bizProject";
	
	/**
	 * Tag，标识楼栋信息库存储操作楼盘和楼栋，抛消息给楼盘库处理
	 */
	public static final String BUILDINGCENTER_PROJECT_TAG = "Project";
	
	/**
	 * Key，标识楼栋信息库存储操作楼盘和楼栋，抛消息给楼盘库处理--添加楼盘
	 */
	public static final String BUILDINGCENTER_PROJECT_KEY_ADD = "add";
	
	/**
	 * Key，标识楼栋信息库存储操作楼盘和楼栋，抛消息给楼盘库处理--删除楼盘
	 */
	public static final String BUILDINGCENTER_PROJECT_KEY_DELETE = "delete";
	
	/**
	 * Key，标识楼栋信息库存储操作楼盘和楼栋，抛消息给楼盘库处理--更新楼盘
	 */
	public static final String BUILDINGCENTER_PROJECT_KEY_UPDATE = "update";
	
	/**
	 * Tag，标识楼栋信息库存储操作楼盘，抛消息给租房、二手房处理
	 */
	public static final String BIZ_NEWHOUSE_PROJECT_TAG = "NewHouseProject";
	
	/**
	 * key，标识楼栋信息库存储操作楼盘，--抛消息给租房、二手房处理--添加楼盘
	 */
	public static final String BIZ_NEWHOUSE_PROJECT_KEY_ADD = "add";
	
	/**
	 * key，标识楼栋信息库存储操作楼盘，--抛消息给租房、二手房处理--更新楼盘
	 */
	public static final String BIZ_NEWHOUSE_PROJECT_KEY_UPDATE = "update";
}
