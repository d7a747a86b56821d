/*
 * Maps one row of EVT_T_EVENT to a JPA entity that holds no logic: every column is read and
 * written through plain getters and setters. Because @Id sits on a field, the provider uses field
 * access. The annotations on the fields decide the schema, while the @XmlJavaTypeAdapter
 * annotations on the timestamp getters only affect XML binding. Many-to-one fields link the row by
 * foreign key to classification, area, grid, user and workflow rows. Four many-to-many sets attach
 * UMSystemAnnexe rows through their own join tables, each keyed by EVENT_ID and ANNEXE_ID.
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
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 事件
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT")
public class Event implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key filled by the Hibernate "uuid" generator when the entity is first saved, so a
	 * new Event should be saved with id left null. Setting it by hand before the first save can
	 * make Hibernate treat the object as an existing row. The column is declared 36 characters
	 * wide.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String accept_code;
	private String title;
	/**
	 * content and note get 4000-character columns when the schema is generated; the database, not
	 * this class, decides what happens to longer text.
	 */
	@Column(length = 4000)
	private String content;
	@Column(length = 4000)
	private String note;
	private String keyword;
	private String location;
	private String streetname;
	private String eventclassname;
	/**
	 * The columnDefinition is used only when the schema is generated from this mapping. Because
	 * the field is a primitive int, the entity itself writes 0 when it was never set, and the same
	 * holds for the four counters below. Nothing here copies EventBigClass.bigtype into this
	 * column.
	 */
	@Column(columnDefinition = "number(10,0) default 0")
	private int bigtype;
	/**
	 * These int codes and flags start at 0 in Java and are stored exactly as given; the class
	 * checks no range or allowed set of values.
	 */
	private int event_level;
	private int event_resource;
	private int db_status;
	private int islock;
	private int showonweb;
	private String evt_status_str;
	/**
	 * Coordinates are kept as strings, so the database compares and sorts them as text, not
	 * numbers: "10.5" sorts before "9.2".
	 */
	private String abs_x;
	private String abs_y;
	private String geo_x;
	private String geo_y;
	private String reporter_name;
	private String reporter_tel;
	/**
	 * Primitive boolean, so it is false until set. Its getter uses the JavaBean is-prefix, which
	 * makes the bean property name is_need_replay.
	 */
	private boolean is_need_replay;
	private int replay_mode;
	private String replay_id;
	private String uniqueid;
	private String exchangeid;
	private String pdauniqueid;
	/**
	 * Timestamps have no default: a field never set is written as NULL.
	 */
	private Timestamp create_time;
	private Timestamp report_time;
	private Timestamp register_time;
	private Timestamp receive_time;
	private Timestamp locked_time;
	/**
	 * Counters paired with the four attachment sets below. Nothing in this class keeps a counter
	 * equal to the size of its set, so a caller that changes evt_pic_before must also set
	 * evt_pic_before_num, and likewise for the other three pairs.
	 */
	@Column(columnDefinition = "number(10,0) default 0")
	private int evt_pic_before_num;
	@Column(columnDefinition = "number(10,0) default 0")
	private int evt_pic_after_num;
	@Column(columnDefinition = "number(10,0) default 0")
	private int evt_audio_before_num;
	@Column(columnDefinition = "number(10,0) default 0")
	private int evt_audio_after_num;
	@ManyToOne
	@JoinColumn(name = "EVENTBIGCLASS_ID")
	private EventBigClass eventBigClass;
	/**
	 * The big-class and small-class keys are set independently; nothing here checks that the small
	 * class belongs to the chosen big class.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENTSMALLCLASS_ID")
	private EventSmallClass eventSmallClass;
	/**
	 * District, street, community, work grid and cell grid are separate foreign keys that are not
	 * checked against each other. The streetname text column above is not updated by setStreet.
	 */
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	@ManyToOne
	@JoinColumn(name = "STREET_ID")
	private Street street;
	@ManyToOne
	@JoinColumn(name = "COMMUNITY_ID")
	private Community community;
	@ManyToOne
	@JoinColumn(name = "WORKGRID_ID")
	private WorkGrid workGrid;
	@ManyToOne
	@JoinColumn(name = "CELLGRID_ID")
	private CellGrid cellGrid;
	@ManyToOne
	@JoinColumn(name = "GEO_COMPONENT_ID")
	private GeoComponent geo_component;
	@ManyToOne
	@JoinColumn(name = "OBSERVER_ID")
	private Observer observer;
	/**
	 * Creator, modifier and clockman are three separate foreign keys into PmiUser. Setting
	 * clockman changes neither islock nor locked_time.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	@ManyToOne
	@JoinColumn(name = "MODIFY_MAN_ID")
	private PmiUser modify_man;
	@ManyToOne
	@JoinColumn(name = "CLOCKMAN_ID")
	private PmiUser clockman;
	/**
	 * The only writable mapping of CWORKTACHE_ID, so set this field to change the current tache.
	 * The cworkFlow field below maps the same column with insertable and updatable false, because
	 * Hibernate rejects two writable mappings of one column. cworkFlow gets its value only when
	 * the row is loaded, so after setCworktache it keeps the old tache until the event is read
	 * again.
	 */
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID")
	private WorkTache cworktache;
	@ManyToOne
	@JoinColumn(name = "WORKFLOW_ID")
	private WorkFlow workflow;
	@ManyToOne
	@JoinColumn(name = "TOBEEVENT_ID")
	private ToBeEvent toBeEvent;
	// HQL "evt.cworkFlow" reads the current tache column
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID", insertable = false, updatable = false)
	private WorkTache cworkFlow;
	@ManyToMany
	@JoinTable(name = "EVT_T_PIC_BEFORE", joinColumns = @JoinColumn(name = "EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> evt_pic_before;
	@ManyToMany
	@JoinTable(name = "EVT_T_PIC_AFTER", joinColumns = @JoinColumn(name = "EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> evt_pic_after;
	@ManyToMany
	@JoinTable(name = "EVT_T_AUDIO_BEFORE", joinColumns = @JoinColumn(name = "EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> evt_audio_before;
	@ManyToMany
	@JoinTable(name = "EVT_T_AUDIO_AFTER", joinColumns = @JoinColumn(name = "EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> evt_audio_after;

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

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public int getShowonweb() {
		return showonweb;
	}

	public void setShowonweb(int showonweb) {
		this.showonweb = showonweb;
	}

	public String getEvt_status_str() {
		return evt_status_str;
	}

	public void setEvt_status_str(String evt_status_str) {
		this.evt_status_str = evt_status_str;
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

	public String getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
	}

	public String getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(String geo_y) {
		this.geo_y = geo_y;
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

	/**
	 * Returns false for a new instance, since the field is primitive.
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

	public String getUniqueid() {
		return uniqueid;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}

	public String getExchangeid() {
		return exchangeid;
	}

	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
	}

	public String getPdauniqueid() {
		return pdauniqueid;
	}

	public void setPdauniqueid(String pdauniqueid) {
		this.pdauniqueid = pdauniqueid;
	}

	/**
	 * The adapter converts the Timestamp through TimestampAdapter only during XML binding; the
	 * stored value is unaffected.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReport_time() {
		return report_time;
	}

	public void setReport_time(Timestamp report_time) {
		this.report_time = report_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRegister_time() {
		return register_time;
	}

	public void setRegister_time(Timestamp register_time) {
		this.register_time = register_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLocked_time() {
		return locked_time;
	}

	public void setLocked_time(Timestamp locked_time) {
		this.locked_time = locked_time;
	}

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

	public EventBigClass getEventBigClass() {
		return eventBigClass;
	}

	public void setEventBigClass(EventBigClass eventBigClass) {
		this.eventBigClass = eventBigClass;
	}

	public EventSmallClass getEventSmallClass() {
		return eventSmallClass;
	}

	public void setEventSmallClass(EventSmallClass eventSmallClass) {
		this.eventSmallClass = eventSmallClass;
	}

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

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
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

	public GeoComponent getGeo_component() {
		return geo_component;
	}

	public void setGeo_component(GeoComponent geo_component) {
		this.geo_component = geo_component;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getModify_man() {
		return modify_man;
	}

	public void setModify_man(PmiUser modify_man) {
		this.modify_man = modify_man;
	}

	public PmiUser getClockman() {
		return clockman;
	}

	public void setClockman(PmiUser clockman) {
		this.clockman = clockman;
	}

	public WorkTache getCworktache() {
		return cworktache;
	}

	/**
	 * Changes what is written to CWORKTACHE_ID on the next flush, but does not refresh the
	 * read-only cworkFlow field.
	 */
	public void setCworktache(WorkTache cworktache) {
		this.cworktache = cworktache;
	}

	public WorkFlow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(WorkFlow workflow) {
		this.workflow = workflow;
	}

	public ToBeEvent getToBeEvent() {
		return toBeEvent;
	}

	public void setToBeEvent(ToBeEvent toBeEvent) {
		this.toBeEvent = toBeEvent;
	}

	/**
	 * Returns the live set, or null if none was set or loaded; changes made to it are written to
	 * the join table on flush.
	 */
	public Set<UMSystemAnnexe> getEvt_pic_before() {
		return evt_pic_before;
	}

	/**
	 * Stores the caller's set itself, not a copy, so later changes to that set show up in this
	 * entity. It does not touch evt_pic_before_num.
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

	public Set<UMSystemAnnexe> getEvt_audio_before() {
		return evt_audio_before;
	}

	public void setEvt_audio_before(Set<UMSystemAnnexe> evt_audio_before) {
		this.evt_audio_before = evt_audio_before;
	}

	public Set<UMSystemAnnexe> getEvt_audio_after() {
		return evt_audio_after;
	}

	/**
	 * Like the other three collection setters, this keeps the caller's reference and leaves the
	 * matching counter unchanged.
	 */
	public void setEvt_audio_after(Set<UMSystemAnnexe> evt_audio_after) {
		this.evt_audio_after = evt_audio_after;
	}
}
