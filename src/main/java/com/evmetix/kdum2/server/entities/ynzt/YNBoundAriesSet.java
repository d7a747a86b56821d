/*
 * Maps YN_T_BOUND_SET rows: a named record with an int code and type, point data in two text
 * forms, a time window, maxSpeed, raodWidth, remarks, db_status and userType. It has no
 * associations. It uses java.util.Date with @Temporal instead of java.sql.Timestamp, and unlike
 * the Timestamp getters of the other entities here, its getters carry no XML adapter.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 区域、线路限制设置
 */
@javax.persistence.Entity
@Table(name = "YN_T_BOUND_SET")
public class YNBoundAriesSet implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private int code;
	private String name;
	private int type;
	@Column(length = 4000)
	private String linePoints;
	@Lob
	private String linePointsXY;
	@Temporal(TemporalType.TIMESTAMP)
	private Date startTime;
	@Temporal(TemporalType.TIMESTAMP)
	private Date endTime;
	/**
	 * maxSpeed and raodWidth are plain ints with no unit given, and both default to 0.
	 */
	private int maxSpeed;
	private int raodWidth;
	@Column(length = 4000)
	private String remarks;
	private int db_status;
	private int userType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLinePoints() {
		return linePoints;
	}

	public void setLinePoints(String linePoints) {
		this.linePoints = linePoints;
	}

	public String getLinePointsXY() {
		return linePointsXY;
	}

	public void setLinePointsXY(String linePointsXY) {
		this.linePointsXY = linePointsXY;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getRaodWidth() {
		return raodWidth;
	}

	public void setRaodWidth(int raodWidth) {
		this.raodWidth = raodWidth;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
