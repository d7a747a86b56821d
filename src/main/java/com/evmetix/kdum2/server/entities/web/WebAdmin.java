/*
 * Maps each row of WEB_T_ADMIN to an email, a password string, an int state and a set of
 * WebAdminRole entries held through a many-to-many link table.
 */
package com.evmetix.kdum2.server.entities.web;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 门户网站管理员
 */
@javax.persistence.Entity
@Table(name = "WEB_T_ADMIN")
public class WebAdmin implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String email;
	private String password;
	private int state;
	@ManyToMany
	private Set<WebAdminRole> roles;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Set<WebAdminRole> getRoles() {
		return roles;
	}

	public void setRoles(Set<WebAdminRole> roles) {
		this.roles = roles;
	}
}
