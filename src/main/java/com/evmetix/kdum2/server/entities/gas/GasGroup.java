/*
 * Maps a check group to table GAS_T_GROUP and links it many-to-many to gas companies and to
 * security checks through two join tables. Hibernate assigns the id and reads the fields directly,
 * because @Id sits on a field; the accessors serve application code and JAXB.
 */
package com.evmetix.kdum2.server.entities.gas;

import javax.xml.bind.annotation.XmlTransient;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 燃气企业检查组（表 GAS_T_GROUP_GAS_T_COMPANY、GAS_T_SECCHE_GAS_T_GROUP 经它关联检查与企业）
 */
@javax.persistence.Entity
@Table(name = "GAS_T_GROUP")
public class GasGroup implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Each row of GAS_T_GROUP_GAS_T_COMPANY pairs this group's id (GAS_T_GROUP_ID) with one
	 * company id (GASCOM_ID); no mappedBy is given, so this side owns the link and changes to the
	 * set decide those rows.
	 */
	@ManyToMany
	@JoinTable(name = "GAS_T_GROUP_GAS_T_COMPANY", joinColumns = @JoinColumn(name = "GAS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "GASCOM_ID"))
	private Set<GasCompany> gasCom;
	/**
	 * Same pattern for checks: each row of GAS_T_SECCHE_GAS_T_GROUP pairs GASGROUP_ID with one
	 * GAS_T_SECCHE_ID.
	 */
	@ManyToMany
	@JoinTable(name = "GAS_T_SECCHE_GAS_T_GROUP", joinColumns = @JoinColumn(name = "GASGROUP_ID"), inverseJoinColumns = @JoinColumn(name = "GAS_T_SECCHE_ID"))
	private Set<SecurityChe> secChe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlTransient
	public Set<GasCompany> getGasCom() {
		return gasCom;
	}

	public void setGasCom(Set<GasCompany> gasCom) {
		this.gasCom = gasCom;
	}

	@XmlTransient
	public Set<SecurityChe> getSecChe() {
		return secChe;
	}

	public void setSecChe(Set<SecurityChe> secChe) {
		this.secChe = secChe;
	}
}
