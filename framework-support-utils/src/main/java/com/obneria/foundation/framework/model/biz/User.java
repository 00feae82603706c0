/*
 * Serializable bean holding the attributes of the logged-in user. Each attribute is a private
 * field with a getter and a setter that store and return the value exactly as given, with no
 * copying or validation.
 */
package com.obneria.foundation.framework.model.biz;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 当前登录用户。与OAuth用户服务返回的用户有相同的属性，由其复制而来，并带有访问令牌。
 */
public class User implements Serializable {

	/**
	 * User is passed as an argument in RoleAPI calls over Dubbo in ServiceContractsTest, so both
	 * ends need this same serialVersionUID for the serialized form to be accepted.
	 */
	private static final long serialVersionUID = -3049526151286478521L;

	private String loginName;
	private Integer loginType;
	private Date updatedTime;
	/**
	 * A primitive int, so it defaults to 0 and can never be null, unlike the boxed fields around
	 * it.
	 */
	private int state;
	private String crmUserID;
	private Long brokerID;
	private String userToken;
	private String name;
	private String phone;
	/**
	 * Boolean wrappers here and below: null means unset, which is distinct from false.
	 */
	private Boolean sex;
	private String nickName;
	private String image;
	private Boolean isBindPhone;
	private Boolean isBindEmail;
	private Boolean isSystem;
	/**
	 * Typed Object, so whatever is stored must itself be Serializable, or Java serialization of
	 * the User throws NotSerializableException.
	 */
	private Object realUser;
	private String accessToken;
	private Long id;
	/**
	 * Stored by reference. The setter and getter share the same map with the caller, so changes on
	 * either side show through.
	 */
	private Map<String, String> openIDs;
	private String email;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getLoginType() {
		return loginType;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCrmUserID() {
		return crmUserID;
	}

	public void setCrmUserID(String crmUserID) {
		this.crmUserID = crmUserID;
	}

	public Long getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(Long brokerID) {
		this.brokerID = brokerID;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Boolean getSex() {
		return sex;
	}

	public void setSex(Boolean sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Boolean getIsBindPhone() {
		return isBindPhone;
	}

	public void setIsBindPhone(Boolean isBindPhone) {
		this.isBindPhone = isBindPhone;
	}

	public Boolean getIsBindEmail() {
		return isBindEmail;
	}

	public void setIsBindEmail(Boolean isBindEmail) {
		this.isBindEmail = isBindEmail;
	}

	public Boolean getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(Boolean isSystem) {
		this.isSystem = isSystem;
	}

	public Object getRealUser() {
		return realUser;
	}

	public void setRealUser(Object realUser) {
		this.realUser = realUser;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * The accessor pair is getID/setID, so java.beans introspection names this property ID rather
	 * than id.
	 */
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.id = id;
	}

	public Map<String, String> getOpenIDs() {
		return openIDs;
	}

	public void setOpenIDs(Map<String, String> openIDs) {
		this.openIDs = openIDs;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
