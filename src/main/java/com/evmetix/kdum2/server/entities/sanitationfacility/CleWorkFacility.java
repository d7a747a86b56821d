/*
 * Maps a row of FAC_T_CLE_WORK_FACILITY keyed by workfac_id. It holds a code, model, name, notes,
 * an integer state and type, a time string and a vendor, plus an eager link to its CleUnit. JPA
 * accesses the fields directly because @Id is on a field.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "FAC_T_CLE_WORK_FACILITY")
public class CleWorkFacility implements Entity {

	/**
	 * The key property is named workfac_id, so queries must refer to it by that name. Hibernate's
	 * uuid generator fills it on first save, in a column capped at 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String workfac_id;

	private String fac_code;

	private String workfac_model;

	private String workfac_name;

	/**
	 * Only this text column is widened, to 4000 characters.
	 */
	@Column(length = 4000)
	private String workfac_node;

	/**
	 * State and type are primitive ints: both read 0 on a new facility, and NULL values in the
	 * table cannot be loaded.
	 */
	private int workfac_state;

	/**
	 * The time is kept as a string, so no date format or ordering is enforced.
	 */
	private String workfac_time;

	private int workfac_type;

	private String workfac_vender;

	/**
	 * Many facilities can share one unit through WORKFAC_DEPARTMENT_UNIT_ID. The unit is fetched
	 * eagerly, and null leaves the column empty.
	 */
	@ManyToOne
	@JoinColumn(name = "WORKFAC_DEPARTMENT_UNIT_ID")
	private CleUnit cleUnit;

	public String getWorkfac_id() {
		return workfac_id;
	}

	public void setWorkfac_id(String workfac_id) {
		this.workfac_id = workfac_id;
	}

	public String getFac_code() {
		return fac_code;
	}

	public void setFac_code(String fac_code) {
		this.fac_code = fac_code;
	}

	public String getWorkfac_model() {
		return workfac_model;
	}

	public void setWorkfac_model(String workfac_model) {
		this.workfac_model = workfac_model;
	}

	public String getWorkfac_name() {
		return workfac_name;
	}

	public void setWorkfac_name(String workfac_name) {
		this.workfac_name = workfac_name;
	}

	public String getWorkfac_node() {
		return workfac_node;
	}

	public void setWorkfac_node(String workfac_node) {
		this.workfac_node = workfac_node;
	}

	public int getWorkfac_state() {
		return workfac_state;
	}

	public void setWorkfac_state(int workfac_state) {
		this.workfac_state = workfac_state;
	}

	public String getWorkfac_time() {
		return workfac_time;
	}

	public void setWorkfac_time(String workfac_time) {
		this.workfac_time = workfac_time;
	}

	public int getWorkfac_type() {
		return workfac_type;
	}

	public void setWorkfac_type(int workfac_type) {
		this.workfac_type = workfac_type;
	}

	public String getWorkfac_vender() {
		return workfac_vender;
	}

	public void setWorkfac_vender(String workfac_vender) {
		this.workfac_vender = workfac_vender;
	}

	public CleUnit getCleUnit() {
		return cleUnit;
	}

	public void setCleUnit(CleUnit cleUnit) {
		this.cleUnit = cleUnit;
	}

}
