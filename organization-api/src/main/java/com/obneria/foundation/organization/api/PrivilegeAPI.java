/*
 * Declares the privilege contract: privilege lists attached to orgs and roles, whole-DTO edits and
 * appendRemove edits of those lists, and add, edit, delete and fetch of single privileges by id.
 * It also covers existence checks by String key, a module and function catalogue with paged
 * function listing, and checks of a privilege key for a user, role or org. Collection and count
 * views for one privilege complete it. Write calls take the acting User, and every result is
 * wrapped in Result.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.EditOrgPrivilegeDTO;
import com.obneria.foundation.organization.dto.EditRolePrivilegeDTO;
import com.obneria.foundation.organization.dto.FunctionDTO;
import com.obneria.foundation.organization.dto.ModuleDTO;
import com.obneria.foundation.organization.dto.OrgPrivilegeDTO;
import com.obneria.foundation.organization.dto.PageDTO;
import com.obneria.foundation.organization.dto.PrivilegeCollectionDTO;
import com.obneria.foundation.organization.dto.PrivilegeCreateDTO;
import com.obneria.foundation.organization.dto.PrivilegeDTO;
import com.obneria.foundation.organization.dto.PrivilegeRelativeCountDTO;
import com.obneria.foundation.organization.dto.PrivilegeUserCountDTO;
import com.obneria.foundation.organization.dto.RolePrivilegeDTO;

import java.util.List;

public interface PrivilegeAPI {

    Result<String> option();

    Result<List<PrivilegeDTO>> getOrgPrivilegeList(
            Integer orgId
    );

    /**
     * Takes a whole OrgPrivilegeDTO. appendRemoveOrgPrivilege below takes an EditOrgPrivilegeDTO
     * instead and returns Boolean rather than Integer.
     */
    Result<Integer> editOrgPrivilegeList(
            OrgPrivilegeDTO orgPrivilege,
            User user
    ) throws BizException;

    Result<List<PrivilegeDTO>> getRolePrivilegeList(
            Integer roleId
    );

    Result<Integer> editRolePrivilegeList(
            RolePrivilegeDTO rolePrivilege,
            User user
    ) throws BizException;

    /**
     * The parameter named roleId is an EditRolePrivilegeDTO, not an id. Likewise, the orgId
     * parameter of appendRemoveOrgPrivilege is an EditOrgPrivilegeDTO.
     */
    Result<Boolean> appendRemoveRolePrivilege(
            EditRolePrivilegeDTO roleId,
            User user
    ) throws BizException;

    /**
     * Takes a role id, a list of privilege ids and a zhirenId, with no User argument, and reports
     * a Boolean.
     */
    Result<Boolean> clonePrivilegeForZhiren(Integer roleId,
                                            List<Integer> privilegeIds,
                                            String zhirenId) throws BizException;

    Result<Boolean> appendRemoveOrgPrivilege(
            EditOrgPrivilegeDTO orgId,
            User user
    ) throws BizException;

    /**
     * Takes module and function Strings plus a User. getPrivileges below swaps the User for name
     * and key Strings.
     */
    Result<List<PrivilegeDTO>> getPrivilegeList(
            String module,
            String function,
            User user
    );

    Result<List<PrivilegeDTO>> getPrivileges(
            String module,
            String function,
            String name,
            String key
    );

    Result<Integer> addPrivilege(
            PrivilegeCreateDTO privilege,
            User user
    ) throws BizException;

    Result<Integer> editPrivilege(
            Integer privilegeId,
            PrivilegeCreateDTO privilege,
            User user
    ) throws BizException;

    Result<Integer> deletePrivilege(
            Integer privilegeId,
            User user
    ) throws BizException;

    Result<PrivilegeDTO> getPrivilege(
            Integer privilegeId
    ) throws BizException;

    /**
     * Privileges are addressed by a String key here and in the checkPrivilegeOf calls, but by
     * Integer id in getPrivilege, editPrivilege and deletePrivilege.
     */
    Result<Integer> checkExistedPrivilege(String key);

    Result<List<ModuleDTO>> getModuleList();

    /**
     * Returns FunctionDTO results for one moduleId as a PageDTO sized by pageNum and pageSize.
     * getModuleList returns a plain List with no paging arguments.
     */
    Result<PageDTO<FunctionDTO>> getFunctionList(
            Integer moduleId,
            Integer pageNum,
            Integer pageSize
            ) throws BizException;

    /**
     * addModule takes a parentId besides the name. addFunction takes a parentId, a String fc and
     * an Integer type.
     */
    Result<Integer> addModule(String name,
                              Integer parentId,
                              User user) throws BizException;

    Result<Integer> editModule(Integer moduleId,
                               String name,
                               User user) throws BizException;

    Result<Integer> addFunction(Integer parentId,
                                String fc,
                                Integer type,
                                User user) throws BizException;

    Result<Integer> editFunction(Integer functionId,
                                 String fc,
                                 Integer type,
                                 User user) throws BizException;

    Result<Integer> deleteModule(Integer moduleId,
                                 User user) throws BizException;

    Result<Integer> deleteFunction(Integer functionId,
                                   User user) throws BizException;

    /**
     * checkPrivilegeOfUser declares BizException, while the role and org variants below do not.
     */
    Result<Integer> checkPrivilegeOfUser(String uk,
                                         String key) throws BizException;

    Result<Integer> checkPrivilegeOfRole(Integer roleId,
                                         String key);

    Result<Integer> checkPrivilegeOfOrg(Integer orgId,
                                        String key);

    Result<List<PrivilegeDTO>> getPrivilegeListOfUser(String uk);

    /**
     * Takes a keyword together with a moduleId and returns FunctionDTO entries without paging.
     */
    Result<List<FunctionDTO>> searchPrivilegeFunction(String keyword,
                                                Integer moduleId);

    Result<PrivilegeCollectionDTO> getCollection(Integer privilegeId);

    /**
     * getPrivilegeUserCount declares BizException. getPrivilegeRelativeCount takes the same
     * Integer argument but does not.
     */
    Result<List<PrivilegeUserCountDTO>> getPrivilegeUserCount(Integer privilegeId) throws BizException;

    Result< PrivilegeRelativeCountDTO> getPrivilegeRelativeCount(Integer privilegeId);
}
