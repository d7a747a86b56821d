/*
 * Maps a row of PMI_T_ROLEPRIVILEGEVERIFY: a request to change the privileges of one role,
 * recording who asked and when, and who verified it and when. The individual privilege entries are
 * PmiPrivilegeChange rows that point back here through verify_ID; this class holds only the
 * inverse collection. The request's status is kept in the int db_status.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 角色权限变更审核
 */
@javax.persistence.Entity
@Table(name = "PMI_T_ROLEPRIVILEGEVERIFY")
public class PmiRolePrivilegeVerify implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private int db_status;
	private Timestamp requesttime;

	/**
	 * requestuser and verifyuser are two separate foreign keys into the user table and may be set
	 * at different times. On a new instance, verifytime and verifyuser stay null until assigned.
	 */
	@ManyToOne
	@JoinColumn(name = "requestuser_ID")
	private PmiUser requestuser;
	private Timestamp verifytime;

	@ManyToOne
	@JoinColumn(name = "verifyuser_ID")
	private PmiUser verifyuser;

	@ManyToOne
	@JoinColumn(name = "role_ID")
	private PmiRole role;

	/**
	 * Inverse side: adding a change here writes nothing; set the change's verify field instead.
	 * The set is marshalled with the request, while each change omits its verify.
	 */
	@OneToMany(mappedBy = "verify")
	private Set<PmiPrivilegeChange> privilegeChanges;

	public PmiRolePrivilegeVerify() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRequesttime() {
		return requesttime;
	}

	public void setRequesttime(Timestamp requesttime) {
		this.requesttime = requesttime;
	}

	public PmiUser getRequestuser() {
		return requestuser;
	}

	public void setRequestuser(PmiUser requestuser) {
		this.requestuser = requestuser;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getVerifytime() {
		return verifytime;
	}

	public void setVerifytime(Timestamp verifytime) {
		this.verifytime = verifytime;
	}

	public PmiUser getVerifyuser() {
		return verifyuser;
	}

	public void setVerifyuser(PmiUser verifyuser) {
		this.verifyuser = verifyuser;
	}

	public PmiRole getRole() {
		return role;
	}

	public void setRole(PmiRole role) {
		this.role = role;
	}

	public Set<PmiPrivilegeChange> getPrivilegeChanges() {
		return privilegeChanges;
	}

	public void setPrivilegeChanges(Set<PmiPrivilegeChange> privilegeChanges) {
		this.privilegeChanges = privilegeChanges;
	}
}
