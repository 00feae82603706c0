/*
 * Stand-in for the building service's ProjectService, which runs in the building service (this
 * product's own, not to be had here): projects kept in memory, served for createProject, find and
 * getProjectDetailById; an unknown id is a BizException.
 */
package com.obneria.foundation.stubs;

import com.obneria.foundation.building.api.model.dto.ProjectDTO;
import com.obneria.foundation.building.api.model.dto.ProjectDetailDTO;
import com.obneria.foundation.building.api.model.dto.ProjectExtendDTO;
import com.obneria.foundation.building.api.service.ProjectService;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.ApiResponseCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ProjectServiceStub {

    private final Map<Long, ProjectDTO> projects = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** The stand-in as a ProjectService. */
    public static ProjectService create() {
        return StandIns.partial(ProjectService.class, new ProjectServiceStub());
    }

    /** Stores the project, under a new id above every id in use when it has none. */
    public boolean createProject(ProjectDTO project) {
        if (project.getId() == null) {
            project.setId(ids.incrementAndGet());
        } else {
            ids.accumulateAndGet(project.getId(), Math::max);
        }
        projects.put(project.getId(), project);
        return true;
    }

    public ProjectDTO find(Long projectId) {
        ProjectDTO project = projects.get(projectId);
        if (project == null) {
            BizException.fail(ApiResponseCode.PARA_ERR, "no project with id " + projectId);
        }
        return project;
    }

    /** The project with an extended part that names it. */
    public ProjectDetailDTO getProjectDetailById(Long projectId) {
        ProjectExtendDTO extend = new ProjectExtendDTO();
        extend.setProjectId(projectId);
        return new ProjectDetailDTO(find(projectId), extend);
    }
}
