/*
 * Records one rectification entry in GAS_T_RECTIFY that ties a security check to a gas company
 * through the foreign keys SECCHE_ID and GASCOM_ID. Hibernate fills the id from its uuid generator
 * on first save and reads the fields directly.
 */
package com.evmetix.kdum2.server.entities.gas;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 安全检查整改记录
 */
@javax.persistence.Entity
@Table(name = "GAS_T_RECTIFY")
public class GasRectify implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "SECCHE_ID")
	private SecurityChe secChe;
	@ManyToOne
	@JoinColumn(name = "GASCOM_ID")
	private GasCompany gasCom;
	/**
	 * Primitive int, so a record saved without calling setDb_status stores 0.
	 */
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SecurityChe getSecChe() {
		return secChe;
	}

	public void setSecChe(SecurityChe secChe) {
		this.secChe = secChe;
	}

	public GasCompany getGasCom() {
		return gasCom;
	}

	public void setGasCom(GasCompany gasCom) {
		this.gasCom = gasCom;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
