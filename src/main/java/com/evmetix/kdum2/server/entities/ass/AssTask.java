/*
 * Maps one row of ASS_T_TASK. A task carries a code, title and description, an AssType, period
 * numbers, two status codes, two pairs of start/end times, a district/street/community location
 * and a responsible PmiUser. Four many-to-many sets link the task to groups, AssUser rows,
 * departments and PmiUser rows, each through its own join table. Mapping is field-based because
 * @Id is on a field. The getters carry only JAXB annotations, which decide how timestamps are
 * written and leave the department and PmiUser sets out of XML.
 */
package com.evmetix.kdum2.server.entities.ass;

import javax.xml.bind.annotation.XmlTransient;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核任务
 */
@javax.persistence.Entity
@Table(name = "ASS_T_TASK")
public class AssTask implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String taskCode;
	private String taskTitle;
	@Column(length = 4000)
	private String discript;
	/**
	 * Foreign key ASSTYPE_ID. It is eager by default, so loading a task also pulls in its AssType.
	 */
	@ManyToOne
	@JoinColumn(name = "ASSTYPE_ID")
	private AssType assType;
	/**
	 * taskYear, taskMouth and halfYear are plain ints starting at 0. No check ties them to each
	 * other or to the dates below.
	 */
	private int taskYear;
	private int taskMouth;
	private int halfYear;
	private int status;
	private int appStatus;
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;
	private Timestamp startTime;
	private Timestamp endTime;
	/**
	 * District, street and community are three independent nullable foreign keys, each eager by
	 * default. The class does not check that they agree with one another.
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
	@JoinColumn(name = "RESP_MAN_ID")
	private PmiUser resp_man;
	/**
	 * A plain string column, unlike resp_man, so no foreign key or join is made for it.
	 */
	private String create_man;
	private Timestamp create_time;
	private int db_status;
	@ManyToMany
	@JoinTable(name = "ASS_T_TASK_ASS_T_GROUP", joinColumns = @JoinColumn(name = "ASS_T_TASK_ID"), inverseJoinColumns = @JoinColumn(name = "ASSGROUP_ID"))
	private Set<AssGroup> assGroup;
	@ManyToMany
	@JoinTable(name = "ASS_T_TASK_ASS_T_USER", joinColumns = @JoinColumn(name = "ASS_T_TASK_ID"), inverseJoinColumns = @JoinColumn(name = "ASSUSER_ID"))
	private Set<AssUser> assUser;
	@ManyToMany
	@JoinTable(name = "ASS_T_TASK_PMI_T_DEPARTMENT", joinColumns = @JoinColumn(name = "ASS_T_TASK_ID"), inverseJoinColumns = @JoinColumn(name = "ASSDEPT_ID"))
	private Set<PmiDepartment> assDept;
	@ManyToMany
	@JoinTable(name = "ASS_T_TASK_PMI_T_USER", joinColumns = @JoinColumn(name = "ASS_T_TASK_ID"), inverseJoinColumns = @JoinColumn(name = "ASSMAN_ID"))
	private Set<PmiUser> assMan;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getDiscript() {
		return discript;
	}

	public void setDiscript(String discript) {
		this.discript = discript;
	}

	public AssType getAssType() {
		return assType;
	}

	public void setAssType(AssType assType) {
		this.assType = assType;
	}

	public int getTaskYear() {
		return taskYear;
	}

	public void setTaskYear(int taskYear) {
		this.taskYear = taskYear;
	}

	public int getTaskMouth() {
		return taskMouth;
	}

	public void setTaskMouth(int taskMouth) {
		this.taskMouth = taskMouth;
	}

	public int getHalfYear() {
		return halfYear;
	}

	public void setHalfYear(int halfYear) {
		this.halfYear = halfYear;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Only the Timestamp getters use TimestampAdapter; startDate and endDate are marshalled by
	 * JAXB's default Date handling.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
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

	public PmiUser getResp_man() {
		return resp_man;
	}

	public void setResp_man(PmiUser resp_man) {
		this.resp_man = resp_man;
	}

	public String getCreate_man() {
		return create_man;
	}

	public void setCreate_man(String create_man) {
		this.create_man = create_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Set<AssGroup> getAssGroup() {
		return assGroup;
	}

	/**
	 * Replaces the whole collection reference. On flush, Hibernate makes the
	 * ASS_T_TASK_ASS_T_GROUP rows for this task match the new set.
	 */
	public void setAssGroup(Set<AssGroup> assGroup) {
		this.assGroup = assGroup;
	}

	public Set<AssUser> getAssUser() {
		return assUser;
	}

	public void setAssUser(Set<AssUser> assUser) {
		this.assUser = assUser;
	}

	@XmlTransient
	public Set<PmiDepartment> getAssDept() {
		return assDept;
	}

	public void setAssDept(Set<PmiDepartment> assDept) {
		this.assDept = assDept;
	}

	/**
	 * The PmiUser set is likewise left out of XML, while assGroup and assUser are still marshalled
	 * and must be loaded first.
	 */
	@XmlTransient
	public Set<PmiUser> getAssMan() {
		return assMan;
	}

	public void setAssMan(Set<PmiUser> assMan) {
		this.assMan = assMan;
	}
}
