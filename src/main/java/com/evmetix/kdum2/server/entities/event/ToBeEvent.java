/*
 * Maps one EVT_T_TOBE_EVENT row: descriptive text, location and grid codes, reporter contact data,
 * classification and status numbers, and a receive time. Region and class references are kept as
 * plain id strings rather than mapped associations. They are neither joined nor checked against
 * other tables, and the matching name fields are separate copies. Only create_man, event and the
 * tobe_evtlog set are real mappings, and the accessors copy values without validation.
 */
package com.evmetix.kdum2.server.entities.event;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 待受理事件
 */
@javax.persistence.Entity
@Table(name = "EVT_T_TOBE_EVENT")
public class ToBeEvent implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String accept_code;
	@Column(length = 4000)
	private String content;
	@Column(length = 4000)
	private String note;
	@Column(length = 4000)
	private String suggestion;
	private String keyword;
	private String location;
	private String streetname;
	private String eventclassname;
	/**
	 * bigtype through db_status are primitive ints: 0 on a new object, and a NULL in any of these
	 * columns makes loading fail.
	 */
	private int bigtype;
	private int event_level;
	private int event_resource;
	private int db_status;
	/**
	 * Coordinates are held as strings, so no numeric parsing or range check happens here.
	 */
	private String abs_x;
	private String abs_y;
	private String reporter_name;
	private String reporter_tel;
	/**
	 * Primitive boolean, false until set. Its getter is isIs_need_replay, so the bean property
	 * name is is_need_replay.
	 */
	private boolean is_need_replay;
	private int replay_mode;
	private String replay_id;
	private String uniqueid;
	/**
	 * Plain id strings with no join annotations. Changing the referenced class or region row does
	 * not update them, and eventclassname and streetname are not derived from them.
	 */
	private String eventBigClassID;
	private String eventSmallClassID;
	private String districtId;
	private String streetId;
	private String communityId;
	/**
	 * Grid codes are free text; nothing here ties them to districtId, streetId or communityId.
	 */
	private String workGridCode;
	private String cellGridCode;
	private Timestamp receive_time;
	/**
	 * A String kept beside receive_time; the two are separate columns, and setting one leaves the
	 * other unchanged.
	 */
	private String ajax_receive_time;
	/**
	 * No cascade, so the PmiUser must already be persistent when this row is saved.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	/**
	 * Nullable many-to-one to Event through EVENT_ID, eagerly loaded by default. With no cascade,
	 * the Event must be persistent before this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	/**
	 * Lazy by default and null until assigned. Rows in EVT_T_TOBE_EVT_LOG pair TOBEEVT_ID with
	 * EVTLOG_ID, so one log entry may be linked to several ToBeEvent rows.
	 */
	@ManyToMany
	@JoinTable(name = "EVT_T_TOBE_EVT_LOG", joinColumns = @JoinColumn(name = "TOBEEVT_ID"), inverseJoinColumns = @JoinColumn(name = "EVTLOG_ID"))
	private Set<ToBeEventLog> tobe_evtlog;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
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

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getEventclassname() {
		return eventclassname;
	}

	public void setEventclassname(String eventclassname) {
		this.eventclassname = eventclassname;
	}

	public int getBigtype() {
		return bigtype;
	}

	public void setBigtype(int bigtype) {
		this.bigtype = bigtype;
	}

	public int getEvent_level() {
		return event_level;
	}

	public void setEvent_level(int event_level) {
		this.event_level = event_level;
	}

	public int getEvent_resource() {
		return event_resource;
	}

	public void setEvent_resource(int event_resource) {
		this.event_resource = event_resource;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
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

	public String getUniqueid() {
		return uniqueid;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}

	public String getEventBigClassID() {
		return eventBigClassID;
	}

	public void setEventBigClassID(String eventBigClassID) {
		this.eventBigClassID = eventBigClassID;
	}

	public String getEventSmallClassID() {
		return eventSmallClassID;
	}

	public void setEventSmallClassID(String eventSmallClassID) {
		this.eventSmallClassID = eventSmallClassID;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getWorkGridCode() {
		return workGridCode;
	}

	public void setWorkGridCode(String workGridCode) {
		this.workGridCode = workGridCode;
	}

	public String getCellGridCode() {
		return cellGridCode;
	}

	public void setCellGridCode(String cellGridCode) {
		this.cellGridCode = cellGridCode;
	}

	/**
	 * The adapter converts this value during JAXB marshalling only.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	public String getAjax_receive_time() {
		return ajax_receive_time;
	}

	public void setAjax_receive_time(String ajax_receive_time) {
		this.ajax_receive_time = ajax_receive_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	/**
	 * Returns the field itself, so edits to the returned set are persisted to the join table on
	 * flush. Reading it outside an open session on a loaded object can fail, because the set is
	 * lazy.
	 */
	public Set<ToBeEventLog> getTobe_evtlog() {
		return tobe_evtlog;
	}

	public void setTobe_evtlog(Set<ToBeEventLog> tobe_evtlog) {
		this.tobe_evtlog = tobe_evtlog;
	}
}
