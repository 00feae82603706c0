/*
 * Declares role calls: create, edit and delete a role, list an org's roles by type, and fetch one
 * or many roles. It also covers binding and unbinding users, a check before deletion, and clearing
 * and restoring redundant roles. Operator-driven calls take a User, while the Zhiren variants take
 * String uid and zhirenId values.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.RoleCreateDTO;
import com.obneria.foundation.organization.dto.RoleDTO;
import com.obneria.foundation.organization.dto.RoleUserDTO;

import java.util.List;

public interface RoleAPI {

    Result<String> option();

    Result<Integer> addRole(
            RoleCreateDTO role,
            User user
    );

    /**
     * roleId is a primitive int, unlike the Integer ids elsewhere. Passing a null Integer throws
     * NullPointerException on unboxing.
     */
    Result<Integer> editRole(
            int roleId,
            RoleCreateDTO role,
            User user
    ) throws BizException;

    Result<Integer> deleteRole(
            Integer roleId,
            User user
    ) throws BizException;

    Result<List<RoleDTO>> getOrgRoleList(
            Integer orgId,
            Integer type
    ) throws BizException;

    Result<Integer> checkRoleInOrg(
            Integer orgId,
            String name
    ) throws BizException;

    Result<RoleDTO> getRole(
            Integer roleId
    ) throws BizException;

    Result<List<RoleDTO>> getRoles(
            List<Integer> roleIds);

    /**
     * The bind and unbind calls take a RoleUserDTO and the operator. The Zhiren variants name one
     * role and one uid directly.
     */
    Result<Integer> doBindRoleWithUser(RoleUserDTO roleUsers,
                                       User user
    ) throws BizException;

    Result<Integer> bindRoleUserForZhiren(

            Integer roleId,
            String uid,
            User user,
            String zhirenId
    ) throws BizException;

    Result<Integer> doUnbindRoleWithUser(RoleUserDTO roleUser,
                                         User user
    ) throws BizException;

    Result<Integer> unbindRoleUserByZhiren(Integer roleId,
                                           String uid,
                                        String zhirenId) throws BizException;

    /**
     * Takes only a uid and a zhirenId, with no role id.
     */
    Result<Integer> removeUserByZhiren(String uid,String zhirenId) throws BizException;
    Result<Integer> checkStatusBeforeDelete(
            Integer roleId
    ) throws BizException;

    Result<Integer> clearRedundantRole(Integer startId, String value);

    /**
     * Takes a roleId and a zhirenId, not the startId and value pair used by clearRedundantRole.
     */
    Result<Integer> restoreRedundantRole(Integer roleId, String zhirenId);
}
