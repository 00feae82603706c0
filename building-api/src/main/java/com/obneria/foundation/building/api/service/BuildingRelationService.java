package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.entity.BuildingRelation;

import java.util.List;

/**
 * 家居客建筑关系表Service
 * 
 */
public interface BuildingRelationService {

	/**
	 * 根据关系类型，父ID，查询子列表
	 * 
	 * @param relationType
	 *            关系类型,CONSTRUCTION_BUILDING,CONSTRUCTION_ROOM_TYPE,room_type_house
	 * @param buildingRelationParentId
	 *            关系ID
	 * @param relationStatus
	 *            关系状态
	 * @return
	 */
	public List<BuildingRelation> findBuildingRelationList(String relationType, Long buildingRelationParentId,
			Integer relationStatus);

	/**
	 * 绑定子关系表
	 * @param relationType
	 * @param buildingRelationParentId
	 * @param relationStatus
	 * @param buildingRelationChildId
	 */
	public void bindRelation(String relationType, Long buildingRelationParentId, Integer relationStatus,
			Long buildingRelationChildId);

	/**
	 * 检查关系是否存在
	 * @param relationType
	 * @param buildingRelationParentId
	 * @return
	 */
	public boolean checkRelationExists(String relationType, Long buildingRelationParentId);
}
