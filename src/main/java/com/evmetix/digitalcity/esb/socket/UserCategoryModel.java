/*
 * Groups the online users of one session category for a reply: the category name, the user-model
 * class for its entries, and the users.
 */
package com.evmetix.digitalcity.esb.socket;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * 在线用户类别
 */
public class UserCategoryModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String category;
	private Class<?> userModelClass;
	private List<UserModel> users;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/** JAXB cannot bind a Class, so it stays out of the SOAP reply. */
	@XmlTransient
	public Class<?> getUserModelClass() {
		return userModelClass;
	}

	public void setUserModelClass(Class<?> userModelClass) {
		this.userModelClass = userModelClass;
	}

	/**
	 * Null until set, and the list passed to the setter is stored as it is.
	 */
	public List<UserModel> getUsers() {
		return users;
	}

	public void setUsers(List<UserModel> users) {
		this.users = users;
	}
}
