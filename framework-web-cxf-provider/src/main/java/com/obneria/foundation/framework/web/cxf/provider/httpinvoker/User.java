/*
 * Holds a user record as received from a remote service, serving as the payload inside
 * UserDotNetResponse, which getUser in IOauthHttpInvoker returns. The capitalized fields carry the
 * service's user data. The two lowercase fields, realUser and accessToken, are filled separately
 * through their own accessors. Every field has a plain getter and setter with no checks, so any
 * value, null included, is stored as given.
 */
package com.obneria.foundation.framework.web.cxf.provider.httpinvoker;

import com.obneria.foundation.httphelper.core.annotation.DotNetEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

@DotNetEntity
public class User implements Serializable {

	private Integer LoginType;
	private Date UpdatedTime;
	/**
	 * Primitive, unlike every other field here, so an unset state reads as 0 rather than null.
	 */
	private int State;
	private String CrmUserID;
	private Long BrokerID;
	private String UserToken;
	private String Name;
	private String Phone;
	private Boolean Sex;
	private String NickName;
	private String Image;
	private Boolean IsBindPhone;
	private Boolean IsBindEmail;
	private Boolean IsSystem;
	private Long ID;
	/**
	 * The setter stores the given map and the getter returns that same map, so changes made
	 * through either reference show up in this object.
	 */
	private Map<String, String> OpenIDs;
	private String Email;
	private String LoginName;

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public Integer getLoginType() {
		return LoginType;
	}

	public void setLoginType(Integer loginType) {
		LoginType = loginType;
	}

	public Date getUpdatedTime() {
		return UpdatedTime;
	}

	public void setUpdatedTime(Date updatedTime) {
		UpdatedTime = updatedTime;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getCrmUserID() {
		return CrmUserID;
	}

	public void setCrmUserID(String crmUserID) {
		CrmUserID = crmUserID;
	}

	public Long getBrokerID() {
		return BrokerID;
	}

	public void setBrokerID(Long brokerID) {
		BrokerID = brokerID;
	}

	public String getUserToken() {
		return UserToken;
	}

	public void setUserToken(String userToken) {
		UserToken = userToken;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public Boolean getSex() {
		return Sex;
	}

	public void setSex(Boolean sex) {
		Sex = sex;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	/**
	 * The getter keeps the Is prefix of the field, giving getIsBindPhone rather than isBindPhone;
	 * the two Boolean flags below follow the same pattern.
	 */
	public Boolean getIsBindPhone() {
		return IsBindPhone;
	}

	public void setIsBindPhone(Boolean isBindPhone) {
		IsBindPhone = isBindPhone;
	}

	public Boolean getIsBindEmail() {
		return IsBindEmail;
	}

	public void setIsBindEmail(Boolean isBindEmail) {
		IsBindEmail = isBindEmail;
	}

	public Boolean getIsSystem() {
		return IsSystem;
	}

	public void setIsSystem(Boolean isSystem) {
		IsSystem = isSystem;
	}

	/**
	 * Typed as Object so any representation can be attached; within this class only toString reads
	 * it.
	 */
	private Object realUser;
	
	private String accessToken;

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

	@Override
	public String toString() {
		// Includes realUser and accessToken but leaves out OpenIDs, Email and LoginName, so those
		// three never appear in this text.
		return "User [LoginType=" + LoginType + ", UpdatedTime=" + UpdatedTime + ", State=" + State + ", CrmUserID="
				+ CrmUserID + ", BrokerID=" + BrokerID + ", UserToken=" + UserToken + ", Name=" + Name + ", Phone="
				+ Phone + ", Sex=" + Sex + ", NickName=" + NickName + ", Image=" + Image + ", IsBindPhone="
				+ IsBindPhone + ", IsBindEmail=" + IsBindEmail + ", IsSystem=" + IsSystem + ", ID=" + ID + ", realUser="
				+ realUser + ", accessToken=" + accessToken + "]";
	}

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public Map<String, String> getOpenIDs() {
		return OpenIDs;
	}

	public void setOpenIDs(Map<String, String> openIDs) {
		OpenIDs = openIDs;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

}
