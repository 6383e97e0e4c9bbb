/*
 * Gson model of a signed-in user, stored as JSON in the usermodel column and rebuilt by
 * OAuthManager.getUserDetails. Each annotated field takes its JSON key from
 * OAuthConstant.UserConstants, so renaming a constant changes which key is read and written. JSON
 * that is already stored keeps its old keys, and those fields would then come back null. The class
 * is plain data, with getters, setters and a toString that lists every field.
 */
package com.misavex.connectnext_sdk.oauth.model;

import com.google.gson.annotations.SerializedName;
import com.misavex.connectnext_sdk.oauth.model.OAuthConstant.UserConstants;

public class CNUserModel {

	private int id;

	/**
	 * Each key must match the one used when the stored usermodel JSON was written; a mismatch
	 * leaves the field null without any error.
	 */
	@SerializedName(UserConstants.USER_ID)
	private String userId;

	@SerializedName(UserConstants.FIRST_NAME)
	private String firstName;

	@SerializedName(UserConstants.LAST_NAME)
	private String lastName;

	@SerializedName(UserConstants.EMAIL)
	private String email;

	@SerializedName(UserConstants.GENDER)
	private String gender;

	@SerializedName(UserConstants.PHONE)
	private String phone;

	@SerializedName(UserConstants.BIRTHDAY)
	private String birthday;

	@SerializedName(UserConstants.ADDRESS)
	private String address;

	@SerializedName(UserConstants.CITY)
	private String city;

	@SerializedName(UserConstants.STATE)
	private String state;

	@SerializedName(UserConstants.COUNTRY)
	private String country;

	@SerializedName(UserConstants.PINCODE)
	private String pincode;

	@SerializedName(UserConstants.PROFILE_IMAGE_PATH)
	private String profileImagePath;

	@SerializedName(UserConstants.ROLE_ID)
	private String roleId;

	/**
	 * Separate from the authtoken column that getAuthToken reads. TokenRefreshTask writes only
	 * tokenmodel, authtoken and tokenexpiry, so after a refresh this field can differ from the
	 * current token.
	 */
	@SerializedName(UserConstants.TOKEN)
	private String token;

	@SerializedName(UserConstants.OAUTH_TYPE)
	private String oAuthType;

	@SerializedName(UserConstants.SOCIAL_ID)
	private String socialId;

	/**
	 * The accessors only copy field values and neither validate nor default anything, so unset
	 * fields read as null, and as 0 for id.
	 */
	public String getAddress() { return address; }

	public String getBirthday() { return birthday; }

	public String getCity() { return city; }

	public String getCountry() { return country; }

	public String getEmail() { return email; }

	public String getFirstName() { return firstName; }

	public String getGender() { return gender; }

	public int getId() { return id; }

	public String getLastName() { return lastName; }

	public String getOAuthType() { return oAuthType; }

	public String getPhone() { return phone; }

	public String getPincode() { return pincode; }

	public String getProfileImagePath() { return profileImagePath; }

	public String getRoleId() { return roleId; }

	public String getSocialId() { return socialId; }

	public String getState() { return state; }

	public String getToken() { return token; }

	public String getUserId() { return userId; }

	public void setAddress(String address) { this.address = address; }

	public void setBirthday(String birthday) { this.birthday = birthday; }

	public void setCity(String city) { this.city = city; }

	public void setCountry(String country) { this.country = country; }

	public void setEmail(String email) {this.email = email; }

	public void setFirstName(String firstName) { this.firstName = firstName; }

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setOAuthType(String oAuthType) {
		this.oAuthType = oAuthType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setProfileImagePath(String profileImagePath) {
		this.profileImagePath = profileImagePath;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
 	public String toString(){
		return
			"CNUserModel{" +
			"id=" + id +
			", userId='" + userId + '\'' +
			", firstName='" + firstName + '\'' +
			", LastName='" + lastName + '\'' +
			", email='" + email + '\'' +
			", gender='" + gender + '\'' +
			", phone='" + phone + '\'' +
			", birthday='" + birthday + '\'' +
			", address='" + address + '\'' +
			", city='" + city + '\'' +
			", state='" + state + '\'' +
			", country='" + country + '\'' +
			", pincode='" + pincode + '\'' +
			", profileImagePath='" + profileImagePath + '\'' +
			", roleId='" + roleId + '\'' +
			", token='" + token + '\'' +
			", oAuthType=" + oAuthType +
			", socialId='" + socialId + '\'' +
			"}";
		}
}
