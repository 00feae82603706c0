package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.LabelValueBean;
import com.obneria.foundation.building.api.model.entity.Dictionary;
import com.obneria.foundation.framework.model.exception.BizException;

import java.util.List;

/**
 * Lookups for regions, dictionaries and property types, plus cache clearing. The three
 * property-type methods and clearCache declare no BizException, unlike the rest, so their
 * implementations cannot throw it as a checked exception. Per clearCache, dictionary values are
 * cached, so the getters may return cached values until clearCache runs. The dictionary writes are
 * in DictionaryService.
 */
public interface CommonService {

    //=======================================区域=======================================//
    /**
     * 根据区域Id，查出对应的区域名称
     *
     * @param regionId 区域Id
     * @return 对应的区域名称
     */
    public String getRegionName(Long regionId) throws BizException;

    //=======================================数值字典=======================================//

    /**
     * 根据数值类别，和特征码，查出对应的数值，用;连接返回
     *
     * @param type 数值类别
     * @param code 特征码
     * @return 对应的数值，用;连接
     */
    public String getDictionaryNames(String type, String code) throws BizException;

    /**
     * 根据数值类别，和特征码，查出对应的数值列表
     *
     * @param type 数值类别
     * @param code 特征码
     * @return 对应的数值列表
     */
    public List<Dictionary> getDictionaries(String type, String code) throws BizException;

    /**
     * 根据数值类别，和特征码，查出对应的数值
     *
     * @param type 数值类别
     * @param code 特征码
     * @return 对应数值
     */
    public Dictionary getDictionary(String type, String code) throws BizException;

    /**
     * 根据数值ID，查询对应的数值
     *
     * @param id 数值ID
     * @return 对应数值
     */
    public Dictionary getDictionary(Long id) throws BizException;


    /**
     * 根据数值类别，查出数值列表
     *
     * @param type 数值类别
     * @return 数值列表
     */
    public List<Dictionary> getDictionaries(String type) throws BizException;


    /**
     * 根据数值类别，返回数值，使用;连接
     *
     * @param type
     * @return 多个数值，使用;连接
     * @throws BizException
     */
    public String getDictionaryNames(String type) throws BizException;

    //=======================================物业类型=======================================//



    /**
     * 获取父物业类型(没有下挂子物业类型的项目)
     *
     * @return 父物业类型
     */
    public List<String> getParentPropertyTypeValues(String projectCode);

    /**
     * 获取所有父物业类型数据
     * @return
     */
    public List<String> getParentPropertyTypeValues();

    /**
     * 获取所有带子物业类型数据，以子物业类型结尾
     *
     * @return 所有物业类型（包括子物业类型）的值列表
     */
    public List<LabelValueBean> getAllPropertyTypeWithSubList();


    /**
     * 清除缓存中的字典值
     *
     * @return 是否成功
     */
    public boolean clearCache();


}
