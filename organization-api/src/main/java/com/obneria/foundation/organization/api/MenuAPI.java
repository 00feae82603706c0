/*
 * Declares menu calls that exchange MenuDTO and related DTOs, built around organisations, roles
 * and users. They cover reading and editing the menu list of an org or role, and adding, editing,
 * deleting, searching and fetching menus. There are also check calls that return Integer, and
 * collection and count views for one menu. Write calls take the acting User alongside the payload,
 * and every result is wrapped in Result.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;
import com.obneria.foundation.organization.dto.MenuCollectionDTO;
import com.obneria.foundation.organization.dto.MenuCreateDTO;
import com.obneria.foundation.organization.dto.MenuDTO;
import com.obneria.foundation.organization.dto.MenuRelativeCountDTO;
import com.obneria.foundation.organization.dto.MenuUserCountDTO;
import com.obneria.foundation.organization.dto.OrgMenuDTO;
import com.obneria.foundation.organization.dto.RoleMenuDTO;

import java.util.List;

public interface MenuAPI {

    Result<String> option();

    Result<List<MenuDTO>> getOrgMenuList(
            Integer orgId
    ) throws BizException;

    /**
     * Takes a whole OrgMenuDTO together with the operator User. editRoleMenuList has the same
     * shape at the role level.
     */
    Result<Integer> editOrgMenuList(
            OrgMenuDTO orgMenu,
            User user
    ) throws BizException;

    Result<List<MenuDTO>> getRoleMenuList(
            Integer roleId
    ) throws BizException;

    Result<Integer> editRoleMenuList(
            RoleMenuDTO roleMenu,
            User user
    ) throws BizException;

    Result<List<MenuDTO>> getMenuList(
            List<Integer> menuIds,
            Integer orgId
    );

    Result<Integer> addMenu(
            MenuCreateDTO menu,
            User user
    ) throws BizException;

    Result<Integer> editMenu(
            Integer menuId,
            MenuCreateDTO menu,
            User user
    ) throws BizException;

    /**
     * Unlike addMenu and editMenu, deleteMenu declares no checked BizException even though it
     * takes the same User.
     */
    Result<Integer> deleteMenu(
            Integer menuId,
            User user
    );

    Result<List<MenuDTO>> searchMenu(
            String keyword);

    Result<MenuDTO> getMenu(
            Integer menuId
    ) throws BizException;

    Result<Integer> checkExistedMenu(
            Integer parentId,
            String name
    );

    /**
     * Users are addressed by a String uk here and in getMenuListOfUser. Roles and orgs are
     * addressed by Integer ids.
     */
    Result<Integer> checkMenuOfUser(
            String uk,
            Integer menuId);

    Result<Integer> checkMenuOfRole(
            Integer roleId,
            Integer menuId
    ) throws BizException;

    Result<Integer> checkMenuOfOrg(
            Integer orgId,
            Integer menuId
    ) throws BizException;

    Result<List<MenuDTO>> getMenuListOfUser(String uk);

    Result<MenuCollectionDTO> getMenuCollection(Integer menuId);

    Result<MenuRelativeCountDTO> getMenuRelativeCountDTO(Integer menuId);

    Result<List<MenuUserCountDTO>> getMenuUserCount(Integer menuId);
}
