/*
 * Maps a vehicle record to GPS_T_CAR with a wide set of descriptive columns: plate and colour,
 * model and load, identifiers such as gpsid, simid, vinNo and car_rfid, driver references held as
 * plain id strings, three date-and-time values, and integer status codes. GpsTrack and
 * GpsQuestionReply point to it by foreign key, while it maps no relations of its own. The
 * single-table inheritance setting means any entity subclass shares this table, told apart by a
 * discriminator column that JPA names DTYPE by default.
 */
package com.evmetix.kdum2.server.entities.gpscar;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_CAR")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class GpsCar implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Only this field names its column explicitly, as CAR_NO; the others take their column names
	 * from the field names under the configured naming strategy.
	 */
	@Column(name = "CAR_NO")
	private String carNo;

	private String carColor;

	private String car_habitat;

	/**
	 * car_load's column type is given as number; as a primitive double it reads 0.0 until set and
	 * cannot hold a NULL.
	 */
	@Column(columnDefinition = "number")
	private double car_load;

	private String car_model;

	private String car_rfid;

	private int car_state;

	/**
	 * ccrq, cgrq and djrq are java.util.Date values kept with both date and time because of
	 * TemporalType.TIMESTAMP.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date ccrq;

	@Temporal(TemporalType.TIMESTAMP)
	private Date cgrq;

	private String code;

	@Temporal(TemporalType.TIMESTAMP)
	private Date djrq;

	private int db_status;

	/**
	 * doOnline is a primitive boolean, so it is false on a new instance and a NULL column cannot
	 * be loaded into it.
	 */
	private boolean doOnline;

	/**
	 * driver_id and driver_person_id are plain strings rather than mapped relations, so nothing
	 * here checks that they name existing rows.
	 */
	private String driver_id;

	private String driver_person_id;

	private String fdjNo;

	private String gpsid;

	private String mfsCode;

	private String name;

	private int order_num;

	/**
	 * remarks is the only column here widened to 4000 characters; the other string columns keep
	 * the JPA default length of 255.
	 */
	@Column(length = 4000)
	private String remarks;

	private String simid;

	private String validateCode;

	private String vinNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getCar_habitat() {
		return car_habitat;
	}

	public void setCar_habitat(String car_habitat) {
		this.car_habitat = car_habitat;
	}

	public double getCar_load() {
		return car_load;
	}

	public void setCar_load(double car_load) {
		this.car_load = car_load;
	}

	public String getCar_model() {
		return car_model;
	}

	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}

	public String getCar_rfid() {
		return car_rfid;
	}

	public void setCar_rfid(String car_rfid) {
		this.car_rfid = car_rfid;
	}

	public int getCar_state() {
		return car_state;
	}

	public void setCar_state(int car_state) {
		this.car_state = car_state;
	}

	public Date getCcrq() {
		return ccrq;
	}

	public void setCcrq(Date ccrq) {
		this.ccrq = ccrq;
	}

	public Date getCgrq() {
		return cgrq;
	}

	public void setCgrq(Date cgrq) {
		this.cgrq = cgrq;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getDjrq() {
		return djrq;
	}

	public void setDjrq(Date djrq) {
		this.djrq = djrq;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public boolean isDoOnline() {
		return doOnline;
	}

	public void setDoOnline(boolean doOnline) {
		this.doOnline = doOnline;
	}

	public String getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}

	public String getDriver_person_id() {
		return driver_person_id;
	}

	public void setDriver_person_id(String driver_person_id) {
		this.driver_person_id = driver_person_id;
	}

	public String getFdjNo() {
		return fdjNo;
	}

	public void setFdjNo(String fdjNo) {
		this.fdjNo = fdjNo;
	}

	public String getGpsid() {
		return gpsid;
	}

	public void setGpsid(String gpsid) {
		this.gpsid = gpsid;
	}

	public String getMfsCode() {
		return mfsCode;
	}

	public void setMfsCode(String mfsCode) {
		this.mfsCode = mfsCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getSimid() {
		return simid;
	}

	public void setSimid(String simid) {
		this.simid = simid;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

}
