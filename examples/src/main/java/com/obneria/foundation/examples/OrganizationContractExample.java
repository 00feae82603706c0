/*
 * Exports the RoleAPI stub on a local Dubbo port, adds a role and checks it through a reference to
 * the same port, and prints the results. The finally block destroys the reference and unexports
 * the service.
 */
package com.obneria.foundation.examples;

import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.organization.api.RoleAPI;
import com.obneria.foundation.organization.dto.RoleCreateDTO;
import com.obneria.foundation.stubs.RoleApiStub;

/**
 * The organization service's RoleAPI called through Dubbo: its stand-in exported on 127.0.0.1
 * (registry N/A), called through a Dubbo reference. Arguments: dubboPort orgId roleName.
 */
public class OrganizationContractExample {

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        // args[0] is the Dubbo port, args[1] the organization id and args[2] the role name.
        int orgId = Integer.parseInt(args[1]);
        ServiceConfig<RoleAPI> service = DubboLoopback.export(RoleAPI.class, RoleApiStub.create(), port);
        ReferenceConfig<RoleAPI> reference = DubboLoopback.reference(RoleAPI.class, port);
        try {
            RoleAPI roles = reference.get();
            RoleCreateDTO role = new RoleCreateDTO();
            role.setOrgId(orgId);
            role.setRoleName(args[2]);
            // The user passed as the acting user for addRole; only its name is set.
            User admin = new User();
            admin.setName("admin");
            // The data of the result is printed as the new role's id.
            System.out.println("addRole: id " + roles.addRole(role, admin).getData());
            // Checks the name that was just added in the same organization.
            System.out.println("checkRoleInOrg(" + orgId + ", " + args[2] + "): "
                    + roles.checkRoleInOrg(orgId, args[2]).getData());
            try {
                // The next organization id; a BizException thrown from it is printed with its code
                // and message.
                roles.checkRoleInOrg(orgId + 1, args[2]);
            } catch (BizException e) {
                System.out.println("checkRoleInOrg(" + (orgId + 1) + "): BizException " + e.getCode() + " " + e.getMsg());
            }
        } finally {
            // The client reference is released first, then the export is withdrawn.
            reference.destroy();
            service.unexport();
        }
    }
}
