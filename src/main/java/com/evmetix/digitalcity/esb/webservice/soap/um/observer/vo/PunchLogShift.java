/*
 * Holds one shift's data for a punch report: the shift's id, name and scheduled start and end, the
 * start and end punches (time, id, file), two int counters and the start and end coordinates. It
 * has no logic, only getter and setter pairs, and PunchVO carries a list of these per observer.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * <p>
 * Title:  打卡记录上下班实体对象
 * </p>
 */
public class PunchLogShift implements Serializable{
	/**
	 * Fixed stream identifier, so serialized instances stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 2790117281803735415L;
	
	/**
	 * The shift and work-arrangement ids and the scheduled times are strings, so their format is
	 * whatever the caller stores.
	 */
	private String shiftId;
	private String shiftName;
	private String workarrId;
	private String shiftTimeStart;
	private String shiftTimeEnd;
	
	/**
	 * The start punch fields and the end punch fields form two parallel groups; either group may
	 * stay null when that punch is absent.
	 */
	private String punchTimeStart;
	private String punchIdStart;
	private String punchFileStart;
	private String punchTimeEnd;
	private String punchIdEnd;
	/**
	 * The bean property follows this field's spelling, as getPuchFileEnd and setPuchFileEnd, so
	 * serialized output uses that name.
	 */
	private String puchFileEnd;
	/**
	 * Primitive counters default to 0 when never set, so an unset value cannot be told apart from
	 * a real zero.
	 */
	private int late;
	private int before;
	
	/**
	 * Boxed Doubles, so the start and end coordinates stay null rather than 0.0 when no position
	 * was recorded.
	 */
	private Double geoX_s;
	private Double geoY_s;
	private Double geoX_e;
	private Double geoY_e;
	
	public String getShiftId() {
		return shiftId;
	}
	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}
	public String getShiftName() {
		return shiftName;
	}
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	public String getWorkarrId() {
		return workarrId;
	}
	public void setWorkarrId(String workarrId) {
		this.workarrId = workarrId;
	}
	public String getShiftTimeStart() {
		return shiftTimeStart;
	}
	public void setShiftTimeStart(String shiftTimeStart) {
		this.shiftTimeStart = shiftTimeStart;
	}
	public String getShiftTimeEnd() {
		return shiftTimeEnd;
	}
	public void setShiftTimeEnd(String shiftTimeEnd) {
		this.shiftTimeEnd = shiftTimeEnd;
	}
	public String getPunchTimeStart() {
		return punchTimeStart;
	}
	public void setPunchTimeStart(String punchTimeStart) {
		this.punchTimeStart = punchTimeStart;
	}
	public String getPunchIdStart() {
		return punchIdStart;
	}
	public void setPunchIdStart(String punchIdStart) {
		this.punchIdStart = punchIdStart;
	}
	public String getPunchTimeEnd() {
		return punchTimeEnd;
	}
	public void setPunchTimeEnd(String punchTimeEnd) {
		this.punchTimeEnd = punchTimeEnd;
	}
	public String getPunchIdEnd() {
		return punchIdEnd;
	}
	public void setPunchIdEnd(String punchIdEnd) {
		this.punchIdEnd = punchIdEnd;
	}
	
	public String getPunchFileStart() {
		return punchFileStart;
	}
	public void setPunchFileStart(String punchFileStart) {
		this.punchFileStart = punchFileStart;
	}
	public String getPuchFileEnd() {
		return puchFileEnd;
	}
	public void setPuchFileEnd(String puchFileEnd) {
		this.puchFileEnd = puchFileEnd;
	}
	public int getLate() {
		return late;
	}
	public void setLate(int late) {
		this.late = late;
	}
	public int getBefore() {
		return before;
	}
	public void setBefore(int before) {
		this.before = before;
	}
	public Double getGeoX_s() {
		return geoX_s;
	}
	public void setGeoX_s(Double geoX_s) {
		this.geoX_s = geoX_s;
	}
	public Double getGeoY_s() {
		return geoY_s;
	}
	public void setGeoY_s(Double geoY_s) {
		this.geoY_s = geoY_s;
	}
	public Double getGeoX_e() {
		return geoX_e;
	}
	public void setGeoX_e(Double geoX_e) {
		this.geoX_e = geoX_e;
	}
	public Double getGeoY_e() {
		return geoY_e;
	}
	public void setGeoY_e(Double geoY_e) {
		this.geoY_e = geoY_e;
	}
}
