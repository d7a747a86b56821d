/*
 * Records one weighing of a sanitation work vehicle in GTS_T_CAR_WORK_WEIGHT_RECORD: the
 * CleWorkCar, its District, GTSGarbageStation and CleUnit, plus in and out times and weights, a
 * net weight, a status string and an integer type_action. Beside each relation it keeps a copied
 * text column (car_no, distinct_code and distinct_name, station_name, unit_name). These are
 * separate columns, so renaming the referenced row does not change records already saved. No
 * method computes anything, and every value is stored exactly as set.
 */
package com.evmetix.kdum2.server.entities.gts;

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
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

@javax.persistence.Entity
@Table(name = "GTS_T_CAR_WORK_WEIGHT_RECORD")
public class GTSCarWorkWeightRecord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "workCar_ID")
	private CleWorkCar workCar;

	private String car_no;

	/**
	 * The join column is DISTINCT_ID and the copied fields are distinct_code and distinct_name,
	 * although the relation is to District; these names must stay as written to match the table's
	 * columns.
	 */
	@ManyToOne
	@JoinColumn(name = "DISTINCT_ID")
	private District district;

	private String distinct_code;

	private String distinct_name;

	private String type_name;

	@ManyToOne
	@JoinColumn(name = "station_ID")
	private GTSGarbageStation station;

	private String station_name;

	@ManyToOne
	@JoinColumn(name = "unit_ID")
	private CleUnit unit;

	private String unit_name;

	private String getter_name;

	/**
	 * in_time and out_time keep both date and time, and the entity does not check that out_time
	 * follows in_time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date in_time;

	/**
	 * in_weight, out_weight and net_weight are independent doubles: setting in_weight to 15.0 and
	 * out_weight to 5.0 leaves net_weight at 0.0 until a caller sets it, because nothing here
	 * derives it from the other two.
	 */
	@Column(columnDefinition = "number")
	private double in_weight;

	@Temporal(TemporalType.TIMESTAMP)
	private Date out_time;

	@Column(columnDefinition = "number")
	private double out_weight;

	@Column(columnDefinition = "number")
	private double net_weight;

	/**
	 * status is free text, while type_action is an int that is 0 on a new instance.
	 */
	private String status;

	private int type_action;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public CleWorkCar getWorkCar() {
		return workCar;
	}

	public void setWorkCar(CleWorkCar workCar) {
		this.workCar = workCar;
	}

	public String getCar_no() {
		return car_no;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public String getDistinct_code() {
		return distinct_code;
	}

	public void setDistinct_code(String distinct_code) {
		this.distinct_code = distinct_code;
	}

	public String getDistinct_name() {
		return distinct_name;
	}

	public void setDistinct_name(String distinct_name) {
		this.distinct_name = distinct_name;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public GTSGarbageStation getStation() {
		return station;
	}

	public void setStation(GTSGarbageStation station) {
		this.station = station;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public CleUnit getUnit() {
		return unit;
	}

	public void setUnit(CleUnit unit) {
		this.unit = unit;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getGetter_name() {
		return getter_name;
	}

	public void setGetter_name(String getter_name) {
		this.getter_name = getter_name;
	}

	public Date getIn_time() {
		return in_time;
	}

	public void setIn_time(Date in_time) {
		this.in_time = in_time;
	}

	public double getIn_weight() {
		return in_weight;
	}

	public void setIn_weight(double in_weight) {
		this.in_weight = in_weight;
	}

	public Date getOut_time() {
		return out_time;
	}

	public void setOut_time(Date out_time) {
		this.out_time = out_time;
	}

	public double getOut_weight() {
		return out_weight;
	}

	public void setOut_weight(double out_weight) {
		this.out_weight = out_weight;
	}

	public double getNet_weight() {
		return net_weight;
	}

	public void setNet_weight(double net_weight) {
		this.net_weight = net_weight;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getType_action() {
		return type_action;
	}

	public void setType_action(int type_action) {
		this.type_action = type_action;
	}

}
