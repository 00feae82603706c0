/*
 * Declares user calls: paged user lists for an org, a role or a permission code, multi-field
 * searches, and single-user and relation views keyed by a String uk. It also covers subordinate
 * listings, org structure lists for a user or an org, manager org lists, tokens and setting a
 * primary record. Paged calls take pageNum and pageSize and return PageDTO, while structure calls
 * return lists of OrgStructureDTO. Every result is wrapped in Result.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.OrgStructureDTO;
import com.obneria.foundation.organization.dto.OrganizationDTO;
import com.obneria.foundation.organization.dto.PageDTO;
import com.obneria.foundation.organization.dto.QueryEnum;
import com.obneria.foundation.organization.dto.SubordinateDTO;
import com.obneria.foundation.organization.dto.UserCollectionDTO;
import com.obneria.foundation.organization.dto.UserDTO;
import com.obneria.foundation.organization.dto.UserRelativeDTO;
import com.obneria.foundation.organization.dto.UserRelativeForZhiRen;
import com.obneria.foundation.organization.dto.UserRelativeInfoDTO;

import java.util.List;

import javax.validation.constraints.NotNull;

public interface UserAPI {

    Result<String> option();

    Result<PageDTO<UserDTO>> getUserListInOrg(
            Integer orgId,
            Integer pageNum,
            Integer pageSize
    );

    Result<PageDTO<UserDTO>> getUsersByPermsCode(
            String permsCode,
            Integer orgId,
            Integer pageNum,
            Integer pageSize
    );

    /**
     * Puts name, uk, mobile and email ahead of the paging pair. searchUserListByRoleId and
     * searchUser keep the same order.
     */
    Result<PageDTO<UserDTO>> searchUserListInOrg(
            Integer orgId,
            String name,
            String uk,
            String mobile,
            String email,
            Integer pageNum,
            Integer pageSize
    );

    /**
     * The role-based list calls declare BizException, while the org-based ones above do not.
     */
    Result<PageDTO<UserDTO>> getUserListByRoleId(
            Integer roleId,
            Integer pageNum,
            Integer pageSize
    ) throws BizException;

    Result<PageDTO<UserDTO>> searchUserListByRoleId(
            Integer roleId,
            String name,
            String uk,
            String mobile,
            String email,
            Integer pageNum,
            Integer pageSize
    ) throws BizException;

    Result<UserDTO> getUserByUk(
            String uk
    );

    Result<PageDTO<UserRelativeDTO>> getUserRelativeListByUk(
            String uk,
            Integer pageNum,
            Integer pageSize
    );

    /**
     * Takes a batch of uks and a Boolean originEnv, and returns UserRelativeInfoDTO entries
     * unpaged, unlike the PageDTO of getUserRelativeListByUk.
     */
    Result<List<UserRelativeInfoDTO>> getUsersRelativeList(
            List<String> uks,
            Boolean originEnv
    );

    /**
     * Takes uid and code Strings rather than a uk.
     */
    Result<List<UserRelativeForZhiRen>> getPrimaryListZhiren(
            String uid,
            String code);

    Result<PageDTO<UserDTO>> searchUser(
            String name,
            String uk,
            String mobile,
            String email,
            Integer pageNum,
            Integer pageSize
    ) throws BizException;

    Result<UserCollectionDTO> getUserCollection(
            String uk
    );

    /**
     * Takes a uk and an Integer level and returns SubordinateDTO entries without paging.
     */
    Result<List<SubordinateDTO>> getSubordinateList(String uk, Integer level);

    /**
     * All three arguments are Strings, so nothing but their order tells superior, jobCode and uk
     * apart.
     */
    Result<List<UserDTO>> getAllSubordinateUserListByPerms(String superior, String jobCode, String uk) throws BizException;

    /**
     * This deprecated form ends with an Integer depth, while getUserParentsOrgStructureV2 takes a
     * QueryEnum in that place. The other four parameters match.
     */
    @Deprecated
    Result<List<OrgStructureDTO>> getUserParentsOrgStructure(
            String uk,
            Integer topOrgId,
            String operator,
            String tag,
            Integer depth
    ) throws BizException;

    Result<List<OrgStructureDTO>> getUserParentsOrgStructureV2(
            String uk,
            Integer topOrgId,
            String operator,
            String tag,
            QueryEnum queryEnum
    ) throws BizException;

    /**
     * Same split as the parents pair: depth here against a QueryEnum in getUserSelfOrgStructureV2,
     * with uk, orgId and roleId unchanged.
     */
    @Deprecated
    Result<List<OrgStructureDTO>> getUserSelfOrgStructure(
            String uk,
            Integer orgId,
            Integer roleId,
            Integer depth
    ) throws BizException;

    Result<List<OrgStructureDTO>> getUserSelfOrgStructureV2(
            String uk,
            Integer orgId,
            Integer roleId,
            QueryEnum queryEnum
    ) throws BizException;

    Result<List<OrgStructureDTO>> getSameLevelUsers(
            String uk,
            Integer orgId
    ) throws BizException;

    /**
     * Takes orgId before uk, the reverse of getUserSelfOrgStructureV2, and then takes operator,
     * tag and QueryEnum like getUserParentsOrgStructureV2.
     */
    Result<List<OrgStructureDTO>> getOrgAndChildStructure(
            Integer orgId,
            String uk,
            String operator,
            String tag,
            QueryEnum queryEnum
    ) throws BizException;

    /**
     * Deprecated. getUserManagerOrgList below takes the same operator and isNeedShow together with
     * a list of orgIds.
     */
    @Deprecated
    Result<List<OrganizationDTO>> getXGCityCompany(
            String operator,
            Boolean isNeedShow
    );

    Result<List<OrganizationDTO>> getUserManagerOrgList(
            String operator,
            List<Integer>orgIds,
            Boolean isNeedShow
    );

    @Deprecated
    Result<List<OrganizationDTO>> getCityListOfCompany(
            @NotNull(message = "uk不能为空") String uk
    );

    @Deprecated
    Result<List<OrganizationDTO>> getCityCompany(
            String placeholder,
            String operator);

    /**
     * Takes no arguments and returns a List of String.
     */
    Result<List<String>> getUserTokens();

    /**
     * 设置主要任职的人员
     */
    Result<Boolean> setPrimary(
            String uk,
            Integer orgId,
            Integer roleId,
            String operator
    );
}
