/*
 * Maps a GPS_T_MONITORING_MSG row that links one GpsEquipment to an integer flag and a log
 * timestamp.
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
@Table(name = "GPS_T_MONITORING_MSG")
public class GpsMonitoringMsg implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * equipment_ID foreign key; eager by default, so each row also loads the equipment along with
	 * its department and type.
	 */
	@ManyToOne
	@JoinColumn(name = "equipment_ID")
	private GpsEquipment equipment;

	/**
	 * Primitive int, 0 on a new instance; meanings of particular values are not defined here.
	 */
	private int flag;

	private Timestamp logdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GpsEquipment getEquipment() {
		return equipment;
	}

	public void setEquipment(GpsEquipment equipment) {
		this.equipment = equipment;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLogdate() {
		return logdate;
	}

	public void setLogdate(Timestamp logdate) {
		this.logdate = logdate;
	}

}
