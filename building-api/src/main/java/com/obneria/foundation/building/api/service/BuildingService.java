package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.BuildingDTO;
import com.obneria.foundation.framework.model.exception.BizException;

import java.util.List;

/**
 * 楼栋Service
 * 
 */
public interface BuildingService {

	/**
	 * 创建楼栋
	 * 
	 * @param building
	 * @return
	 */
	public boolean createBuilding(BuildingDTO building) throws BizException;

	/**
	 * 批量创建楼栋
	 * 
	 * @param building
	 * @return
	 * @throws BizException
	 */
	public boolean batchCreateBuilding(BuildingDTO building) throws BizException;

	/**
	 * 变更楼栋
	 * 
	 * @param building
	 * @return
	 */
	public boolean modifyBuilding(BuildingDTO building) throws BizException;

	/**
	 * 批量删除楼栋
	 * 
	 * @param removeIds
	 * @param userId
	 * @return
	 */
	public boolean removeBuilding(List<Long> removeIds, Long userId) throws BizException;

	/**
	 * 根据项目ID，查询楼栋列表，按updateDate desc排序
	 * 
	 * @param projectId
	 * @return
	 */
	public List<BuildingDTO> findByProjectId(Long projectId) throws BizException;
	
	/**
	 * 查询单个
	 * @param buildingId
	 * @return
	 * @throws BizException
	 */
	public BuildingDTO findBuilding(Long buildingId) throws BizException;
	
	/**
	 * 是否有重复楼栋编号
	 * @param projectId
	 * @param buildingNumber
	 * @return
	 * @throws BizException
	 */
	public boolean hasDupNUmber(Long projectId, String buildingNumber) throws BizException;
	
	/**
	 * units, floors and groups each arrive as a single String, matching the units, floors and
	 * houseGroups fields of HouseRelateParam. projectId, buildingId and userId are passed
	 * separately. Like the other write methods here, it returns a boolean and may throw
	 * BizException.
	 */
	public boolean relateRoomType(Long projectId,Long buildingId,String units, String floors, String groups,Long
			userId) throws BizException;

}
