/*
 * Maps a row of PMI_T_ROLE: a coded, named role with three integer classifiers, an area id and
 * name, a department, and its creator. It owns the role-to-privilege link in PMI_T_ROLE_PRIVILEGE.
 * The role-to-user link in PMI_T_USER_ROLE is owned by PmiUser.role_list and only mirrored here in
 * user_list. In XML, privileges are written with the role but users are skipped, and PmiPrivilege
 * in turn skips its roles, so neither direction loops.
 */
package com.evmetix.kdum2.server.entities.pmi;

import javax.xml.bind.annotation.XmlTransient;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 角色
 */
@javax.persistence.Entity
@Table(name = "PMI_T_ROLE")
public class PmiRole implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String role_code;
	private String role_name;
	/**
	 * The three ids are plain int columns, not foreign keys. They default to 0, and this class
	 * gives no meaning to any particular number.
	 */
	private int role_type_id;
	private int role_use_type_id;
	private int role_visibility_id;

	@Column(length = 4000)
	private String description;
	/**
	 * areaId and areaName are plain string columns, not a mapped relation, so this class loads no
	 * area entity from them.
	 */
	private String areaId;
	private String areaName;
	private int order_num;
	private int db_status;
	/**
	 * Set by callers; nothing in this class fills the creation time automatically.
	 */
	private Timestamp db_create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	@ManyToOne
	@JoinColumn(name = "department_ID")
	private PmiDepartment department;

	/**
	 * Owning side: changes to this set are written to PMI_T_ROLE_PRIVILEGE as ROLE_ID and
	 * PRIVILEGE_ID rows. Updating PmiPrivilege.roles alone is not persisted.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_ROLE_PRIVILEGE", joinColumns = @JoinColumn(name = "ROLE_ID"), inverseJoinColumns = @JoinColumn(name = "PRIVILEGE_ID"))
	private Set<PmiPrivilege> privileges;

	/**
	 * Inverse of PmiUser.role_list; to grant or revoke this role, change the user's role_list.
	 */
	@ManyToMany(mappedBy = "role_list")
	private Set<PmiUser> user_list;

	public PmiRole() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRole_code() {
		return role_code;
	}

	public void setRole_code(String role_code) {
		this.role_code = role_code;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public int getRole_type_id() {
		return role_type_id;
	}

	public void setRole_type_id(int role_type_id) {
		this.role_type_id = role_type_id;
	}

	public int getRole_use_type_id() {
		return role_use_type_id;
	}

	public void setRole_use_type_id(int role_use_type_id) {
		this.role_use_type_id = role_use_type_id;
	}

	public int getRole_visibility_id() {
		return role_visibility_id;
	}

	public void setRole_visibility_id(int role_visibility_id) {
		this.role_visibility_id = role_visibility_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDb_create_date() {
		return db_create_date;
	}

	public void setDb_create_date(Timestamp db_create_date) {
		this.db_create_date = db_create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public PmiDepartment getDepartment() {
		return department;
	}

	public void setDepartment(PmiDepartment department) {
		this.department = department;
	}

	/**
	 * Marshalled into XML; each PmiPrivilege in it leaves out its roles.
	 */
	public Set<PmiPrivilege> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(Set<PmiPrivilege> privileges) {
		this.privileges = privileges;
	}

	/**
	 * Left out of XML, because PmiUser.getRole_list is marshalled and including users here would
	 * cycle.
	 */
	@XmlTransient
	public Set<PmiUser> getUser_list() {
		return user_list;
	}

	public void setUser_list(Set<PmiUser> user_list) {
		this.user_list = user_list;
	}
}
