/*
 * Declares region calls over RegionDTO: reads of all regions, by id list, children by parent ids
 * and level, a single parent, and keyword searches. It also has add, edit and delete calls and a
 * name existence check. Only addRegion and checkExisted declare BizException.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.RegionCreateDTO;
import com.obneria.foundation.organization.dto.RegionDTO;

import java.util.List;

public interface RegionAPI {

    Result<String> option();

    Result<List<RegionDTO>> getAll();

    Result<List<RegionDTO>> getRegionList(List<Integer> regionIds);

    Result<List<RegionDTO>> getChilds(List<Integer> parentIds,
                                      Integer level);

    /**
     * Has the same signature as getRegionList above, so to callers the two differ only by name.
     */
    Result<List<RegionDTO>> getRegionListOld(List<Integer> regionIds);

    Result<RegionDTO> getParent(Integer regionId);

    Result<List<RegionDTO>> search(String keyword, Integer level,
                                    Boolean isValid);

    Result<List<RegionDTO>> searchAdvanced(String keyword,
                                            Integer searchType,
                                            Integer level,
                                            Boolean isValid);

    Result<Integer> addRegion(
            RegionCreateDTO region,
            User user
    ) throws BizException;

    /**
     * Spreads the region fields across positional arguments instead of taking a RegionCreateDTO as
     * addRegion does, so the argument order must match exactly.
     */
    Result<Integer> editRegion(
            Integer regionId,
            String name,
            Integer level,
            Integer parentId,
            String englishName,
            String districtCode,
            String districtSeq,
            User user
    );

    Result<Integer> deleteRegion(
            Integer regionId,
            User user
    );

    Result<Integer> checkExisted(
            Integer regionId,
            String name
    ) throws BizException;
}
