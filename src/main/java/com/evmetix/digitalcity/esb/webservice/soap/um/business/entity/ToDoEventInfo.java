/*
 * Describes one pending event: its ID and code, current workflow node, lock flag, times, class,
 * place, grid cells and remaining-time display. The bean is Serializable, and JAXB converts its
 * two timestamps through TimestampAdapter. Every other member is a plain pass-through accessor.
 * Nothing derives one field from another, so the code that fills the bean must keep related fields
 * in step, such as the small class and its name or the two remaining-time fields.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 事件基本信息
 */
public class ToDoEventInfo implements Serializable {

	/**
	 * A fixed ID keeps serialized instances readable across recompiles. Changing it breaks
	 * deserialization of earlier streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -705231035534009445L;
	
	private String id; // 事件ID
	/**
	 * Serializing an instance also serializes this and the other referenced entity objects. Each
	 * must be Serializable at runtime, or writing fails with NotSerializableException.
	 */
	private WorkTache cworkTache; //当前办理节点
	/**
	 * An int rather than a boolean, so values other than 0 and 1 are accepted; it defaults to 0.
	 */
	private int islock; //是否锁定
	private String accept_code; // 事件编码
	/**
	 * receive_time and register_time are independent and either may be null. Nothing enforces an
	 * order between them.
	 */
	private Timestamp receive_time; // 受理时间
	private Timestamp register_time; // 登记时间
	private EventSmallClass eventSmallClass; // 事件小类
	/**
	 * Stored apart from eventSmallClass, so setting one does not update the other.
	 */
	private String eventclassname; // 事件小类名称
	private Community community; // 事件所属社区
	/**
	 * resource and level are ints that default to 0, and the setters apply no range checks.
	 */
	private int resource; // 数据来源
	private int level; // 紧急程度
	private String location; // 地址
	private String content; // 内容
	/**
	 * Coordinates are kept as Strings, so no numeric parsing or range check happens here.
	 */
	private String abs_x; // X坐标
	private String abs_y; // Y坐标
	private WorkGrid workGrid; // 管理网格
	private CellGrid cellGrid; // 单元格
	/**
	 * remainTimeLevel and remainTimeStr are set independently. Changing the level does not
	 * regenerate the text.
	 */
	private int remainTimeLevel; // 剩余时间等级
	private String remainTimeStr; // 剩余时间
	private String evt_status_str;//事件状态
	private String exchangeid;//连接ID
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
   
	public WorkTache getCworkTache() {
		return cworkTache;
	}

	public void setCworkTache(WorkTache cworkTache) {
		this.cworkTache = cworkTache;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}
	
	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}

	/**
	 * JAXB reads this getter annotation and converts receive_time through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRegister_time() {
		return register_time;
	}

	public void setRegister_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp register_time) {
		this.register_time = register_time;
	}

	public EventSmallClass getEventSmallClass() {
		return eventSmallClass;
	}

	public void setEventSmallClass(EventSmallClass eventSmallClass) {
		this.eventSmallClass = eventSmallClass;
	}

	public String getEventclassname() {
		return eventclassname;
	}

	public void setEventclassname(String eventclassname) {
		this.eventclassname = eventclassname;
	}

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRemainTimeLevel() {
		return remainTimeLevel;
	}

	public void setRemainTimeLevel(int remainTimeLevel) {
		this.remainTimeLevel = remainTimeLevel;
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

	public WorkGrid getWorkGrid() {
		return workGrid;
	}

	public void setWorkGrid(WorkGrid workGrid) {
		this.workGrid = workGrid;
	}

	public CellGrid getCellGrid() {
		return cellGrid;
	}

	public void setCellGrid(CellGrid cellGrid) {
		this.cellGrid = cellGrid;
	}

	public String getRemainTimeStr() {
		return remainTimeStr;
	}

	public void setRemainTimeStr(String remainTimeStr) {
		this.remainTimeStr = remainTimeStr;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public String getEvt_status_str() {
		return evt_status_str;
	}

	public void setEvt_status_str(String evt_status_str) {
		this.evt_status_str = evt_status_str;
	}

	public String getExchangeid() {
		return exchangeid;
	}

	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
	}

}
