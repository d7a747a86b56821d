/*
 * Holds one verification log entry for an event, component or consultation record as a JavaBean
 * for the SOAP layer. It offers plain accessor pairs over private fields plus a shallow clone.
 * create_time is bound to XML through TimestampAdapter. The two attachment sets start as empty
 * HashSets, while other reference fields start as null. Java serialization of an instance also
 * needs the WorkGrid, CellGrid and UMSystemAnnexe values it holds to be serializable.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class LookOverEventObVerifyLogBean implements Serializable, Cloneable{

	/**
	 * Fixed so that serialized forms stay compatible across recompiles. Changing it makes
	 * previously serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3731159397165517994L;
	
	/**主键 */
	private String id;
	
	/**事件类别 1：事件；2：部件；3：咨询*/
	private String event_type;
	
	
	/**事件来源 1：12319；2911；3电话；4其它*/
	private String event_resource;
	
	/**事件、部件、咨询ID */
	private String event_id;
	
	/**核查时间 */
	private Timestamp create_time;
	
	/**核查类型  1核查 ;2 核查完成*/
	private int va_type;
	
	/**核查状态  1 办理中；2 办理完成*/
	private String evt_status_str;
	
	/**登记号*/
	private String accept_code;

	/**经度 */
	private String geo_x;

	/**纬度 */
	private String geo_y;
	
	/**绝对经度*/
	private String abs_x;
	
	/**绝对纬度 */
	private String abs_y;
	
	/**详细地址*/
	private String location;

	/**单位 */
	private String comcode;
	
	/**事件描述*/
	private String content;
	
	/**核查后图片*/
	private Set<UMSystemAnnexe> evt_pic_annexe = new HashSet<UMSystemAnnexe>();
	
	/**核查后音频*/
	private Set<UMSystemAnnexe> evt_audio_annexe = new HashSet<UMSystemAnnexe>();
	
	/**
	 * Carries only the display name; this class has no class-id field to go with it, and
	 * small_class_name is the same.
	 */
	private String big_class_name;
	
	private String small_class_name;
	
	/**派遣依据*/
	private String pqyjtext;
	
	/**责任单位*/
	private String zrdwtext;
	
	/**核查状态 0：未处理，1：接收中，2：待派遣，3：待转派，4：任务挂起，5：请求延期中，6：已延期，7：已延期等候分配，8：第一次办理向（处置），9：第一次办结（结案），10：第二次办理向（处置），11：第二次办结（结案），12：待分拨，13：待归档，14：已归档*/
	private int va_status;
	
	/**事件状态 0：未处理，1：接收中，2：待派遣，3：待转派，4：任务挂起，5：请求延期中，6：已延期，7：已延期等候分配，8：第一次办理向（处置），9：第一次办结（结案），10：第二次办理向（处置），11：第二次办结（结案），12：待分拨，13：待归档，14：已归档*/
	private int event_status;
	
	/**核查事项*/
	private String note;
	
	/**所属网格*/
	private WorkGrid workGrid;
	
	/**所属单元网格*/
	private CellGrid cellGrid;
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	
	/**
	 * JAXB has no built-in binding for java.sql.Timestamp, so the adapter on the getter supplies
	 * the XML conversion. The value stays null until set.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class) 
   public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp createTime) {
		create_time = createTime;
	}

	public int getVa_type() {
		return va_type;
	}

	/**
	 * Stored as an int, unlike event_type, which is a String. setVa_type accepts any value.
	 */
	public void setVa_type(int vaType) {
		va_type = vaType;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String acceptCode) {
		accept_code = acceptCode;
	}

	public String getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(String geoX) {
		geo_x = geoX;
	}

	public String getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(String geoY) {
		geo_y = geoY;
	}

	public String getAbs_x() {
		return abs_x;
	}

	public void setAbs_x(String absX) {
		abs_x = absX;
	}

	public String getAbs_y() {
		return abs_y;
	}

	public void setAbs_y(String absY) {
		abs_y = absY;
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

	public Set<UMSystemAnnexe> getEvt_pic_annexe() {
		return evt_pic_annexe;
	}

	/**
	 * Replaces the empty default set with the caller's reference. Passing null makes
	 * getEvt_pic_annexe return null afterwards, and setEvt_audio_annexe behaves the same way.
	 */
	public void setEvt_pic_annexe(Set<UMSystemAnnexe> evtPicAnnexe) {
		evt_pic_annexe = evtPicAnnexe;
	}

	public Set<UMSystemAnnexe> getEvt_audio_annexe() {
		return evt_audio_annexe;
	}

	public void setEvt_audio_annexe(Set<UMSystemAnnexe> evtAudioAnnexe) {
		evt_audio_annexe = evtAudioAnnexe;
	}

	public String getBig_class_name() {
		return big_class_name;
	}

	public void setBig_class_name(String bigClassName) {
		big_class_name = bigClassName;
	}

	public String getSmall_class_name() {
		return small_class_name;
	}

	public void setSmall_class_name(String smallClassName) {
		small_class_name = smallClassName;
	}

	public int getVa_status() {
		return va_status;
	}

	/**
	 * Accepts any int. No check ties the value to the listed codes or to event_status.
	 */
	public void setVa_status(int va_status) {
		this.va_status = va_status;
	}

	public int getEvent_status() {
		return event_status;
	}

	public void setEvent_status(int event_status) {
		this.event_status = event_status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getEvent_type() {
		return event_type;
	}

	/**
	 * The code is kept as text, so a caller comparing it must use "1" rather than 1. No check
	 * limits it to the listed codes.
	 */
	public void setEvent_type(String eventType) {
		event_type = eventType;
	}

	public String getPqyjtext() {
		return pqyjtext;
	}

	public void setPqyjtext(String pqyjtext) {
		this.pqyjtext = pqyjtext;
	}

	public String getZrdwtext() {
		return zrdwtext;
	}

	public void setZrdwtext(String zrdwtext) {
		this.zrdwtext = zrdwtext;
	}

	public String getEvent_resource() {
		return event_resource;
	}

	public void setEvent_resource(String eventResource) {
		event_resource = eventResource;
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

	public String getComcode() {
		return comcode;
	}

	public void setComcode(String comcode) {
		this.comcode = comcode;
	}

	public String getEvt_status_str() {
		return evt_status_str;
	}

	public void setEvt_status_str(String evtStatusStr) {
		evt_status_str = evtStatusStr;
	}
	
	 /**
	  * super.clone returns a shallow copy, so the copy shares both attachment sets, workGrid and
	  * cellGrid with the original. For example, adding an annexe to the copy's picture set also
	  * shows it in the original's. The class implements Cloneable, so Object.clone does not throw
	  * here and the method returns the copy rather than null.
	  */
	 public Object clone(){
	        Object o = null;
	        try{
	            o = super.clone();
	  } catch(CloneNotSupportedException e){
	  }
	  return o;
	 }

}
