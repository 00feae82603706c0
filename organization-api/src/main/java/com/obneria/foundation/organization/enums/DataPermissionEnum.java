/*
 * Holds string codes grouped into nested constant classes, one per organization area, each code
 * shaped as "tops-org:<resource>:<action>". The outer and nested classes carry only public static
 * final String fields, so callers read them as constants. Because these are compile-time
 * constants, their values are copied into the code that uses them, which must be recompiled when
 * one changes.
 */
package com.obneria.foundation.organization.enums;

/**
 * 数据权限范围枚举值
 */
public final class DataPermissionEnum {
    /**
     * 机构
     */
   public final static class Org  {
        public final static String ADD="tops-org:org:add";
        public final static String Clone="tops-org:org:clone";
        public final static String Edit="tops-org:org:edit";
        /**
         * One code covers both enabling and disabling, and it sits under the separate org-status
         * resource rather than org.
         */
        public final static String EnableOrDisable="tops-org:org-status:edit";
        public final static String Delete="tops-org:org:delete";
    }

    /**
     * 角色
     */
    public final static class Role {
        public final static String ADD="tops-org:role:add";
        public final static String Edit="tops-org:role:edit";
        public final static String Delete="tops-org:role:delete";
    }

    /**
     * 权限
     */
    public final static class Permission {
        public final static String ADD="tops-org:permission:add";
        public final static String Edit="tops-org:permission:edit";
        public final static String Delete="tops-org:permission:delete";
    }

    /**
     * 功能模块
     */
    public final static class Module {
        /**
         * Module and function codes sit under permission-prefixed resources, permission-module and
         * permission-function.
         */
        public final static String Add="tops-org:permission-module:add";
        public final static String Edit="tops-org:permission-module:edit";
        public final static String Delete="tops-org:permission-module:delete";
    }

    /**
     * 功能
     */
    public final static class Funtion {
        public final static String Add="tops-org:permission-function:add";
        public final static String Edit="tops-org:permission-function:edit";
        public final static String Delete="tops-org:permission-function:delete";
    }
    /**
     * 角色用户
     */
    public final static class RoleUser {
        /**
         * Bind maps to the add action on role-user, while UnBind uses its own unbind action.
         */
        public final static String Bind="tops-org:role-user:add";
        public final static String UnBind="tops-org:role-user:unbind";
    }

    /**
     * 机构功能
     */
    public final static class OrgPerms {
        public final static String Edit="tops-org:org-permission:edit";
    }
    /**
     * 机构菜单
     */
    public final static class OrgMenu {
        public final static String Edit="tops-org:org-menu:edit";
    }
    /**
     * 角色功能
     */
    public final static class RolePerms {
        public final static String Edit="tops-org:role-permission:edit";
    }
    /**
     * 角色菜单
     */
    public final static class RoleMenu {
        public final static String Edit="tops-org:role-menu:edit";
    }
    /**
     * 用户机构
     */
    public final static class User {
        /**
         * Unlike the other groups, these codes end in the same camel-case text as the field name
         * instead of an action verb.
         */
        public final static String OrgAndChildStructure="tops-org:user:OrgAndChildStructure";
        public final static String UserSelfOrgStructure="tops-org:user:UserSelfOrgStructure";
        public final static String UserParentsOrgStructure="tops-org:user:UserParentsOrgStructure";
    }
}
