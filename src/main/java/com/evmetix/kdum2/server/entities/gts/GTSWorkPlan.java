/*
 * JPA entity for table GTS_T_WORK_PLAN. It holds a plan's code, name, time window, creation time
 * and creator, a free-text claim and an integer status, with many-to-one links to a CleWorkCar, a
 * ClePerson driver and a YNBoundAriesSet line. Other gts entities in this document point at it:
 * work orders, records, duban records, items and tasks each hold a plan foreign key. It carries
 * only state; no method checks the time window or the status.
 */
package com.evmetix.kdum2.server.entities.gts;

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
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

@javax.persistence.Entity
@Table(name = "GTS_T_WORK_PLAN")
public class GTSWorkPlan implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String code;

	private String name;

	/**
	 * Nothing here requires startTime to precede endTime, and both may be null on a new plan.
	 */
	private Timestamp startTime;

	private Timestamp endTime;

	private Timestamp createTime;

	/**
	 * The creator is kept as a raw id string rather than a relation. Schema generation therefore
	 * ties it to no user row by foreign key, and it is never loaded as an object.
	 */
	private String createUserId;

	@Column(length = 4000)
	private String workClaim;

	/**
	 * A primitive int defaulting to 0; a NULL in the column cannot be loaded into it.
	 */
	private int db_status;

	@ManyToOne
	@JoinColumn(name = "workCar_ID")
	private CleWorkCar workCar;

	@ManyToOne
	@JoinColumn(name = "driver_ID")
	private ClePerson driver;

	/**
	 * Mapped to column line_ID and fetched eagerly by JPA default, along with the car and driver.
	 */
	@ManyToOne
	@JoinColumn(name = "line_ID")
	private YNBoundAriesSet line;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getWorkClaim() {
		return workClaim;
	}

	public void setWorkClaim(String workClaim) {
		this.workClaim = workClaim;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public CleWorkCar getWorkCar() {
		return workCar;
	}

	public void setWorkCar(CleWorkCar workCar) {
		this.workCar = workCar;
	}

	public ClePerson getDriver() {
		return driver;
	}

	public void setDriver(ClePerson driver) {
		this.driver = driver;
	}

	public YNBoundAriesSet getLine() {
		return line;
	}

	public void setLine(YNBoundAriesSet line) {
		this.line = line;
	}

}
