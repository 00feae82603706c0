/*
 * Stand-in for the organization service's RoleAPI, which runs in the organization service (this
 * product's own, not to be had here): roles kept in memory per organization, served for addRole
 * and checkRoleInOrg; an organization it has no role of is a BizException.
 */
package com.obneria.foundation.stubs;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.ApiResponseCode;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.api.RoleAPI;
import com.obneria.foundation.organization.dto.RoleCreateDTO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class RoleApiStub {

    /** Organization id to the names of its roles. */
    private final Map<Integer, List<String>> roleNames = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** The stand-in as a RoleAPI. */
    public static RoleAPI create() {
        return StandIns.partial(RoleAPI.class, new RoleApiStub());
    }

    /** Adds the role to its organization; the data is the new role's id. */
    public Result<Integer> addRole(RoleCreateDTO role, User user) {
        roleNames.computeIfAbsent(role.getOrgId(), k -> new CopyOnWriteArrayList<>()).add(role.getRoleName());
        Result<Integer> result = new Result<>();
        result.setData(ids.incrementAndGet());
        result.setMessage("role added by " + (user == null ? null : user.getName()));
        return result;
    }

    /** The data is how many roles of that name the organization has. */
    public Result<Integer> checkRoleInOrg(Integer orgId, String name) {
        List<String> names = roleNames.get(orgId);
        if (names == null) {
            BizException.fail(ApiResponseCode.PARA_ERR, "no organization with id " + orgId);
        }
        Result<Integer> result = new Result<>();
        result.setData((int) names.stream().filter(name::equals).count());
        return result;
    }
}
