/*
 * Declares dictionary, province and city lookups returning DTO lists in Result, plus maintenance
 * calls returning Integer. None of them declares BizException.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.CityDTO;
import com.obneria.foundation.organization.dto.DictDTO;
import com.obneria.foundation.organization.dto.ProvinceDTO;

import java.io.IOException;
import java.util.List;

import javax.validation.constraints.NotNull;

public interface DictAPI {

    Result<String> option();

    Result<List<ProvinceDTO>> getProvinceList();

    Result<List<CityDTO>> getCityListByProvince(Integer provinceId);

    Result<String> test(String msg);

    Result<Object> getMQMessage(String msg);

    /**
     * This is the only method here that declares a checked exception, so callers must handle
     * IOException.
     */
    Result<Object> sendMQMessage(String topic, String msg) throws IOException;

    Result<List<DictDTO>> getDicts(String type);

    Result<List<DictDTO>> getDictsV2(@NotNull String type,
            String parentCode, Boolean enabled);

    Result<Integer> updateRegionJianPin();

    Result<Integer> updateRegionDistrictSeq();

    Result<Integer> clearCache();
}
