/*
 * Holds the criteria for a case search as a plain mutable bean. Callers fill any subset of its
 * properties through the setters and pass the object on, and the query code reads them back
 * through the getters. No method derives, checks or combines values: each setter stores its
 * argument as given and each getter returns the stored field. Object properties that are never set
 * stay null, int properties read as 0 and approOk reads as false, so a reader cannot tell "not
 * supplied" from an explicit 0 or false. The Timestamp properties carry a JAXB type adapter for
 * XML binding.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * No constructor is declared, so the class has the implicit public no-argument constructor that
 * bean and JAXB binding use to create it before calling the setters.
 */
public class EventQueryInfo{
	/*
	 * 案件查询条件
	 */
	private String eventCodeYear;//案件编号 年度
	private String eventCodeNum;//案件编号 顺序号
	private String toBeEventCode;//待办事件编号
	/**
	 * JavaBeans takes property names from accessor names, so getEvent_resource exposes the
	 * property event_resource. Renaming the accessors changes the name that property-based binding
	 * sees, and the same holds for reporter_name, reporter_tel and event_level.
	 */
	private int event_resource;//案件来源
	/**
	 * bigtype is an int kept apart from eventBigClass. Nothing here keeps the two in step, so a
	 * caller can set one, both or neither.
	 */
	private int bigtype;
	private EventBigClass eventBigClass;
	private EventSmallClass eventSmallClass;//案件类型
	private District district;//行政区
	private Street street;//街道
	private Community community;//社区
	/**
	 * Each time range is two independent fields. No check makes the start precede the end or
	 * requires both, so either side may be left null.
	 */
	private Timestamp receiveTimeStart;//接受时间上
	private Timestamp receiveTimeEnd;//接受时间下
	private String reporter_name;//上报人姓名
	private String reporter_tel;//上报人电话
	private String curTacheCode;//当前环节
	private String location;//立案地址
	private String content;//案件描述
	private Timestamp registerTimeStart;//立案时间上
	private Timestamp registerTimeEnd;//立案时间下	
	private int event_level;//案件等级
	private String keyword;//关键字
	private String note;//案件备注
	private String observerId;//立案坐席ID
	private String observerName;//立案坐席姓名
	private String pdaNum;//立案PDA号码
	private String obsLoginName;//信息采集员登录名
	private String sendman;//发起人
	private int eventStatus;//当前案件状态
	private String recallStateTacheCode;//案件召回中存放的候选派遣状态节点
	private String untreadStateTacheCode;//案件挂起中存放的候选派遣状态节点
	/**
	 * advancedQueryType, toBeQueryType and queryType are three separate ints; this class does not
	 * relate them, and each reads 0 when unset.
	 */
	private int advancedQueryType;//高级查询条件
	//动态配置查询条件
	private List<DynamicConditionsInfo> dynamics;//动态配置查询信息
	/**
	 * The value is held as a String, not a boolean, so it is whatever text the caller sets.
	 * Nothing here converts or validates it, and null means it was never set.
	 */
	private String dynamicIsAnd;//动态配置查询条件之间的关系，True为and， False 为Or
	private String dynamicOpType;//动态配置查询 环节操作类别 1表示案件流转人 2 表示案件交接人 3表示案件操作人
	private String dynamicOpName;//动态配置查询 环节操作姓名
	private String dynamicOpId;//动态配置查询 环节操作ID
	/**
	 * Unlike the Timestamp range fields, these time bounds are Strings with no type adapter, so
	 * their format is left entirely to whoever sets and reads them.
	 */
	private String dynamicTimeStart;//动态配置查询 查询操作时间段开始
	private String dynamicTimeEnd;//动态配置查询 查询操作时间段结束
	/**
	 * The codes are kept as one string, not a list, so any reader that needs single codes has to
	 * split it itself. A null or empty value carries no codes.
	 */
	private String dynamicTacheCodes;//动态配置查询 环节编码段 格式 "aaa bbb ccc ddd" 其中各个之间为空格
	
	/**
	 * transactorType is an int while dynamicOpType is a String; the two are stored separately and
	 * this class relates neither to the other.
	 */
	private int transactorType;//案件流转人类别
	private String transactorName;//案件流转人姓名
	
	/**
	 * There are two separate suspension ranges, one on when suspension began and one on when it
	 * ended. Each pair has the same rule as above: no ordering check, and either bound may stay
	 * null.
	 */
	private Timestamp suspendTimeStart;//挂起时间上
	private Timestamp suspendTimeEnd;//挂起时间下
	private Timestamp suspendEndTimeStart;//结束时间上
	private Timestamp suspendEndTimeEnd;//结束时间下	
	private String suspendType;//挂起类型
	private String suspendReason;//挂起原因
	
	/**
	 * As a primitive boolean this defaults to false, so a bean that never had it set asks for
	 * cases that are not finished.
	 */
	private boolean approOk;//是否考评完毕 true 为完毕， false未完毕
	private int toBeEvtStatus;//派遣任务的待办件状态 0已接收 1已签收
	private int toBeQueryType;//待办件查询的权限范围
	private int queryType;
	/**
	 * smallClassIds is free-form text kept apart from eventSmallClass; this class neither parses
	 * it nor reconciles it with that object.
	 */
	private String smallClassIds;//过滤案件小类号段
	
	
	public String getEventCodeYear() {
		return eventCodeYear;
	}
	public void setEventCodeYear(String eventCodeYear) {
		this.eventCodeYear = eventCodeYear;
	}
	public String getEventCodeNum() {
		return eventCodeNum;
	}
	public void setEventCodeNum(String eventCodeNum) {
		this.eventCodeNum = eventCodeNum;
	}
	public String getToBeEventCode() {
		return toBeEventCode;
	}
	public void setToBeEventCode(String toBeEventCode) {
		this.toBeEventCode = toBeEventCode;
	}
	public int getEvent_resource() {
		return event_resource;
	}
	public void setEvent_resource(int event_resource) {
		this.event_resource = event_resource;
	}
	
	public EventSmallClass getEventSmallClass() {
		return eventSmallClass;
	}
	public void setEventSmallClass(EventSmallClass eventSmallClass) {
		this.eventSmallClass = eventSmallClass;
	}
	
	public Community getCommunity() {
		return community;
	}
	public void setCommunity(Community community) {
		this.community = community;
	}
	
	/**
	 * JAXB reads a property's annotations from its getter or setter, so the adapter placed here
	 * governs how this Timestamp is bound. The setter's parameter repeats the same adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceiveTimeStart() {
		return receiveTimeStart;
	}
	/**
	 * Stores the caller's reference without copying. Timestamp is mutable, so later changes made
	 * through the caller's object show through this bean.
	 */
	public void setReceiveTimeStart(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp receiveTimeStart) {
		this.receiveTimeStart = receiveTimeStart;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceiveTimeEnd() {
		return receiveTimeEnd;
	}
	public void setReceiveTimeEnd(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp receiveTimeEnd) {
		this.receiveTimeEnd = receiveTimeEnd;
	}
	public String getReporter_name() {
		return reporter_name;
	}
	public void setReporter_name(String reporter_name) {
		this.reporter_name = reporter_name;
	}
	public String getReporter_tel() {
		return reporter_tel;
	}
	public void setReporter_tel(String reporter_tel) {
		this.reporter_tel = reporter_tel;
	}
	
	public String getCurTacheCode() {
		return curTacheCode;
	}
	public void setCurTacheCode(String curTacheCode) {
		this.curTacheCode = curTacheCode;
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
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRegisterTimeStart() {
		return registerTimeStart;
	}
	public void setRegisterTimeStart(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp registerTimeStart) {
		this.registerTimeStart = registerTimeStart;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRegisterTimeEnd() {
		return registerTimeEnd;
	}
	public void setRegisterTimeEnd(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp registerTimeEnd) {
		this.registerTimeEnd = registerTimeEnd;
	}
	public int getEvent_level() {
		return event_level;
	}
	public void setEvent_level(int event_level) {
		this.event_level = event_level;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * >>>两个方法 登陆坐席名称 和GUID
	 */
	public String getObserverId() {
		return observerId;
	}
	public void setObserverId(String observerId) {
		this.observerId = observerId;
	}
	public String getObserverName() {
		return observerName;
	}
	public void setObserverName(String observerName) {
		this.observerName = observerName;
	}
	public String getPdaNum() {
		return pdaNum;
	}
	public void setPdaNum(String pdaNum) {
		this.pdaNum = pdaNum;
	}
	public String getObsLoginName() {
		return obsLoginName;
	}
	public void setObsLoginName(String obsLoginName) {
		this.obsLoginName = obsLoginName;
	}
	public String getSendman() {
		return sendman;
	}
	public void setSendman(String sendman) {
		this.sendman = sendman;
	}
	public int getEventStatus() {
		return eventStatus;
	}
	public void setEventStatus(int eventStatus) {
		this.eventStatus = eventStatus;
	}
	public String getRecallStateTacheCode() {
		return recallStateTacheCode;
	}
	public void setRecallStateTacheCode(String recallStateTacheCode) {
		this.recallStateTacheCode = recallStateTacheCode;
	}
	public int getAdvancedQueryType() {
		return advancedQueryType;
	}
	public void setAdvancedQueryType(int advancedQueryType) {
		this.advancedQueryType = advancedQueryType;
	}
	public String getUntreadStateTacheCode() {
		return untreadStateTacheCode;
	}
	public void setUntreadStateTacheCode(String untreadStateTacheCode) {
		this.untreadStateTacheCode = untreadStateTacheCode;
	}
	public String getDynamicIsAnd() {
		return dynamicIsAnd;
	}
	public void setDynamicIsAnd(String dynamicIsAnd) {
		this.dynamicIsAnd = dynamicIsAnd;
	}
	public String getDynamicOpType() {
		return dynamicOpType;
	}
	public void setDynamicOpType(String dynamicOpType) {
		this.dynamicOpType = dynamicOpType;
	}
	public String getDynamicOpName() {
		return dynamicOpName;
	}
	public void setDynamicOpName(String dynamicOpName) {
		this.dynamicOpName = dynamicOpName;
	}
	public String getDynamicOpId() {
		return dynamicOpId;
	}
	public void setDynamicOpId(String dynamicOpId) {
		this.dynamicOpId = dynamicOpId;
	}
	
	public String getDynamicTimeStart() {
		return dynamicTimeStart;
	}
	public void setDynamicTimeStart(String dynamicTimeStart) {
		this.dynamicTimeStart = dynamicTimeStart;
	}
	public String getDynamicTimeEnd() {
		return dynamicTimeEnd;
	}
	public void setDynamicTimeEnd(String dynamicTimeEnd) {
		this.dynamicTimeEnd = dynamicTimeEnd;
	}
	public String getDynamicTacheCodes() {
		return dynamicTacheCodes;
	}
	public void setDynamicTacheCodes(String dynamicTacheCodes) {
		this.dynamicTacheCodes = dynamicTacheCodes;
	}
	public int getTransactorType() {
		return transactorType;
	}
	public void setTransactorType(int transactorType) {
		this.transactorType = transactorType;
	}
	public String getTransactorName() {
		return transactorName;
	}
	public void setTransactorName(String transactorName) {
		this.transactorName = transactorName;
	}
	/**
	 * Returns the stored list itself, so adding or removing through the returned list changes this
	 * bean's criteria. It is null until setDynamics is called.
	 */
	public List<DynamicConditionsInfo> getDynamics() {
		return dynamics;
	}
	/**
	 * Keeps the caller's list reference without copying, so the caller and this bean share one
	 * list after the call.
	 */
	public void setDynamics(List<DynamicConditionsInfo> dynamics) {
		this.dynamics = dynamics;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendTimeStart() {
		return suspendTimeStart;
	}
	public void setSuspendTimeStart(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp suspendTimeStart) {
		this.suspendTimeStart = suspendTimeStart;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendTimeEnd() {
		return suspendTimeEnd;
	}
	public void setSuspendTimeEnd(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp suspendTimeEnd) {
		this.suspendTimeEnd = suspendTimeEnd;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendEndTimeStart() {
		return suspendEndTimeStart;
	}
	public void setSuspendEndTimeStart(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp suspendEndTimeStart) {
		this.suspendEndTimeStart = suspendEndTimeStart;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendEndTimeEnd() {
		return suspendEndTimeEnd;
	}
	public void setSuspendEndTimeEnd(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp suspendEndTimeEnd) {
		this.suspendEndTimeEnd = suspendEndTimeEnd;
	}
	public String getSuspendType() {
		return suspendType;
	}
	public void setSuspendType(String suspendType) {
		this.suspendType = suspendType;
	}
	public String getSuspendReason() {
		return suspendReason;
	}
	public void setSuspendReason(String suspendReason) {
		this.suspendReason = suspendReason;
	}
	/**
	 * The is prefix is the JavaBeans form of read accessor for a primitive boolean and pairs with
	 * setApproOk as the approOk property.
	 */
	public boolean isApproOk() {
		return approOk;
	}
	public void setApproOk(boolean approOk) {
		this.approOk = approOk;
	}
	public int getToBeEvtStatus() {
		return toBeEvtStatus;
	}
	public void setToBeEvtStatus(int toBeEvtStatus) {
		this.toBeEvtStatus = toBeEvtStatus;
	}
	public int getToBeQueryType() {
		return toBeQueryType;
	}
	public void setToBeQueryType(int toBeQueryType) {
		this.toBeQueryType = toBeQueryType;
	}
	public int getQueryType() {
		return queryType;
	}
	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}
	public int getBigtype() {
		return bigtype;
	}
	public void setBigtype(int bigtype) {
		this.bigtype = bigtype;
	}
	/**
	 * Returns the object the caller set, not a copy. It is independent of getBigtype, which reads
	 * the separate int.
	 */
	public EventBigClass getEventBigClass() {
		return eventBigClass;
	}
	public void setEventBigClass(EventBigClass eventBigClass) {
		this.eventBigClass = eventBigClass;
	}
	/**
	 * District, street and community are three separate objects; nothing here checks that they
	 * belong together or that a narrower one is set only with its wider one.
	 */
	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	public Street getStreet() {
		return street;
	}
	public void setStreet(Street street) {
		this.street = street;
	}
	public String getSmallClassIds() {
		return smallClassIds;
	}
	public void setSmallClassIds(String smallClassIds) {
		this.smallClassIds = smallClassIds;
	}
	
	
}
