/*
 * Maps a GPS_T_EQUIPMENT row describing one GPS unit: name, gpsid, simid, a gpsPassword string,
 * integer state, isOnline and order values, a description and the time it came into use. Two
 * many-to-one links place it in a GpsDepartment and give it a GpsEquipmentType. GpsDispatchOrder,
 * GpsMonitoringMsg and GpsPerson each refer to this entity through an equipment_ID column.
 */
package com.evmetix.kdum2.server.entities.gps;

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

@javax.persistence.Entity
@Table(name = "GPS_T_EQUIPMENT")
public class GpsEquipment implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String name;

	private String gpsid;

	private String simid;

	private String gpsPassword;

	private int state;

	/**
	 * isOnline is an int rather than a boolean, so it can hold more than two values; like state
	 * and order_num it starts at 0 on a new instance.
	 */
	private int isOnline;

	private int order_num;

	private String description;

	private Timestamp startUsingTime;

	/**
	 * department_ID and equipmentType_ID are foreign keys; as ManyToOne they load eagerly by
	 * default, so loading equipment also loads its department with that department's parent chain,
	 * and its type.
	 */
	@ManyToOne
	@JoinColumn(name = "department_ID")
	private GpsDepartment department;

	@ManyToOne
	@JoinColumn(name = "equipmentType_ID")
	private GpsEquipmentType equipmentType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGpsid() {
		return gpsid;
	}

	public void setGpsid(String gpsid) {
		this.gpsid = gpsid;
	}

	public String getSimid() {
		return simid;
	}

	public void setSimid(String simid) {
		this.simid = simid;
	}

	public String getGpsPassword() {
		return gpsPassword;
	}

	public void setGpsPassword(String gpsPassword) {
		this.gpsPassword = gpsPassword;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartUsingTime() {
		return startUsingTime;
	}

	public void setStartUsingTime(Timestamp startUsingTime) {
		this.startUsingTime = startUsingTime;
	}

	public GpsDepartment getDepartment() {
		return department;
	}

	public void setDepartment(GpsDepartment department) {
		this.department = department;
	}

	public GpsEquipmentType getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(GpsEquipmentType equipmentType) {
		this.equipmentType = equipmentType;
	}

}
