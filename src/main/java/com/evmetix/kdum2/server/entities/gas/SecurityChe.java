/*
 * Maps a gas safety check to GAS_T_SECCHE. Each check references, by foreign key, the inspected
 * company, a department, a district, a check item and the creating user, all optional by JPA
 * default. Results (ResultChe), rectifications (GasRectify) and supervision orders (GasSecSup)
 * point back at a check through their own SECCHE_ID columns, and groups reach it through
 * GAS_T_SECCHE_GAS_T_GROUP. This class holds no collections of them, so they are found by querying
 * those tables.
 */
package com.evmetix.kdum2.server.entities.gas;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 燃气安全检查
 */
@javax.persistence.Entity
@Table(name = "GAS_T_SECCHE")
public class SecurityChe implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * GasRectify and GasSecSup store their own GASCOM_ID, and no mapping ties those to the company
	 * recorded here.
	 */
	@ManyToOne
	@JoinColumn(name = "GASCOM_ID")
	private GasCompany gasCom;
	/**
	 * secFac is free text and fac_type an int beside it that starts at 0; neither is checked
	 * against the other.
	 */
	private String secFac;
	private int fac_type;
	@ManyToOne
	@JoinColumn(name = "PMIDEPT_ID")
	private PmiDepartment pmiDept;
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	@ManyToOne
	@JoinColumn(name = "GASITEM_ID")
	private GasCheItem gasItem;
	/**
	 * CREATE_MAN_ID links to the user who made the record, while create_time is a separate value
	 * the caller sets.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	@Column(length = 4000)
	private String descript;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasCompany getGasCom() {
		return gasCom;
	}

	public void setGasCom(GasCompany gasCom) {
		this.gasCom = gasCom;
	}

	public String getSecFac() {
		return secFac;
	}

	public void setSecFac(String secFac) {
		this.secFac = secFac;
	}

	public int getFac_type() {
		return fac_type;
	}

	public void setFac_type(int fac_type) {
		this.fac_type = fac_type;
	}

	public PmiDepartment getPmiDept() {
		return pmiDept;
	}

	public void setPmiDept(PmiDepartment pmiDept) {
		this.pmiDept = pmiDept;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public GasCheItem getGasItem() {
		return gasItem;
	}

	public void setGasItem(GasCheItem gasItem) {
		this.gasItem = gasItem;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
