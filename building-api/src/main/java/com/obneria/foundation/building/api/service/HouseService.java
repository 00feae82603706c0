package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.HouseDTO;
import com.obneria.foundation.building.api.model.dto.HouseStatisticDTO;
import com.obneria.foundation.building.api.model.param.HouseParam;
import com.obneria.foundation.building.api.model.param.HouseSearchParam;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.PageResult;

/**
 * 房源
 *
 */
public interface HouseService {
    /**
     * 按ID查询房源
     * @param houseId 房源ID
     * @return
     */
    public HouseDTO find(Long houseId) throws BizException;

    /**
     * 新建房源
     *
     * @param house
     * @return
     */
    public boolean createHouse(HouseDTO house) throws BizException;

    /**
     * 修改房源
     *
     * @param house
     * @return
     */
    public boolean modifyHouse(HouseDTO house) throws BizException;

    /**
     * 删除房源
     *
     * @param houseId
     * @return
     */
    public boolean removeHouse(Long houseId) throws BizException;

    /**
     * 查询房源列表
     *
     * @param param
     * @return
     */
    public PageResult<HouseDTO> findHouse(HouseSearchParam param) throws BizException;

    /**
     * 统计房源数据
     * @return
     * @throws BizException
     */
    public HouseStatisticDTO getHouseStatistic() throws BizException;

    /**
     * 通过单元号和楼层号和工程Id查询房源
	 * 描述:
	 * 		当请求传的房源层号不为空的时候，就通过单元号和楼层号和工程Id去查询房源，
	 * 	        当查回来的房源大于一条数据的时候，就不返回该房源信息了。
     * @param houseParam 房源的信息
     * @return
     * @throws BizException
     */
    public HouseDTO findHouse(HouseParam houseParam) throws BizException;
}
