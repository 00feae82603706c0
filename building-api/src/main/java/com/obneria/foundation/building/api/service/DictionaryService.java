/*
 * Declares the dictionary operations (find by type, create, modify and remove) and the
 * property-type lookups, for one project or across all of them; any of these methods can report
 * failure through BizException.
 */
package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.PropertyTypeDTO;
import com.obneria.foundation.building.api.model.entity.Dictionary;
import com.obneria.foundation.framework.model.exception.BizException;

import java.util.List;

public interface DictionaryService {
    public List<Dictionary> findDictionary(String type) throws BizException;

    /**
     * Creation returns a Dictionary, while modify and remove report only success as a boolean.
     */
    public Dictionary createDictionary(Dictionary dic) throws BizException;

    public boolean modifyDictionary(Dictionary dic) throws BizException;

    public boolean removeDictionary(Long id, Long userId) throws BizException;

    /**
     * 获取所有引用的物业类型
     *
     * @param projectId
     * @return
     * @throws BizException
     */
    public List<PropertyTypeDTO> findBuildingPropertyType(Long projectId) throws BizException;

    /**
     * 获取父物业类型(没有下挂子物业类型的项目)
     *
     * @return
     * @throws BizException
     */
    public List<PropertyTypeDTO> findPropertyType() throws BizException;
}
