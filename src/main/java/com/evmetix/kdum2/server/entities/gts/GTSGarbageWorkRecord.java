/*
 * JPA entity for table GTS_T_GARBAGE_WORK_RECORD that repeats the order code, name, date and claim
 * fields of GTSGarbageWorkOrder as plain copies. It adds timing data: two pairs of times, early
 * and late flags, and links to a plan, car and driver. It has no link to the order itself, so
 * changing an order later leaves existing records unchanged. Mapping is field-based, so the
 * getters annotated with TimestampAdapter affect only XML output.
 */
package com.evmetix.kdum2.server.entities.gts;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

@javax.persistence.Entity
@Table(name = "GTS_T_GARBAGE_WORK_RECORD")
public class GTSGarbageWorkRecord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * A copied value, not a foreign key; nothing here checks that an order with this code exists.
	 */
	private String order_code;

	private String order_name;

	private Timestamp work_date;

	@Column(length = 4000)
	private String work_claim;

	/**
	 * startTime and endTime are java.sql.Timestamp, which JPA maps as timestamps without extra
	 * annotation, and only their getters carry the XML adapter.
	 */
	private Timestamp startTime;

	private Timestamp endTime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date workStartTime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date workEndTime;

	/**
	 * Both flags are independent booleans defaulting to false. The class does not stop a record
	 * being marked early and late at once, nor does it derive either flag from the stored times.
	 */
	private boolean early;

	private boolean late;

	@ManyToOne
	@JoinColumn(name = "workPlan_ID")
	private GTSWorkPlan workPlan;

	@ManyToOne
	@JoinColumn(name = "workCar_ID")
	private CleWorkCar workCar;

	@ManyToOne
	@JoinColumn(name = "driver_ID")
	private ClePerson driver;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public String getOrder_name() {
		return order_name;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getWork_date() {
		return work_date;
	}

	public void setWork_date(Timestamp work_date) {
		this.work_date = work_date;
	}

	public String getWork_claim() {
		return work_claim;
	}

	public void setWork_claim(String work_claim) {
		this.work_claim = work_claim;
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

	public Date getWorkStartTime() {
		return workStartTime;
	}

	public void setWorkStartTime(Date workStartTime) {
		this.workStartTime = workStartTime;
	}

	public Date getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(Date workEndTime) {
		this.workEndTime = workEndTime;
	}

	public boolean isEarly() {
		return early;
	}

	public void setEarly(boolean early) {
		this.early = early;
	}

	public boolean isLate() {
		return late;
	}

	public void setLate(boolean late) {
		this.late = late;
	}

	public GTSWorkPlan getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(GTSWorkPlan workPlan) {
		this.workPlan = workPlan;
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

}
