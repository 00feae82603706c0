/*
 * Tests three service contracts end to end over real transports. ProjectService and RoleAPI stubs
 * are exported over Dubbo on a free local port and called through a reference on that port, while
 * CustomerApi is served and called over CXF. Calls go through client proxies, so every argument
 * and result crosses serialization. Each test checks round-tripped fields, checks that an unknown
 * id comes back as a BizException, and tears the server and client down in finally even when an
 * assertion fails.
 */
package com.obneria.foundation.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.obneria.foundation.building.api.model.dto.ProjectDTO;
import com.obneria.foundation.building.api.model.dto.ProjectDetailDTO;
import com.obneria.foundation.building.api.service.ProjectService;
import com.obneria.foundation.cc.api.CustomerApi;
import com.obneria.foundation.cc.api.model.Customer;
import com.obneria.foundation.cc.api.model.CustomerBatchRegister;
import com.obneria.foundation.cc.api.model.CustomerRegister;
import com.obneria.foundation.cc.api.model.CustomerSource;
import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.organization.api.RoleAPI;
import com.obneria.foundation.organization.dto.RoleCreateDTO;
import com.obneria.foundation.stubs.ProjectServiceStub;
import com.obneria.foundation.stubs.RoleApiStub;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Date;

import javax.ws.rs.client.ResponseProcessingException;

import org.apache.cxf.endpoint.Server;
import org.junit.Test;

/** Each contract called remotely as its callers call it, against its service's stand-in. */
public class ServiceContractsTest {

    private static int freePort() throws IOException {
        // Port 0 asks the OS for any free port. The socket is closed before returning, so the port
        // is only likely, not certain, to still be free when the server binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void buildingProjectServiceOverDubbo() throws Exception {
        int port = freePort();
        // The stub is exported on that port and the reference points at the same port, so calls go
        // through Dubbo rather than straight to the stub object.
        ServiceConfig<ProjectService> service = DubboLoopback.export(ProjectService.class, ProjectServiceStub.create(), port);
        ReferenceConfig<ProjectService> reference = DubboLoopback.reference(ProjectService.class, port);
        try {
            ProjectService projects = reference.get();
            ProjectDTO project = new ProjectDTO();
            project.setName("Riverside");
            // Chinese text, a BigDecimal, a Date and a double are set so the asserts below show
            // each one survives the round trip.
            project.setCityName("上海");
            project.setLongitude(new BigDecimal("121.4737"));
            project.setBuildingDate(new Date(1700000000000L));
            project.setFloorArea(1250.5);
            assertTrue(projects.createProject(project));

            // The test expects the first project created on a fresh stub to get id 1.
            ProjectDTO found = projects.find(1L);
            assertEquals("Riverside", found.getName());
            assertEquals("上海", found.getCityName());
            // BigDecimal.equals also compares scale, so the value must come back as 121.4737 with
            // the same four decimals.
            assertEquals(new BigDecimal("121.4737"), found.getLongitude());
            assertEquals(new Date(1700000000000L), found.getBuildingDate());
            assertEquals(Double.valueOf(1250.5), found.getFloorArea());

            ProjectDetailDTO detail = projects.getProjectDetailById(1L);
            assertEquals("Riverside", detail.getName());
            assertEquals(Long.valueOf(1L), detail.getProjectId());

            try {
                // The service's failure must reach the caller as a BizException with the same code
                // and message.
                projects.getProjectDetailById(99L);
                fail("an unknown project");
            } catch (BizException e) {
                assertEquals(400, e.getCode());
                assertEquals("no project with id 99", e.getMsg());
            }
        } finally {
            // The reference is destroyed and then the service unexported, in finally, so nothing
            // stays exported after a failed assertion.
            reference.destroy();
            service.unexport();
        }
    }

    @Test
    public void organizationRoleApiOverDubbo() throws Exception {
        int port = freePort();
        ServiceConfig<RoleAPI> service = DubboLoopback.export(RoleAPI.class, RoleApiStub.create(), port);
        ReferenceConfig<RoleAPI> reference = DubboLoopback.reference(RoleAPI.class, port);
        try {
            RoleAPI roles = reference.get();
            RoleCreateDTO role = new RoleCreateDTO();
            role.setOrgId(12);
            role.setRoleName("经理");
            User admin = new User();
            admin.setName("admin");
            // The answer names the caller taken from the User argument, which shows the User
            // crossed the wire with its name.
            assertEquals("role added by admin", roles.addRole(role, admin).getMessage());
            // The same role is added a second time, so checkRoleInOrg counts 2 for that name in
            // org 12 and 0 for a name never added.
            roles.addRole(role, admin);
            assertEquals(Integer.valueOf(2), roles.checkRoleInOrg(12, "经理").getData());
            assertEquals(Integer.valueOf(0), roles.checkRoleInOrg(12, "clerk").getData());

            try {
                // No role was ever added in org 13, and the test expects this call to throw rather
                // than return 0.
                roles.checkRoleInOrg(13, "经理");
                fail("an unknown organization");
            } catch (BizException e) {
                assertEquals("no organization with id 13", e.getMsg());
            }
        } finally {
            reference.destroy();
            service.unexport();
        }
    }

    @Test
    public void customerApiOverCxf() throws Exception {
        int port = freePort();
        // serve starts the CXF server on the port, and client builds a proxy for that same port.
        Server server = CustomerContractExample.serve(port);
        try {
            CustomerApi customers = CustomerContractExample.client(port);
            CustomerRegister register = new CustomerRegister();
            register.setSource(2);
            register.setSourceCustomerId(5001L);
            register.setSourceOwnerId(77L);
            register.setPhoneCountryCode("852");
            register.setPhone("91234567");
            // The generated id is kept so it can be matched against both lookups by source 2 and
            // source customer 5001.
            Long id = customers.doRegisterCustomer(register).getData();

            Customer customer = customers.getCustomer(2, 5001L).getData();
            assertEquals(id, customer.getId());
            assertEquals("852", customer.getPhoneCountryCode());
            assertEquals("91234567", customer.getPhone());

            CustomerSource relation = customers.getCustomerRelation(2, 5001L).getData();
            assertEquals(id, relation.getCustomerId());
            assertEquals(Long.valueOf(77L), relation.getSourceOwnerId());

            try {
                // Customer 5002 was never registered, so the lookup must fail with code 400 and a
                // message naming the id and the source.
                customers.getCustomer(2, 5002L);
                fail("an unknown customer");
            } catch (BizException e) {
                assertEquals(400, e.getCode());
                assertEquals("no customer 5002 from source 2", e.getMsg());
            }

            // mode is a query parameter and the list the one body, so the call leaves the client;
            // the stand-in serves no batch registration, and its error answer can't be read back
            try {
                // Only a ResponseProcessingException passes. A normal return hits fail, whose
                // AssertionError is not caught here, and any other exception also fails the test.
                customers.doBatchRegisterCustomer(Collections.singletonList(new CustomerBatchRegister()), 1);
                fail("not served by the stand-in");
            } catch (ResponseProcessingException answered) {
                // the service answered
            }
        } finally {
            // Stops the CXF server even when an assertion above fails.
            server.destroy();
        }
    }
}
