package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.dto.ProjectDTO;
import com.obneria.foundation.building.api.model.dto.ProjectDetailDTO;
import com.obneria.foundation.building.api.model.dto.ProjectExtendDTO;
import com.obneria.foundation.building.api.model.dto.ProjectStatisticDTO;
import com.obneria.foundation.building.api.model.dto.PropertyTypeExtendDTO;
import com.obneria.foundation.building.api.model.entity.Project;
import com.obneria.foundation.building.api.model.param.ProjectDupParam;
import com.obneria.foundation.building.api.model.param.ProjectSearchParam;
import com.obneria.foundation.building.api.model.param.ProjectStatisticParam;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.PageResult;

import java.util.List;

/**
 * 工程相关的服务类
 * 
 */
public interface ProjectService {

	/*
	 * 金融化新增API
	 * BEGIN
	 */
	/**
	 * 工程模糊匹配查询。输入工程名称的关键字，得到与工程名称匹配的工程结果
	 * @param projectName 工程名称关键字
	 * @return 与入参模糊匹配的工程列表
	 * @throws BizException
	 */
	public List<ProjectDTO> matchByName(String projectName) throws BizException;
	
	/**
	 * 根据ID
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public ProjectDetailDTO getProjectDetailById(Long projectId) throws BizException;
	
	
	/**
	 * 根据project属性去更新，并同步到建筑工程里面（目前只支持新房）
	 * @param project
	 * @return
	 * @throws BizException
	 */
	public boolean updateNewHouseProject(Project project)throws BizException;
	
	
	/**
	 *	检查是否有该项目是有内容的
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public boolean checkProjectExists(Long projectId) throws BizException;

	/**
	 * Project表的po类 转换到 ProjectDTO的VO类
	 * @param project
	 * @return
	 * @throws BizException
	 */
	public ProjectDTO projectPoToDto(Project project) throws BizException;
	/*
	 *	END
	 */
	public boolean modifyPropertyTypeExtend(PropertyTypeExtendDTO propertyTypeExtend) throws BizException;
	/**
	 * findPropertyTypeExtend has two overloads. With only projectId it returns a list; with a
	 * projectPropertyType as well it returns a single PropertyTypeExtendDTO. Overload choice is
	 * fixed at compile time by argument count, so a call that passes null as projectPropertyType
	 * still binds to the single-result version. These two and modifyPropertyTypeExtend sit after
	 * the END marker, outside the group that the block comment above marks.
	 */
	public List<PropertyTypeExtendDTO> findPropertyTypeExtend(Long projectId) throws BizException;
	/**
	 * Returns one DTO, not a list. This interface does not fix how a project with no entry for the
	 * given type is reported, whether as null or as BizException, so callers should handle both.
	 */
	public PropertyTypeExtendDTO findPropertyTypeExtend(Long projectId,String projectPropertyType) throws BizException;
	
	/**
	 * 根据参数进行查询工程
	 * 
	 * @param param
	 * @return
	 * @throws BizException
	 */
	public PageResult<ProjectDTO> findProject(ProjectSearchParam param) throws BizException;

	/**
	 * 根据ID查询工程
	 * 
	 * @param projectId
	 *            工程ID
	 * @return
	 * @throws BizException
	 */
	public ProjectDTO find(Long projectId) throws BizException;

	/**
	 * 根据code查询
	 * @param code
	 * @return
	 * @throws BizException
	 */
	public ProjectDTO findByCode(String code) throws BizException;
	
	/**
	 * 删除工程信息
	 * 
	 * @param userId
	 *            用户ID
	 * @param projectId
	 *            根据工程ID进行删除
	 * @return 删除结果成功（true）/失败（false）
	 * @throws BizException
	 */
	public boolean removeProject(Long projectId, Long userId) throws BizException;

	/**
	 * 创建工程
	 * 
	 * @param project
	 * @return
	 * @throws BizException
	 */
	public boolean createProject(ProjectDTO project) throws BizException;

	/**
	 * 修改工程
	 * 
	 * @param project
	 * @return
	 * @throws BizException
	 */
	public boolean modifyProject(ProjectDTO project) throws BizException;

	/**
	 * 获取住宅，商业，公寓等指标
	 * 
	 * @param searchParam
	 * @return
	 * @throws BizException
	 */
	public ProjectStatisticDTO getProjectStatistic(ProjectStatisticParam searchParam) throws BizException;

	/**
	 * 修改指标
	 * 
	 * @param param
	 * @return
	 * @throws BizException
	 */
	public Boolean modfiyProjectExtend(ProjectExtendDTO param) throws BizException;

	/**
	 * 查询工程扩展
	 * 
	 * @param projectId
	 * @return
	 * @throws BizException
	 */
	public ProjectExtendDTO findProjectExtend(Long projectId) throws BizException;

	/**
	 * 工程查重根据名称，城市和纳税人识别
	 * 
	 * @param projectDupParam
	 * @return
	 * @throws BizException
	 */
	public Long findDupProject(ProjectDupParam projectDupParam) throws BizException;

}
