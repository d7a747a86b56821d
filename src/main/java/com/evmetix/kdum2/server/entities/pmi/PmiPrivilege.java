/*
 * Maps a row of PMI_T_PRIVILEGE: a coded, named permission tied to one application and one
 * creating user. Roles grant privileges through the PMI_T_ROLE_PRIVILEGE join table, which PmiRole
 * owns; the roles set here is only the inverse view of that table. The XML form leaves the roles
 * out, so marshalling a role together with its privileges does not loop back.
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 权限
 */
@javax.persistence.Entity
@Table(name = "PMI_T_PRIVILEGE")
public class PmiPrivilege implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String privilege_code;
	private String privilege_name;

	/**
	 * Length 4000 applies when the schema is generated; the property and its column both carry the
	 * name descriptioin.
	 */
	@Column(length = 4000)
	private String descriptioin;
	private int order_num;
	private int db_status;
	private Timestamp db_create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Foreign key application_ID. PmiResource points at the same entity type through
	 * pmi_application_ID instead.
	 */
	@ManyToOne
	@JoinColumn(name = "application_ID")
	private PmiApplication application;

	/**
	 * Inverse side. Adding or removing roles here writes nothing to the join table unless the
	 * matching PmiRole.privileges set is changed too.
	 */
	@ManyToMany(mappedBy = "privileges")
	private Set<PmiRole> roles;

	public PmiPrivilege() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrivilege_code() {
		return privilege_code;
	}

	public void setPrivilege_code(String privilege_code) {
		this.privilege_code = privilege_code;
	}

	public String getPrivilege_name() {
		return privilege_name;
	}

	public void setPrivilege_name(String privilege_name) {
		this.privilege_name = privilege_name;
	}

	public String getDescriptioin() {
		return descriptioin;
	}

	public void setDescriptioin(String descriptioin) {
		this.descriptioin = descriptioin;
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

	public PmiApplication getApplication() {
		return application;
	}

	public void setApplication(PmiApplication application) {
		this.application = application;
	}

	/**
	 * Hidden from XML because PmiRole.getPrivileges is marshalled, and listing roles here as well
	 * would cycle back.
	 */
	@XmlTransient
	public Set<PmiRole> getRoles() {
		return roles;
	}

	public void setRoles(Set<PmiRole> roles) {
		this.roles = roles;
	}
}
