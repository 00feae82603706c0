/*
 * Declares the organisation contract: type lookup, parent and child traversal by org id and type,
 * and paged name search into PageDTO. It also covers existence checks, creation, cloning, edits of
 * name, parent, neighbour and status, deletion with pre-checks, and lookups by code or other
 * String ids. Operator-driven calls take a User, while several variants take raw String ids and no
 * User. Every result is wrapped in Result, and 20 of the 40 calls also declare BizException.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.CompanyOrgDTO;
import com.obneria.foundation.organization.dto.DistrictDTO;
import com.obneria.foundation.organization.dto.OrganizationCreateDTO;
import com.obneria.foundation.organization.dto.OrganizationDTO;
import com.obneria.foundation.organization.dto.OrganizationTypeDTO;
import com.obneria.foundation.organization.dto.PageDTO;

import java.util.List;

public interface OrganizationAPI {

    Result<List<OrganizationTypeDTO>> getOrgType();

    Result<List<OrganizationDTO>> getParentOrgList(
            List<Integer> orgIds
    ) throws BizException;

    Result<List<OrganizationDTO>> getSubOrgList(
            Integer orgId,
            Integer type
    ) throws BizException;

    Result<List<OrganizationDTO>> getSubOrgsLimit(
            Integer orgId,
            Integer type,
            User user
    ) throws BizException;

    Result<PageDTO<OrganizationDTO>> findOrgListByName(
            String name,
            Integer pageNum,
            Integer pageSize,
            Integer topOrgId,
            User user
    );

    Result<OrganizationDTO> getOrgEntityById(
            Integer orgId
    ) throws BizException;

    Result<List<OrganizationDTO>> getOrgEntityByIds(
            List<Integer> orgIds
    ) throws BizException;

    Result<Integer> checkExisted(
            Integer parentId,
            String name
    ) throws BizException;

    Result<Integer> addOrganization(
            OrganizationCreateDTO org,
            User operator
    );

    /**
     * Unlike addOrganization, this takes the parent id as a String, passes orgType and name as
     * plain arguments instead of an OrganizationCreateDTO, and takes a zhirenId String instead of
     * a User.
     */
    Result<Integer> addOrgForZhiren(
            String parentId,
            Integer orgType,
            String name,
            String zhirenId
    ) throws BizException;

    /**
     * isStrict is a boxed Boolean, so null is possible at the type level. The answer is a single
     * Integer rather than a DTO.
     */
    Result<Integer> getTargetChildId(
            Integer orgId,
            Integer type,
            String name,
            Boolean isStrict
    ) throws BizException;

    Result<List<OrganizationDTO>> getChildTypeOrgList(
            Integer orgId,
            Integer type,
            Integer childType
    ) throws BizException;

    /**
     * Besides the org id and child type, this takes a city name, a code and a packFlag, and
     * answers with one Integer.
     */
    Result<Integer> getCityOfChildId(String cityName, Integer orgId, Integer childType, String code, Boolean packFlag) throws BizException;

    /**
     * cloneOrg and cloneOrgHasUsers share the same four parameters in the same order. Of the two,
     * only cloneOrg declares BizException.
     */
    Result<Integer> cloneOrg(
            Integer orgId,
            Integer targetParentId,
            String uid,
            Integer orgType
    ) throws BizException;

    Result<Integer> cloneOrgHasUsers(
            Integer orgId,
            Integer targetParentId,
            String uid,
            Integer orgType
    );

    Result<String> option();

    Result<Integer> editOrganization(
            Integer orgId,
            String name,
            Integer parentId,
            Integer sameLevelOrgId,
            User user
    ) throws BizException;

    /**
     * Repeats editOrganization's parameters with an extra Integer status placed between
     * sameLevelOrgId and user, so positional callers must not mix up the two signatures.
     */
    Result<Integer> editOrganizationV2(
            Integer orgId,
            String name,
            Integer parentId,
            Integer sameLevelOrgId,
            Integer status,
            User user
    ) throws BizException;

    /**
     * Carries cityName and bizCode with no User. It returns Boolean, whereas editOrganization, its
     * V2 and editOrgStatus return Integer.
     */
    Result<Boolean> editOrgByZhiren(Integer orgId,
                                    String cityName,
                                    String bizCode);

    Result<Integer> editOrgStatus(
            Integer orgId,
            Integer status,
            User user
    ) throws BizException;

    Result<Integer> deleteOrganization(
            Integer orgId,
            User user
    ) throws BizException;

    /**
     * disableOrgForZhiren names the org by Integer id, while enableOrgForZhiren below names it by
     * a String uid plus a code.
     */
    Result<Integer> disableOrgForZhiren(Integer orgId,
                                        User user,
                                        String zhirenId) throws BizException;

    Result<Integer> enableOrgForZhiren(
            String uid,
            User user,
            String code) throws BizException;

    /**
     * Separate from deleteOrganization; nothing in the interface ties the two together, so any
     * check-then-delete order lies with the caller.
     */
    Result<Integer> checkStatusBeforeDelete(
            Integer orgId
    ) throws BizException;

    Result<Integer> checkOwnerInOrg(
            Integer orgId
    );

    Result<List<OrganizationDTO>> getAvailableOrgList(Integer orgId) throws BizException;

    @Deprecated
    Result<List<OrganizationDTO>> getAllCityCompanys();

    /**
     * isCompanyCity is typed String, not Boolean like isNeedShow.
     */
    Result<List<OrganizationDTO>> getOrgList(List<Integer> cityIds,
                                             Boolean isNeedShow,
                                             String isCompanyCity);

    @Deprecated
    Result<List<OrganizationDTO>> getCitysByOrgCode(String orgCode, Boolean packFlag);

    Result<List<String>> getOrgNameList();

    Result<List<OrganizationDTO>> getOrgByPermsCode(String permsCode) throws BizException;

    Result<OrganizationDTO> getOrgByCode(String bizCode);

    Result<List<OrganizationDTO>> getCompanyList(User user);

    Result<List<CompanyOrgDTO>> getCompanyInfos();

    /**
     * Both this and the next lookup take one String and return a single OrganizationDTO, the same
     * shape as getOrgByCode.
     */
    Result<OrganizationDTO> getOrgByZhirenId(String zhirenId);

    Result<OrganizationDTO> getOrgByZhirenUidHasDeleted(String zhirenId);

    Result<List<DistrictDTO>> getDistrictsByOrgType(Integer orgType);

    Result<List<DistrictDTO>> getStatisticsCity(List<Integer> orgIds, Integer orgType);

    /**
     * Shares the startId and value argument pair with restoreRedundantOrg below, and both return
     * an Integer.
     */
    Result<Integer> clearRedundantOrg(Integer startId, String value);

    Result<Integer> restoreRedundantOrg(Integer startId, String value);
}
