package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.RoomTypeDTO;
import com.obneria.foundation.building.api.model.param.HouseRelateParam;
import com.obneria.foundation.framework.model.exception.BizException;

import java.util.List;

/**
 * 户型Service
 * 
 */
public interface RoomTypeService {

	/**
	 * 创建户型
	 * 
	 * @param t
	 * @return
	 */
	public boolean createRoomType(RoomTypeDTO t) throws BizException;

	/**
	 * 修改户型
	 * 
	 * @param t
	 * @return
	 */
	public boolean modifyRoomType(RoomTypeDTO t) throws BizException;

	/**
	 * 删除户型
	 * 
	 * @param id
	 * @param updateUser
	 * @return
	 */
	public boolean removeRoomType(Long id, Long updateUser) throws BizException;

	/**
	 * 根据ID查询
	 * 
	 * @param id
	 * @return
	 */
	public RoomTypeDTO findRoomType(Long id) throws BizException;
	
	/**
	 * 查询户型对应的房源
	 * @param searchParam
	 * @return
	 * @throws BizException
	 */
	public String findRelateHouses(HouseRelateParam searchParam) throws BizException;

	/**
	 * 根据楼栋id，查询出楼栋下的户型信息
	 * @param buildingId
	 * @return
	 * @throws BizException
	 */
	public List<RoomTypeDTO> findRoomTypesByBuilding(Long buildingId) throws BizException;

	/**
	 * 根据项目id，查询出楼栋下的户型信息
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public List<RoomTypeDTO> findRoomTypesByProject(Long projectId) throws BizException;
	
	/**
	 * 根据户型Id，查询楼栋Id下的户型信息
	 * @param roomTypeId
	 * @param buildingId
	 * @return
	 */
	public RoomTypeDTO findRoomType(Long roomTypeId, Long buildingId);

}
