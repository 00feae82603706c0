package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.VillageDTO;
import com.obneria.foundation.building.api.model.dto.VillageExtendDTO;
import com.obneria.foundation.building.api.model.dto.VillageStatisticDTO;
import com.obneria.foundation.building.api.model.param.VillageSearchParam;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.PageResult;

import java.util.List;

/**
 * 项目服务类
 * 
 */
public interface VillageService {
	
	/**
	 * 查询小区列表
	 * @param searchParam
	 * @return
	 * @throws BizException
	 */
	public PageResult<VillageDTO> findVillageList(VillageSearchParam searchParam)throws BizException;
	/**
	 * 查询小区详情
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public VillageDTO find(Long projectId)throws BizException;

	/**
	 * Takes V2ProjectId rather than the projectId that find, findVillageByProjectIdForCJZS and
	 * getVillageStatistic take. Check which id a caller holds before passing it. Like the other
	 * methods except findVillage, it may throw BizException.
	 */
	public VillageExtendDTO findExtend(Long V2ProjectId)throws BizException;
	
	/**
	 * CJZS专用查询小区列表
	 * @param searchParam
	 * @return
	 * @throws BizException
	 */
	public PageResult<VillageDTO> findVillageListForCJZS(VillageSearchParam searchParam)throws BizException;
	/**
	 * 根据项目Id，查询小区，不返回关联
	 * @return
	 */
	public VillageDTO findVillageByProjectIdForCJZS(Long projectId)throws BizException;
	/**
	 * 统计楼栋的数据
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public VillageStatisticDTO getVillageStatistic(Long projectId) throws BizException;
	
	/**
	 * 找小区
	 * @param name
	 * @param authCode
	 * @return
	 */
	public List<VillageDTO> findVillage(String name, Long authCode);

	
}
