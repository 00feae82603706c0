/*
 * Exports the ProjectService stub on a local Dubbo port, calls it through a reference to the same
 * port, and prints the results. The finally block releases the reference and the export, so the
 * program ends even when a call fails.
 */
package com.obneria.foundation.examples;

import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.obneria.foundation.building.api.model.dto.ProjectDTO;
import com.obneria.foundation.building.api.model.dto.ProjectDetailDTO;
import com.obneria.foundation.building.api.service.ProjectService;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.stubs.ProjectServiceStub;

/**
 * The building service's ProjectService called through Dubbo: its stand-in exported on 127.0.0.1
 * (registry N/A), called through a Dubbo reference. Arguments: dubboPort projectName cityName.
 */
public class BuildingContractExample {

    public static void main(String[] args) {
        // args[0] is the Dubbo port, args[1] the project name and args[2] the city name.
        int port = Integer.parseInt(args[0]);
        // Export has to happen before the reference's get, or the proxy would have no provider at
        // that port.
        ServiceConfig<ProjectService> service = DubboLoopback.export(ProjectService.class, ProjectServiceStub.create(), port);
        ReferenceConfig<ProjectService> reference = DubboLoopback.reference(ProjectService.class, port);
        try {
            ProjectService projects = reference.get();
            ProjectDTO project = new ProjectDTO();
            project.setId(1L);
            project.setName(args[1]);
            project.setCityName(args[2]);
            System.out.println("createProject: " + projects.createProject(project));
            // The project is looked up by the id 1 it was created with above.
            ProjectDTO found = projects.find(1L);
            System.out.println("find(1): " + found.getName() + " in " + found.getCityName());
            ProjectDetailDTO detail = projects.getProjectDetailById(1L);
            System.out.println("getProjectDetailById(1): " + detail.getName() + ", extended part of project "
                    + detail.getProjectId());
            try {
                // An id that was never created; a BizException thrown from it is printed with its
                // code and message.
                projects.find(2L);
            } catch (BizException e) {
                System.out.println("find(2): BizException " + e.getCode() + " " + e.getMsg());
            }
        } finally {
            // The reference is destroyed before the service is unexported, so the client lets go
            // of the connection before the provider closes.
            reference.destroy();
            service.unexport();
        }
    }
}
