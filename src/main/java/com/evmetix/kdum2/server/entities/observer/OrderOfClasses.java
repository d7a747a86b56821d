/*
 * Persists one row of OBS_T_ORDEROFCLASSES holding a name, a long text body, start and end times
 * as strings and a serial number. It has no outgoing links; ObserverWorkArrange refers to it
 * through orderClass_ID.
 */
package com.evmetix.kdum2.server.entities.observer;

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
@Table(name = "OBS_T_ORDEROFCLASSES")
public class OrderOfClasses implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String classesname;

	@Column(length = 4000)
	private String classescontext;

	/**
	 * Stored as text exactly as given; no parsing or ordering check against endtime happens here.
	 */
	private String starttime;

	private String endtime;

	/**
	 * Primitive int, so an unset serial is saved as 0, and this mapping does not prevent
	 * duplicates.
	 */
	private int serial;

	private int db_status;

	private Timestamp create_time;

	/**
	 * With default naming the column is modifyTime, so code that queries by column name must use
	 * this spelling rather than the ones in sibling entities.
	 */
	private Timestamp modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassesname() {
		return classesname;
	}

	public void setClassesname(String classesname) {
		this.classesname = classesname;
	}

	public String getClassescontext() {
		return classescontext;
	}

	public void setClassescontext(String classescontext) {
		this.classescontext = classescontext;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}

}
