/*
 * Maps a GPS_T_DISPATCH_ORDER row: a code, a byte length and flag, send and set times, and
 * many-to-one links to a GpsAlarmType, a GpsEquipment and a GpsTreaty. Each link is kept as a
 * foreign-key column (alarm_type_ID, equipment_ID, treaty_ID) and surfaced as the referenced
 * entity, so reading an order also reads those rows. Accessors only copy values and nothing here
 * ties byteLength to code.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_DISPATCH_ORDER")
public class GpsDispatchOrder implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * byteLength and flag are primitive ints starting at 0; byteLength is not derived from code
	 * here, so whoever sets code sets it too.
	 */
	private int byteLength;

	private String code;

	private int flag;

	/**
	 * TIMESTAMP temporal type keeps date and time of day for both date fields.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date sendtime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date settime;

	/**
	 * No optional=false is declared on these links, so an order may be saved with any of them
	 * null, leaving its foreign-key column NULL; ManyToOne fetches eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "alarm_type_ID")
	private GpsAlarmType alarm_type;

	@ManyToOne
	@JoinColumn(name = "equipment_ID")
	private GpsEquipment equipment;

	@ManyToOne
	@JoinColumn(name = "treaty_ID")
	private GpsTreaty treaty;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getByteLength() {
		return byteLength;
	}

	public void setByteLength(int byteLength) {
		this.byteLength = byteLength;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}

	public Date getSettime() {
		return settime;
	}

	public void setSettime(Date settime) {
		this.settime = settime;
	}

	public GpsAlarmType getAlarm_type() {
		return alarm_type;
	}

	public void setAlarm_type(GpsAlarmType alarm_type) {
		this.alarm_type = alarm_type;
	}

	public GpsEquipment getEquipment() {
		return equipment;
	}

	public void setEquipment(GpsEquipment equipment) {
		this.equipment = equipment;
	}

	public GpsTreaty getTreaty() {
		return treaty;
	}

	public void setTreaty(GpsTreaty treaty) {
		this.treaty = treaty;
	}

}
