/*
 * Describes a vehicle type row in GPS_T_CAR_TYPE with a name, note, creation time, db_status and
 * order number, all set through plain accessors.
 */
package com.evmetix.kdum2.server.entities.gpscar;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_CAR_TYPE")
public class GpsCarType implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String name;

	private String note;

	/**
	 * The column is named CREATE_TIME explicitly while the Java property stays camel-case;
	 * ORDER_NUM below follows the same pattern, unlike db_status, whose column comes from the
	 * field name.
	 */
	@Column(name = "CREATE_TIME")
	private Timestamp createTime;

	private int db_status;

	@Column(name = "ORDER_NUM")
	private int orderNum;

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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

}
