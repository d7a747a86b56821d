/*
 * Holds one event record as a mutable JavaBean so the event service data can travel through the
 * SOAP layer. Each field is private and is read and written only through a plain accessor pair
 * that assigns or returns it without checks or copies. Timestamp properties are bound to XML
 * through TimestampAdapter on their getters. Coordinate strings start as "0", other references
 * start as null, and primitives start as 0 or false until a setter runs. Each attachment set and
 * its count field are independent, so whoever fills the bean must set both. getTypename is the
 * only method that computes anything, and it reads its argument rather than a field.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.util.Set;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 事件信息对象,用于接收事件服务数据
 *
 */
public class EventBean {
	private String id;//主键
	
	private String pdauniqueid;
	
	private java.sql.Timestamp register_time;//登记日期（系统当前时间）
	
	private java.sql.Timestamp complete_time;//事件办结时间
	
	private java.sql.Timestamp receive_time;//事件归档时间
	
	private java.sql.Timestamp limit_time;//事件处置期限
	
	private String accept_code;//所属事件登记号
	
	/**
	 * Stored as any int. When passed to getTypename, only 1 and 2 get their own label, and every
	 * other value, including the default 0, is labelled as a consultation.
	 */
	private int eventType;//所属事件/部件/咨询类别
	
	private String eventBigClass_id;//事件大类Id
	
	private String eventSmallClass_id;//事件小类Id
	
	private String eventBigClassname;//事件大类名称
	
	private String eventclassname;//事件小类名称
	
	private String title;//事件标题
	
	private String content;//事件详细描述
	
	private String note;//事件处理记录
	
	private String keyword;//关键字
	
	private int resource;//事件信息来源
	
	/**
	 * Held as an int, not a boolean, so setIslock stores any value and nothing here limits it to 0
	 * or 1.
	 */
	private int islock;//是否是临时锁定
	
	private int level;//事件重要级别
	
	private String reporter_name;//上报人姓名
	
	private String reporter_tel;//上报人电话
	
	private java.sql.Timestamp report_time;//上报时间
	
    private String reporter_mobile;
    
	private String location;//事件详细地址
	
	private String district_id;//事件所在区县级别行政区域ID
	
	private String street_id;//事件所在乡镇级别行政区域ID
	
	private String community_id;//事件所在社区/行政村级别行政区域ID
	
	private String cusWorkGrid_id;//事件所在自定义网格ID

	private String workGrid_id;//事件所在工作网格ID
	
	private String workGridCell_id;//事件所在工作网格单元ID

	private String streetname;
	
	/**
	 * Starts as the string "0", so a bean whose coordinates were never set reports "0" rather than
	 * null. geo_y, abs_x and abs_y start the same way, and nothing in the class parses or
	 * validates them as numbers.
	 */
	private String geo_x="0";//事件所在地理坐下X
	
	private String geo_y="0";//事件所在地理坐标Y

	private String abs_x="0";//事件所在绝对坐下X
	
	private String abs_y="0";//事件所在绝对坐标Y
	
	/**
	 * setEvt_status stores any int, and no state transition is checked here.
	 */
	private int evt_status;//事件处理状态

	/**
	 * Defaults to false. Its getter is named isIs_need_replay, so JavaBeans introspection derives
	 * the property name is_need_replay from it.
	 */
	private boolean is_need_replay;//是否需要回访
	
	private int replay_mode;//事件回访模式
	
	private String replay_id;//事件回访ID
	
	private String color_def;//事件定时颜色
	
	private java.sql.Timestamp create_time;//事件创建时间
	
	private String create_man_id;//创建事件人ID
	
	private String modify_man_id;//最修改事件人ID
	
	private java.sql.Timestamp modify_time;//事件更新时间
	
	private String cworkFlow_id;//流程名称ID
	
	private String cworkTache_id;//当前环节名称ID
	
	/**
	 * setStatus accepts any int, so nothing in this class keeps the value within the three codes
	 * listed beside the field.
	 */
	private int status;//数据状态0:数据可用  1:数据锁定 2:数据删除 
	
	private String clockman_id;//锁定人id
	
	/**
	 * Null until setEvt_pic_before runs. The setter keeps the caller's set reference itself, so
	 * later changes the caller makes to that set show through this bean.
	 */
	private Set<UMSystemAnnexe> evt_pic_before;//事件图片
	
	/**
	 * Independent of evt_pic_before. Replacing the set does not update this count, and the count
	 * is never compared with the set's size.
	 */
	private int  evt_pic_before_num;

	private Set<UMSystemAnnexe> evt_pic_after;//办理后图片
	
	/**
	 * Independent of evt_pic_after and never recomputed from it.
	 */
	private int  evt_pic_after_num;

	private Set<UMSystemAnnexe> evt_audio_before;//事件音频
	
	/**
	 * Independent of evt_audio_before. A bean can carry, for example, two audio annexes with this
	 * count still at its default 0.
	 */
	private int evt_audio_before_num;
	
	private Set<UMSystemAnnexe> evt_audio_after;//事件办理后音频
	
	/**
	 * Independent of evt_audio_after and never recomputed from it.
	 */
	private int evt_audio_after_num;
	
	
	/**
	 * Plain int flag that defaults to 0, as do verify and aduit. Their setters accept any value.
	 */
	private int invaild;
	
	private int verify;
	
	private int aduit;
	
	private String observer_id;//核查人
	
	private String pmiuser_id;//所属网格员
	
	private String comcode;//操作单位

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPdauniqueid() {
		return pdauniqueid;
	}

	public void setPdauniqueid(String pdauniqueid) {
		this.pdauniqueid = pdauniqueid;
	}

	/**
	 * JAXB has no built-in binding for java.sql.Timestamp, so the adapter on this getter converts
	 * the value to and from XML text. Every other Timestamp getter in the class carries the same
	 * annotation for the same reason.
	 */
	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getRegister_time() {
		return register_time;
	}

	public void setRegister_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp register_time) {
		this.register_time = register_time;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getComplete_time() {
		return complete_time;
	}

	public void setComplete_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp complete_time) {
		this.complete_time = complete_time;
	}

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getLimit_time() {
		return limit_time;
	}

	public void setLimit_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp limit_time) {
		this.limit_time = limit_time;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}


	public String getEventBigClass_id() {
		return eventBigClass_id;
	}

	public void setEventBigClass_id(String eventBigClass_id) {
		this.eventBigClass_id = eventBigClass_id;
	}

	public String getEventSmallClass_id() {
		return eventSmallClass_id;
	}

	public void setEventSmallClass_id(String eventSmallClass_id) {
		this.eventSmallClass_id = eventSmallClass_id;
	}


	public String getEventclassname() {
		return eventclassname;
	}

	public void setEventclassname(String eventclassname) {
		this.eventclassname = eventclassname;
	}
	
	public String getEventBigClassname() {
		return eventBigClassname;
	}

	public void setEventBigClassname(String eventBigClassname) {
		this.eventBigClassname = eventBigClassname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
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

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getReport_time() {
		return report_time;
	}

	public void setReport_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp report_time) {
		this.report_time = report_time;
	}

	public String getReporter_mobile() {
		return reporter_mobile;
	}

	public void setReporter_mobile(String reporter_mobile) {
		this.reporter_mobile = reporter_mobile;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getStreet_id() {
		return street_id;
	}

	public void setStreet_id(String street_id) {
		this.street_id = street_id;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCusWorkGrid_id() {
		return cusWorkGrid_id;
	}

	public void setCusWorkGrid_id(String cusWorkGrid_id) {
		this.cusWorkGrid_id = cusWorkGrid_id;
	}

	public String getWorkGrid_id() {
		return workGrid_id;
	}

	public void setWorkGrid_id(String workGrid_id) {
		this.workGrid_id = workGrid_id;
	}

	public String getWorkGridCell_id() {
		return workGridCell_id;
	}

	public void setWorkGridCell_id(String workGridCell_id) {
		this.workGridCell_id = workGridCell_id;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getGeo_x() {
		return geo_x;
	}

	/**
	 * Accepts any string, including null, which replaces the "0" default and is then returned as
	 * null by getGeo_x.
	 */
	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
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

	public int getEvt_status() {
		return evt_status;
	}

	public void setEvt_status(int evt_status) {
		this.evt_status = evt_status;
	}

	/**
	 * Boolean accessor, so its name starts with "is" rather than "get".
	 */
	public boolean isIs_need_replay() {
		return is_need_replay;
	}

	public void setIs_need_replay(boolean is_need_replay) {
		this.is_need_replay = is_need_replay;
	}

	public int getReplay_mode() {
		return replay_mode;
	}

	public void setReplay_mode(int replay_mode) {
		this.replay_mode = replay_mode;
	}

	public String getReplay_id() {
		return replay_id;
	}

	public void setReplay_id(String replay_id) {
		this.replay_id = replay_id;
	}

	public String getColor_def() {
		return color_def;
	}

	public void setColor_def(String color_def) {
		this.color_def = color_def;
	}

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp create_time) {
		this.create_time = create_time;
	}


	public String getCreate_man_id() {
		return create_man_id;
	}


	public void setCreate_man_id(String create_man_id) {
		this.create_man_id = create_man_id;
	}


	public String getModify_man_id() {
		return modify_man_id;
	}


	public void setModify_man_id(String modify_man_id) {
		this.modify_man_id = modify_man_id;
	}

	@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class)
	public java.sql.Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(
			@XmlJavaTypeAdapter(org.sourceforge.spring.TimestampAdapter.class) java.sql.Timestamp modify_time) {
		this.modify_time = modify_time;
	}


	public String getCworkFlow_id() {
		return cworkFlow_id;
	}


	public void setCworkFlow_id(String cworkFlow_id) {
		this.cworkFlow_id = cworkFlow_id;
	}


	public int getStatus() {
		return status;
	}


	public void setStatus(int status) {
		this.status = status;
	}

	public String getClockman_id() {
		return clockman_id;
	}

	public void setClockman_id(String clockman_id) {
		this.clockman_id = clockman_id;
	}

	public Set<UMSystemAnnexe> getEvt_pic_before() {
		return evt_pic_before;
	}

	/**
	 * Stores the given reference without copying it. Passing null makes getEvt_pic_before return
	 * null again.
	 */
	public void setEvt_pic_before(Set<UMSystemAnnexe> evt_pic_before) {
		this.evt_pic_before = evt_pic_before;
	}

	public Set<UMSystemAnnexe> getEvt_pic_after() {
		return evt_pic_after;
	}

	public void setEvt_pic_after(Set<UMSystemAnnexe> evt_pic_after) {
		this.evt_pic_after = evt_pic_after;
	}


	public int getEvt_pic_before_num() {
		return evt_pic_before_num;
	}


	/**
	 * Does not look at evt_pic_before, so callers keep the two in step themselves.
	 */
	public void setEvt_pic_before_num(int evtPicBeforeNum) {
		evt_pic_before_num = evtPicBeforeNum;
	}


	public int getEvt_pic_after_num() {
		return evt_pic_after_num;
	}


	public void setEvt_pic_after_num(int evtPicAfterNum) {
		evt_pic_after_num = evtPicAfterNum;
	}


	public Set<UMSystemAnnexe> getEvt_audio_before() {
		return evt_audio_before;
	}


	/**
	 * Same reference-keeping rule as setEvt_pic_before, applied to the pre-handling audio set.
	 */
	public void setEvt_audio_before(Set<UMSystemAnnexe> evtAudioBefore) {
		evt_audio_before = evtAudioBefore;
	}


	public int getEvt_audio_before_num() {
		return evt_audio_before_num;
	}


	public void setEvt_audio_before_num(int evtAudioBeforeNum) {
		evt_audio_before_num = evtAudioBeforeNum;
	}


	public Set<UMSystemAnnexe> getEvt_audio_after() {
		return evt_audio_after;
	}


	public void setEvt_audio_after(Set<UMSystemAnnexe> evtAudioAfter) {
		evt_audio_after = evtAudioAfter;
	}


	public int getEvt_audio_after_num() {
		return evt_audio_after_num;
	}


	public void setEvt_audio_after_num(int evtAudioAfterNum) {
		evt_audio_after_num = evtAudioAfterNum;
	}


	public int getInvaild() {
		return invaild;
	}


	public void setInvaild(int invaild) {
		this.invaild = invaild;
	}


	public int getVerify() {
		return verify;
	}


	public void setVerify(int verify) {
		this.verify = verify;
	}


	public int getAduit() {
		return aduit;
	}


	public void setAduit(int aduit) {
		this.aduit = aduit;
	}

	public String getObserver_id() {
		return observer_id;
	}

	public void setObserver_id(String observer_id) {
		this.observer_id = observer_id;
	}

	public String getPmiuser_id() {
		return pmiuser_id;
	}

	public void setPmiuser_id(String pmiuser_id) {
		this.pmiuser_id = pmiuser_id;
	}

	public String getComcode() {
		return comcode;
	}

	public void setComcode(String comcode) {
		this.comcode = comcode;
	}

	public String getCworkTache_id() {
		return cworkTache_id;
	}

	public void setCworkTache_id(String cworkTache_id) {
		this.cworkTache_id = cworkTache_id;
	}
	
	/**
	 * Maps its argument, not this bean's eventType field, to a label, so callers wanting this
	 * bean's label pass getEventType() in. For example, 1 gives "事件", 2 gives "部件", and 0, 3 or -1
	 * all give "咨询".
	 */
	public String getTypename(int eventType)
	{
		if(eventType == 1)
		{
			return "事件";
		}
		else if(eventType == 2)
		{
			return "部件";
		}
		else
		{
			return "咨询";
		}
	}
	
}
