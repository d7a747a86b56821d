/*
 * Sync request that creates a user. Each field becomes an XML element with a text value, by the
 * class note, so sex and status are strings rather than numbers or flags. It carries every field
 * of ModifyUser plus status, which lets a user be created already disabled.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 用户同步：新增用户（字段依次成为 XML 元素，值均为文本）
 */
public class NewUser {
	/**系统编号*/
	private String sysCode;
	/**用户编号（登录名）*/
	private String userCode;
	/**用户中文名*/
	private String userName;
	/**登录密码（密文）*/
	private String encryptPassword;
	/**所属组织编号*/
	private String orgCode;
	/**手机*/
	private String mobilePhone;
	/**办公电话*/
	private String telephone;
	/**邮箱*/
	private String email;
	/**性别，0 男，1 女*/
	private String sex;
	/**状态，Y 有效，N 禁用*/
	private String status;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEncryptPassword() {
		return encryptPassword;
	}

	/**
	 * The password arrives already encrypted; no encryption or check is done here.
	 */
	public void setEncryptPassword(String encryptPassword) {
		this.encryptPassword = encryptPassword;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status takes Y or N by the field note; any other value is stored as given, and an unset
	 * status stays null.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
