/*
 * JPA entity for table OBS_T_ALARM_SETTING holding one setting per row. Each row has an integer
 * type code, a name and description, a large text value, an integer status and an optional
 * District link.
 */
package com.evmetix.kdum2.server.entities.observer;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.District;

/**
 * The entity name differs from the class name, so JPQL and HQL queries must refer to
 * ObsAlertSetting, not ObsAlarmSetting.
 */
@javax.persistence.Entity(name = "ObsAlertSetting")
@Table(name = "OBS_T_ALARM_SETTING")
public class ObsAlarmSetting implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Primitive ints: typeCode and db_status default to 0 and cannot be loaded from a NULL column.
	 */
	private int typeCode;

	private String type_name;

	@Column(length = 4000)
	private String type_desc;

	@Lob
	private String value;

	private int db_status;

	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_desc() {
		return type_desc;
	}

	public void setType_desc(String type_desc) {
		this.type_desc = type_desc;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

}
