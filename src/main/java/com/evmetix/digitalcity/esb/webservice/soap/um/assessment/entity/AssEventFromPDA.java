/*
 * Carries one assessment event as a flat, self-contained record: it implements Serializable
 * directly instead of extending an entity, and refers to task, user, department, small class and
 * area by String values rather than objects. Location is kept as text in two coordinate pairs plus
 * address fields, two Timestamp properties are bound through TimestampAdapter for JAXB, and images
 * and linked point items travel as sets. Every instance field has a getter and setter, and nothing
 * validates or converts values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Set;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class AssEventFromPDA implements Serializable{

	/**
	 * Explicit serialization version; without it the JVM computes one from the class shape, and
	 * any member change would stop older streams from being read.
	 */
	private static final long	serialVersionUID	= 1L;
	
	/** 序列ID */
	private String id;
	/** 考评任务ID */
	private String taskId;
	/** 部门 */
	private String assPmiDept;
	/** 考评用户ID */
	private String assUserId;
	/** 分值 */
	private double points;
	/** 事件描述 */
	private String descript;
	/** 状态 */
	private int status;
	/** 编号 */
	private String eventCode;
	/** 经度 */
	private String geo_x;
	/** 纬度 */
	private String geo_y;
	/** 绝对X坐标 */
	private String abs_x;
	/** 绝对Y坐标 */
	private String abs_y;
	/** 当前事件存储影像 */
	private Set<UMSystemAnnexe> ass_pic_before;
	/** 社区 */
	private String community;
	/** 街道 */
	private String street;
	/** 区县 */
	private String district;
	/** 网格 */
	private String workGrid;
	/** 单元网格 */
	private String cellGrid;
	/** 详细地址 */
	private String evevt_address;
	/** 事件上报时间 */
	private Timestamp uptime;
	/** 事件ID */
	private String eventId;
	/** 二类部件ID */
	private String assEventSClass;
	/** 是否上报事件 */
	private boolean isUpEvent;
	/** 数据库状态 */
	private int db_status;
	/** 事件转立案时间 */
	private Timestamp toEventTime;
	/** 上报人 */
	private String up_man;
	/** 关联考评分值项ID */
	private Set<String> assPoint;
	/** 完整部件名称 */
	private String fullClassName;
	/** 组 */
	private String assGroup;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public double getPoints() {
		return points;
	}
	public void setPoints(double points) {
		this.points = points;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	/**
	 * Static, so it only returns the constant and is not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getEventCode() {
		return eventCode;
	}
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	/**
	 * Coordinates are stored as strings, so no numeric range or format is enforced here and any
	 * parsing happens outside this class.
	 */
	public String getGeo_x() {
		return geo_x;
	}
	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
	}
	public String getAssUserId() {
		return assUserId;
	}
	public void setAssUserId(String assUserId) {
		this.assUserId = assUserId;
	}
	public String getGeo_y() {
		return geo_y;
	}
	public void setGeo_y(String geo_y) {
		this.geo_y = geo_y;
	}
	public String getAbs_x() {
		return abs_x;
	}
	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}
	public String getAbs_y() {
		return abs_y;
	}
	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}
	
	public String getCommunity() {
		return community;
	}
	/**
	 * Returns the stored image set itself, null until set; adding to it changes this object's
	 * contents.
	 */
	public Set<UMSystemAnnexe> getAss_pic_before() {
		return ass_pic_before;
	}
	public void setAss_pic_before(Set<UMSystemAnnexe> ass_pic_before) {
		this.ass_pic_before = ass_pic_before;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getWorkGrid() {
		return workGrid;
	}
	public void setWorkGrid(String workGrid) {
		this.workGrid = workGrid;
	}
	public String getCellGrid() {
		return cellGrid;
	}
	public void setCellGrid(String cellGrid) {
		this.cellGrid = cellGrid;
	}
	public String getEvevt_address() {
		return evevt_address;
	}
	public void setEvevt_address(String evevt_address) {
		this.evevt_address = evevt_address;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
    /**
     * JAXB maps this Timestamp through TimestampAdapter; the same adapter is repeated on the
     * setter parameter, so keep both annotations matched if the type changes.
     */
    @XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUptime() {
		return uptime;
	}
	public void setUptime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp uptime) {
		this.uptime = uptime;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getAssEventSClass() {
		return assEventSClass;
	}
	public String getAssPmiDept() {
		return assPmiDept;
	}
	public void setAssPmiDept(String assPmiDept) {
		this.assPmiDept = assPmiDept;
	}
	public void setAssEventSClass(String assEventSClass) {
		this.assEventSClass = assEventSClass;
	}
	/**
	 * Same adapter pairing on getter and setter as for uptime.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getToEventTime() {
		return toEventTime;
	}
	public void setToEventTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp toEventTime) {
		this.toEventTime = toEventTime;
	}
	public String getUp_man() {
		return up_man;
	}
	public void setUp_man(String up_man) {
		this.up_man = up_man;
	}
	/**
	 * JavaBeans naming turns isUpEvent() and setUpEvent into the property upEvent, so binding by
	 * property uses that name rather than the field's.
	 */
	public boolean isUpEvent() {
		return isUpEvent;
	}
	public void setUpEvent(boolean isUpEvent) {
		this.isUpEvent = isUpEvent;
	}
	public String getFullClassName() {
		return fullClassName;
	}
	/**
	 * Linked point item ids are held as a set, so duplicate ids collapse to one; the returned set
	 * is the stored one.
	 */
	public Set<String> getAssPoint() {
		return assPoint;
	}
	public void setAssPoint(Set<String> assPoint) {
		this.assPoint = assPoint;
	}
	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}
	/**
	 * db_status and status are separate ints, each 0 until set.
	 */
	public int getDb_status() {
		return db_status;
	}
	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
	/**
	 * Group held as a bare string, like the other references in this record.
	 */
	public String getAssGroup() {
		return assGroup;
	}
	public void setAssGroup(String assGroup) {
		this.assGroup = assGroup;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

}
