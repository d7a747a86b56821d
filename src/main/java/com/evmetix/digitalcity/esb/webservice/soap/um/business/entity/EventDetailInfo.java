/*
 * Holds the details of one work event as a flat, serializable bean. It carries identifiers, the
 * current flow node, display times, the collector and device, classification, location, free text,
 * attachment counts, lock state and flags for allowed actions. Each field has one plain
 * getter/setter pair that does no checking or conversion, so values come back exactly as the
 * caller stored them. Times, coordinates and the urgency level are all strings, so any parsing or
 * formatting happens outside this class. A field that is never set keeps its Java default: null
 * for strings and the array, 0 for the counts, false for the flags.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;

public class EventDetailInfo implements Serializable {

	/**
	 * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
	 * field edits. Changing it makes Java deserialization reject those instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4327974218822399205L;
    /**
     * 工作事件ID
     */
    private String eventId;
    /**
     * 工作事件编号
     */
    private String eventCode;
    /**
     * 工作事件当前所处流程节点id
     */
    private String cWorkTacheId;
    /**
     * 工作事件当前所处流程节点编码
     */
    private String cWorkTacheCode;
    /**
     * 用于主页显示的剩余时间
     */
    private String remainTime;
    /**
     * 用于主页显示的限制时间
     */
    private String limitTime;

    /**
     * Like the other time fields, this is an unparsed string, and no format is enforced when it is
     * set.
     */
    private String acceptTime;
    
    /**
     * recinfo
     */
    private String receiveTime;
    /**
     * 来源
     */
    private String resource;
    /**
     * 采集员ID
     */
    private String collectMemId;
    /**
     * 采集员
     */
    private String collectMem;
    /**
     * 采集员PDA设备号名称
     */
    private String pdanum;
    /**
     * 事件小类ID
     */
    private String eventSmallClassId;
    /**
     * 工作时间段1
     */
    private String noworktime1;
    /**
     * 工作时间段2
     */
    private String noworktime2;
    
    /**
     * 事件大类
     */
    private String eventClass;

    /**
     * 行政区划
     */
    private String district;
    /**
     * 事件产生位置
     */
    private String location;

    /**
     *  事件描述
     */
    private String content;
    /**
     *  事件备注
     */
    private String note;
    /**
     * 事件关键字列表
     */
    private String keyword;
    /**
     * 事件紧急度
     */
    private String level;

    /**
     * 工作事件上报附件ID
     */
    private String[] evt_picid_before;

    /**
     * isLock, isOtherLock and lockUser are set independently, and nothing here keeps them
     * consistent with one another, so the code filling this bean must.
     */
    private boolean isLock;

    private boolean isOtherLock;

    private String lockUser;

    /**
     * 是否结案
     */
    private boolean isOver;
    /**
     * 绝对X坐标
     */
    private String abs_x;
    /**
     * 绝对Y坐标
     */
    private String abs_y;
    
    /**
     * 工作网格编码
     */
    private String workGridCode;
    /**
     * 工作网格名字
     */
    private String workGridName;
    /**
     * 工作网格格子编码
     */
    private String workGridCellCode;

    /**
     * Both counters start at 0, so a bean whose counts were never filled cannot be told apart from
     * one with genuinely zero counts.
     */
    private int urgenceCount;

    private int superviseCount;

    /**
     * The four action flags below default to false until a caller sets them. A consumer that reads
     * an unfilled bean therefore sees every one of these actions as off.
     */
    private boolean isCanRollBack;

    private boolean isCanSuspend;
    

    private boolean isCanModify;
 

    private boolean isCanChgtime ;
    /**
     * 唯一ID
     */
    private String uniqueid;
    /**
     * 上报图片个数
     */
    private int evt_pic_before_num;
    /**
     * 结案图片个数
     */
    private int evt_pic_after_num;
    /**
     * 上报录音个数
     */
    private int evt_audio_before_num;
    /**
     * 结案录音个数
     */
    private int evt_audio_after_num;
    
    
    /**
     *  是否可以标记 
     */
    private boolean isCanMarkProcess;
    /**
     *  办理结果 
     */
    private int processStatus;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	/**
	 * The lower-case c after get is deliberate: JavaBeans introspection then derives the property
	 * name cWorkTacheId, matching the field. Renaming this accessor or its setter would change the
	 * exposed property name.
	 */
	public String getcWorkTacheId() {
		return cWorkTacheId;
	}

	public void setcWorkTacheId(String cWorkTacheId) {
		this.cWorkTacheId = cWorkTacheId;
	}

	public String getcWorkTacheCode() {
		return cWorkTacheCode;
	}

	public void setcWorkTacheCode(String cWorkTacheCode) {
		this.cWorkTacheCode = cWorkTacheCode;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getCollectMemId() {
		return collectMemId;
	}

	public void setCollectMemId(String collectMemId) {
		this.collectMemId = collectMemId;
	}

	public String getCollectMem() {
		return collectMem;
	}

	public void setCollectMem(String collectMem) {
		this.collectMem = collectMem;
	}

	public String getPdanum() {
		return pdanum;
	}

	public void setPdanum(String pdanum) {
		this.pdanum = pdanum;
	}

	public String getEventSmallClassId() {
		return eventSmallClassId;
	}

	public void setEventSmallClassId(String eventSmallClassId) {
		this.eventSmallClassId = eventSmallClassId;
	}

	public String getNoworktime1() {
		return noworktime1;
	}

	public void setNoworktime1(String noworktime1) {
		this.noworktime1 = noworktime1;
	}

	public String getNoworktime2() {
		return noworktime2;
	}

	public void setNoworktime2(String noworktime2) {
		this.noworktime2 = noworktime2;
	}

	public String getEventClass() {
		return eventClass;
	}

	public void setEventClass(String eventClass) {
		this.eventClass = eventClass;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * The stored array itself is returned, not a copy, so element changes made by the caller also
	 * change this bean. The result may be null if the setter was never called.
	 */
	public String[] getEvt_picid_before() {
		return evt_picid_before;
	}

	/**
	 * The caller's array reference is kept as given; a later edit to that array shows through
	 * getEvt_picid_before.
	 */
	public void setEvt_picid_before(String[] evt_picid_before) {
		this.evt_picid_before = evt_picid_before;
	}

	/**
	 * These boolean accessors follow the isX()/setX() pattern, so bean introspection exposes the
	 * property as lock rather than isLock. The same applies to otherLock, over, canRollBack,
	 * canSuspend, canModify, canChgtime and canMarkProcess below.
	 */
	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public boolean isOtherLock() {
		return isOtherLock;
	}

	public void setOtherLock(boolean isOtherLock) {
		this.isOtherLock = isOtherLock;
	}

	public String getLockUser() {
		return lockUser;
	}

	public void setLockUser(String lockUser) {
		this.lockUser = lockUser;
	}

	/**
	 * This flag is stored as given; it is not derived from processStatus or any other field.
	 */
	public boolean isOver() {
		return isOver;
	}

	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}

	/**
	 * The coordinates are strings, so numeric validation or conversion must happen where they are
	 * produced or consumed.
	 */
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

	public String getWorkGridCode() {
		return workGridCode;
	}

	public void setWorkGridCode(String workGridCode) {
		this.workGridCode = workGridCode;
	}

	public String getWorkGridName() {
		return workGridName;
	}

	public void setWorkGridName(String workGridName) {
		this.workGridName = workGridName;
	}

	public String getWorkGridCellCode() {
		return workGridCellCode;
	}

	public void setWorkGridCellCode(String workGridCellCode) {
		this.workGridCellCode = workGridCellCode;
	}

	/**
	 * A plain int counter that the caller sets directly; nothing here increments it or guards
	 * against negative values.
	 */
	public int getUrgenceCount() {
		return urgenceCount;
	}

	public void setUrgenceCount(int urgenceCount) {
		this.urgenceCount = urgenceCount;
	}

	public int getSuperviseCount() {
		return superviseCount;
	}

	public void setSuperviseCount(int superviseCount) {
		this.superviseCount = superviseCount;
	}

	public boolean isCanRollBack() {
		return isCanRollBack;
	}

	public void setCanRollBack(boolean isCanRollBack) {
		this.isCanRollBack = isCanRollBack;
	}

	public boolean isCanSuspend() {
		return isCanSuspend;
	}

	public void setCanSuspend(boolean isCanSuspend) {
		this.isCanSuspend = isCanSuspend;
	}

	public boolean isCanModify() {
		return isCanModify;
	}

	public void setCanModify(boolean isCanModify) {
		this.isCanModify = isCanModify;
	}

	/**
	 * The accessor pair uses Chgtime, so the derived property name is canChgtime.
	 */
	public boolean isCanChgtime() {
		return isCanChgtime;
	}

	public void setCanChgtime(boolean isCanChgtime) {
		this.isCanChgtime = isCanChgtime;
	}

	public String getUniqueid() {
		return uniqueid;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}

	/**
	 * The value returned is whatever was last set, not a count derived from the attachment array.
	 */
	public int getEvt_pic_before_num() {
		return evt_pic_before_num;
	}

	public void setEvt_pic_before_num(int evt_pic_before_num) {
		this.evt_pic_before_num = evt_pic_before_num;
	}

	public int getEvt_pic_after_num() {
		return evt_pic_after_num;
	}

	public void setEvt_pic_after_num(int evt_pic_after_num) {
		this.evt_pic_after_num = evt_pic_after_num;
	}

	public int getEvt_audio_before_num() {
		return evt_audio_before_num;
	}

	public void setEvt_audio_before_num(int evt_audio_before_num) {
		this.evt_audio_before_num = evt_audio_before_num;
	}

	public int getEvt_audio_after_num() {
		return evt_audio_after_num;
	}

	public void setEvt_audio_after_num(int evt_audio_after_num) {
		this.evt_audio_after_num = evt_audio_after_num;
	}

	public boolean isCanMarkProcess() {
		return isCanMarkProcess;
	}

	public void setCanMarkProcess(boolean isCanMarkProcess) {
		this.isCanMarkProcess = isCanMarkProcess;
	}

	/**
	 * Returns the raw int the caller stored; interpreting the status code is left to the consumer.
	 */
	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}
	
	

}
