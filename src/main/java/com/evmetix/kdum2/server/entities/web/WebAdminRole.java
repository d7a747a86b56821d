/*
 * Maps each row of WEB_T_ADMIN_ROLE to an id and an int roleCode. The class is registered under
 * the entity name AdminRole, which HQL and JPQL queries must use instead of the class name.
 */
package com.evmetix.kdum2.server.entities.web;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 门户网站管理员角色
 */
@javax.persistence.Entity(name = "AdminRole")
@Table(name = "WEB_T_ADMIN_ROLE")
public class WebAdminRole implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Holds 0 on a new object, and no uniqueness is declared, so two roles may share a code.
	 */
	private int roleCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}
}
