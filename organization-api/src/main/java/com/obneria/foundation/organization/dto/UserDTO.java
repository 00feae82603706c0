/*
 * Carries one user's identity, contact details, status, owner flag, role assignment and a
 * string-to-string map of open IDs as a serializable bean, with each field documented for Swagger
 * through its annotation. Every field is read and written only through plain getter and setter
 * pairs that do no validation or defaulting, so any field may be null until a caller sets it.
 * toString gathers all fields into one line for display.
 */
package com.obneria.foundation.organization.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserDTO implements Serializable {
    /**
     * Fixed serialization version: if it changes, streams written with the old value fail to
     * deserialize with InvalidClassException, so change it only when the serialized form is meant
     * to break.
     */
    private static final long serialVersionUID = 3906289337306633785L;

    @ApiModelProperty(value = "用户的uk")
    private String userToken;

    @ApiModelProperty(value = "用户的UID")
    private Long userId;

    @ApiModelProperty(value = "用户姓名")
    private String      name;

    @ApiModelProperty(value = "登录名")
    private String      loginName;

    @ApiModelProperty(value = "邮箱")
    private String      email;

    @ApiModelProperty(value = "昵称")
    private String      nickName;

    @ApiModelProperty(value = "手机号")
    private String      phoneNo;

    @ApiModelProperty(value = "用户状态")
    private String      status;

    /**
     * A nullable Integer rather than a boolean, so a flag that was never set reads as null, which
     * is distinct from 0.
     */
    @ApiModelProperty(value = "是否为拥有者 0.不是 1.是")
    private Integer isOwner;

    @ApiModelProperty(value = "crm id")
    private String adminKid;

    @ApiModelProperty(value = "brokerId")
    private Long brokerId;

    /**
     * roleId, primaryRoleId and the roleIds list are independent fields; the class keeps no link
     * between them, so a caller that changes one must update the others itself.
     */
    @ApiModelProperty(value = "角色Id")
    private Integer roleId;

    @ApiModelProperty(value = "主角色Id")
    private Integer primaryRoleId;

    /**
     * 角色名称
     */
    @ApiModelProperty(value = "角色名称")
    private String roleName;

    @ApiModelProperty(value = "是否绑定手机号")
    private Boolean IsBindPhone;

    /**
     * Map keyed by string, holding open ID strings; it stays null until setOpenIDs is called.
     */
    @ApiModelProperty(value = "open ids")
    private Map<String,String> openIDs;

    public Integer getPrimaryRoleId() {
        return primaryRoleId;
    }

    public void setPrimaryRoleId(Integer primaryRoleId) {
        this.primaryRoleId = primaryRoleId;
    }

    public String getAdminKid() {
        return adminKid;
    }

    public void setAdminKid(String adminKid) {
        this.adminKid = adminKid;
    }

    public Long getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Long brokerId) {
        this.brokerId = brokerId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static, so it reports the class's serialization version rather than any state of an
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Boolean getIsBindPhone() {
        return IsBindPhone;
    }

    /**
     * Assigns the field without "this." and relies on the parameter differing from the field only
     * in letter case; if the parameter were renamed IsBindPhone, this line would assign the
     * parameter to itself and the field would never change.
     */
    public void setIsBindPhone(Boolean isBindPhone) {
        IsBindPhone = isBindPhone;
    }


    /**
     * Returns the roleIds field declared below the accessors; Java field order has no effect here,
     * and the stored list itself is returned, so a caller can change this DTO's role ids through
     * it.
     */
    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    /**
     * 用户角色ids
     */
    @ApiModelProperty(value = "角色ID列表")
    private List<Integer> roleIds;

    public Map<String, String> getOpenIDs() {
        return openIDs;
    }

    /**
     * Keeps the caller's map reference instead of a copy, so later changes to that map show
     * through getOpenIDs and toString.
     */
    public void setOpenIDs(Map<String, String> openIDs) {
        this.openIDs = openIDs;
    }

    @Override
    public String toString() {
        // Builds one line with every field: string fields are wrapped in single quotes, while
        // numbers, the Boolean, the map and the list appear bare, and a null string prints as
        // 'null'. For example, userId 7 and name Ann give "UserDTO{userToken='null', userId=7,
        // name='Ann', ...".
        return "UserDTO{" +
                "userToken='" + userToken + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", loginName='" + loginName + '\'' +
                ", email='" + email + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", status='" + status + '\'' +
                ", isOwner=" + isOwner +
                ", adminKid='" + adminKid + '\'' +
                ", brokerId=" + brokerId +
                ", roleId=" + roleId +
                ", primaryRoleId=" + primaryRoleId +
                ", roleName='" + roleName + '\'' +
                ", IsBindPhone=" + IsBindPhone +
                ", openIDs=" + openIDs +
                ", roleIds=" + roleIds +
                '}';
    }
}
