/*
 * Bundles eight on/off switches that select which parts of an organization structure a request
 * asks for: organizations, roles, their permissions and menus, users and companies. Each field is
 * bound from a hyphenated query parameter through the JAX-RS annotation and starts as false. Each
 * getter turns null into false, so callers always receive a non-null Boolean and an unset switch
 * reads as false.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

import javax.ws.rs.QueryParam;

public class QueryEnum implements Serializable {

    private static final long serialVersionUID = -8703503410319515025L;

    /**
     * The query parameter name differs from the field name. Renaming the field keeps the name on
     * the wire, while changing the annotation string changes what clients must send.
     */
    @QueryParam("is-query-org")
    @ApiParam("是否获取组织")
    private Boolean queryOrg = false;

    @QueryParam("is-query-role")
    @ApiParam("是否获取角色")
    private Boolean queryRole = false;

    @QueryParam("is-query-org-perms")
    @ApiParam("是否获取组织权限")
    private Boolean queryOrgPerms = false;

    @QueryParam("is-query-org-menu")
    @ApiParam("是否获取组织菜单")
    private Boolean queryOrgMenu = false;

    @QueryParam("is-query-role-perms")
    @ApiParam("是否获取角色权限")
    private Boolean queryRolePerms = false;

    @QueryParam("is-query-role-menu")
    @ApiParam("是否获取角色菜单")
    private Boolean queryRoleMenu = false;

    @QueryParam("is-query-user")
    @ApiParam("是否获取用户")
    private Boolean queryUser = false;

    /**
     * Bound from is-query-org-company, while the field and its accessors use only the word
     * company.
     */
    @QueryParam("is-query-org-company")
    @ApiParam("是否获取组织公司")
    private Boolean queryCompany = false;

    /**
     * A null passed to the setter reads as false here. Because this getter never returns null,
     * callers can unbox the result directly.
     */
    public Boolean getQueryOrg() {
        return queryOrg == null ? false : queryOrg;
    }

    public void setQueryOrg(Boolean queryOrg) {
        this.queryOrg = queryOrg;
    }

    public Boolean getQueryRole() {
        return queryRole == null ? false : queryRole;
    }

    public void setQueryRole(Boolean queryRole) {
        this.queryRole = queryRole;
    }

    public Boolean getQueryOrgPerms() {
        return queryOrgPerms == null ? false : queryOrgPerms;
    }

    public void setQueryOrgPerms(Boolean queryOrgPerms) {
        this.queryOrgPerms = queryOrgPerms;
    }

    public Boolean getQueryOrgMenu() {
        return queryOrgMenu == null ? false : queryOrgMenu;
    }

    public void setQueryOrgMenu(Boolean queryOrgMenu) {
        this.queryOrgMenu = queryOrgMenu;
    }

    public Boolean getQueryRolePerms() {
        return queryRolePerms == null ? false : queryRolePerms;
    }

    public void setQueryRolePerms(Boolean queryRolePerms) {
        this.queryRolePerms = queryRolePerms;
    }

    public Boolean getQueryRoleMenu() {
        return queryRoleMenu == null ? false : queryRoleMenu;
    }

    public void setQueryRoleMenu(Boolean queryRoleMenu) {
        this.queryRoleMenu = queryRoleMenu;
    }

    public Boolean getQueryUser() {
        return queryUser == null ? false : queryUser;
    }

    public void setQueryUser(Boolean queryUser) {
        this.queryUser = queryUser;
    }

    public Boolean getQueryCompany() {
        return queryCompany == null ? false : queryCompany;
    }

    public void setQueryCompany(Boolean queryCompany) {
        this.queryCompany = queryCompany;
    }
}
