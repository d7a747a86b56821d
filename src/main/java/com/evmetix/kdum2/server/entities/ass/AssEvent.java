/*
 * Maps one ASS_T_EVENT row, the widest entity here: a scored item attached to an AssTask, an
 * AssGroup, an AssEventSmallClass and a PmiDepartment, with its own location, coordinates,
 * reporter and times. Through the small class it reaches AssEventBigClass, AssContent and AssType,
 * while bigClass and smallClass point separately at the general event classification. It owns two
 * join tables, one for annexes and one for AssPoints. AssAectification rows reference it by
 * ASSEVENT_ID, and AssAndSup rows reference it through ASS_T_SUP_ASS_T_EVENT.
 */
package com.evmetix.kdum2.server.entities.ass;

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
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核事件
 */
@javax.persistence.Entity
@Table(name = "ASS_T_EVENT")
public class AssEvent implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Twelve to-one links follow, each eager by JPA default, so loading one event also loads all
	 * twelve targets unless they are already in the session.
	 */
	@ManyToOne
	@JoinColumn(name = "ASSTASK_ID")
	private AssTask assTask;
	@ManyToOne
	@JoinColumn(name = "ASSGROUP_ID")
	private AssGroup assGroup;
	@ManyToOne
	@JoinColumn(name = "ASSEVENTSCLASS_ID")
	private AssEventSmallClass assEventSClass;
	@ManyToOne
	@JoinColumn(name = "ASSPMIDEPT_ID")
	private PmiDepartment assPmiDept;
	/**
	 * points is a double and status an int. Neither is checked against the classification's
	 * pointUpper or any other value in this class.
	 */
	private double points;
	private int status;
	@Column(length = 4000)
	private String descript;
	private String evevt_address;
	private Timestamp uptime;
	private Timestamp toEventTime;
	@ManyToOne
	@JoinColumn(name = "UP_MAN_ID")
	private PmiUser up_man;
	/**
	 * These join columns are named DISTRICT, STREET and COMMUNITY without the _ID suffix that
	 * AssAndSup uses. SQL written against one table's column names does not carry over to the
	 * other.
	 */
	@ManyToOne
	@JoinColumn(name = "DISTRICT")
	private District district;
	@ManyToOne
	@JoinColumn(name = "STREET")
	private Street street;
	@ManyToOne
	@JoinColumn(name = "COMMUNITY")
	private Community community;
	@ManyToOne
	@JoinColumn(name = "WORKGRID_ID")
	private WorkGrid workGrid;
	@ManyToOne
	@JoinColumn(name = "CELLGRID_ID")
	private CellGrid cellGrid;
	/**
	 * Coordinates are kept as strings in two pairs, geo_x/geo_y and abs_x/abs_y. Nothing here
	 * parses them, so numeric comparisons must convert the strings first.
	 */
	private String geo_x;
	private String geo_y;
	private String abs_x;
	private String abs_y;
	/**
	 * eventId and eventCode are plain strings, not foreign keys. They can name an event that no
	 * mapping here enforces.
	 */
	private String eventId;
	private String eventCode;
	/**
	 * Under the JavaBeans boolean rule this field gets the getter isIs_UpEvent, and XML and bean
	 * tools derive the property name from that getter.
	 */
	private boolean is_UpEvent;
	private String fullClassName;
	/**
	 * bigClass and smallClass point at the general EventBigClass and EventSmallClass and are
	 * independent of assEventSClass. Nothing keeps the two classifications consistent.
	 */
	@ManyToOne
	@JoinColumn(name = "BIGCLASS_ID")
	private EventBigClass bigClass;
	@ManyToOne
	@JoinColumn(name = "SMALLCLASS_ID")
	private EventSmallClass smallClass;
	private int bigType;
	private int db_status;
	/**
	 * Both sets are owned here (no mappedBy) and lazy by default. Each keeps its rows in its own
	 * join table keyed by ASS_T_EVENT_ID, and changes to either set are written on flush.
	 */
	@ManyToMany
	@JoinTable(name = "ASS_T_EVENT_COM_T_UM_ANNEXE", joinColumns = @JoinColumn(name = "ASS_T_EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ASS_PIC_BEFORE_ID"))
	private Set<UMSystemAnnexe> ass_pic_before;
	@ManyToMany
	@JoinTable(name = "ASS_T_EVENT_ASS_EVENT_POINTS", joinColumns = @JoinColumn(name = "ASS_T_EVENT_ID"), inverseJoinColumns = @JoinColumn(name = "ASSPOINT_ID"))
	private Set<AssPoints> assPoint;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AssTask getAssTask() {
		return assTask;
	}

	public void setAssTask(AssTask assTask) {
		this.assTask = assTask;
	}

	public AssGroup getAssGroup() {
		return assGroup;
	}

	public void setAssGroup(AssGroup assGroup) {
		this.assGroup = assGroup;
	}

	public AssEventSmallClass getAssEventSClass() {
		return assEventSClass;
	}

	public void setAssEventSClass(AssEventSmallClass assEventSClass) {
		this.assEventSClass = assEventSClass;
	}

	public PmiDepartment getAssPmiDept() {
		return assPmiDept;
	}

	public void setAssPmiDept(PmiDepartment assPmiDept) {
		this.assPmiDept = assPmiDept;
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

	public String getEvevt_address() {
		return evevt_address;
	}

	public void setEvevt_address(String evevt_address) {
		this.evevt_address = evevt_address;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUptime() {
		return uptime;
	}

	public void setUptime(Timestamp uptime) {
		this.uptime = uptime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getToEventTime() {
		return toEventTime;
	}

	public void setToEventTime(Timestamp toEventTime) {
		this.toEventTime = toEventTime;
	}

	public PmiUser getUp_man() {
		return up_man;
	}

	public void setUp_man(PmiUser up_man) {
		this.up_man = up_man;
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

	public boolean isIs_UpEvent() {
		return is_UpEvent;
	}

	public void setIs_UpEvent(boolean is_UpEvent) {
		this.is_UpEvent = is_UpEvent;
	}

	public String getFullClassName() {
		return fullClassName;
	}

	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	public EventBigClass getBigClass() {
		return bigClass;
	}

	public void setBigClass(EventBigClass bigClass) {
		this.bigClass = bigClass;
	}

	public EventSmallClass getSmallClass() {
		return smallClass;
	}

	public void setSmallClass(EventSmallClass smallClass) {
		this.smallClass = smallClass;
	}

	public int getBigType() {
		return bigType;
	}

	public void setBigType(int bigType) {
		this.bigType = bigType;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Set<UMSystemAnnexe> getAss_pic_before() {
		return ass_pic_before;
	}

	public void setAss_pic_before(Set<UMSystemAnnexe> ass_pic_before) {
		this.ass_pic_before = ass_pic_before;
	}

	public Set<AssPoints> getAssPoint() {
		return assPoint;
	}

	public void setAssPoint(Set<AssPoints> assPoint) {
		this.assPoint = assPoint;
	}
}
