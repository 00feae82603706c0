/*
 * Declares read calls over DistrictDTO records: all records, by an id list, by parent ids with a
 * level, a single parent, and keyword search. It also has one Boolean call that sets a language
 * text for a district.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.DistrictDTO;

import java.util.List;

public interface DistrictAPI {

    Result<String> option();

    Result<List<DistrictDTO>> getAll();

    Result<List<DistrictDTO>> getDistrictList(List<Integer> districtIds);

    Result<List<DistrictDTO>> getChild(List<Integer> parentIds, Integer level);

    Result<DistrictDTO> getParent(Integer districtId);

    /**
     * search is the only method here that declares BizException.
     */
    Result<List<DistrictDTO>> search(String keyword, Integer level,
                                     Integer parentId, Boolean isValid) throws BizException;

    Result<Boolean> setDistrictLanguage(Integer districtId, String language, String msg);
}
