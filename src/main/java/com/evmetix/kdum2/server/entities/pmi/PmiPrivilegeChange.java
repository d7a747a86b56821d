/*
 * Maps a row of PMI_T_PRIVILEGECHANGE, which links one privilege, with an int type, to the
 * PmiRolePrivilegeVerify request that groups it. This side owns the verify_ID foreign key, so
 * setting verify is what attaches a change to a request.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 权限变更
 */
@javax.persistence.Entity
@Table(name = "PMI_T_PRIVILEGECHANGE")
public class PmiPrivilegeChange implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private int type;

	@ManyToOne
	@JoinColumn(name = "privilege_ID")
	private PmiPrivilege privilege;

	/**
	 * PmiRolePrivilegeVerify.privilegeChanges is mapped by this field; only this value is written
	 * to verify_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "verify_ID")
	private PmiRolePrivilegeVerify verify;

	public PmiPrivilegeChange() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public PmiPrivilege getPrivilege() {
		return privilege;
	}

	public void setPrivilege(PmiPrivilege privilege) {
		this.privilege = privilege;
	}

	/**
	 * Excluded from XML, so a marshalled request can list its changes without each change
	 * repeating the request.
	 */
	@XmlTransient
	public PmiRolePrivilegeVerify getVerify() {
		return verify;
	}

	public void setVerify(PmiRolePrivilegeVerify verify) {
		this.verify = verify;
	}
}
