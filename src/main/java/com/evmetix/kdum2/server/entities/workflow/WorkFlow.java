/*
 * Maps a row of WF_T_WORK_FLOW to a JPA entity that records a workflow definition's codes, names,
 * version, a visiable int, an ordering number, a status and audit data. Three many-to-one links
 * tie it to the creating and modifying PmiUser rows and to a PmiDepartment. A many-to-many link
 * reaches its WorkTache rows through the WF_T_WORK_FLOW_TACHE join table. JPA works on the fields,
 * while JAXB works on the getters, converting the timestamps with TimestampAdapter and skipping
 * the workTaches set entirely.
 */
package com.evmetix.kdum2.server.entities.workflow;

import javax.xml.bind.annotation.XmlTransient;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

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

/**
 * 工作流程
 */
@javax.persistence.Entity
@Table(name = "WF_T_WORK_FLOW")
public class WorkFlow implements Entity {

	/**
	 * Hibernate's uuid generator assigns it at first save; the WORKFLOW_ID column of the join
	 * table holds this value.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String wf_code;
	private String wf_name;
	private String display_name;
	private String markid;
	private String version;
	/**
	 * A primitive int, 0 on new instances; this class attaches no meaning to its values.
	 */
	private int visiable;

	@Column(length = 4000)
	private String descript;
	private int order_num;
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

	/**
	 * Stored in the foreign key column create_man_ID; because many-to-one links fetch eagerly by
	 * default in JPA, loading a workflow also loads this user.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	/**
	 * Same shape as create_man, in the modify_man_ID column; nothing here keeps it in step with
	 * modify_time.
	 */
	@ManyToOne
	@JoinColumn(name = "modify_man_ID")
	private PmiUser modify_man;

	/**
	 * Foreign key department_ID; it may be null, since the join column keeps JPA's default
	 * nullable setting.
	 */
	@ManyToOne
	@JoinColumn(name = "department_ID")
	private PmiDepartment department;

	/**
	 * The owning side of the many-to-many: each pair is a row of WF_T_WORK_FLOW_TACHE, with
	 * WORKFLOW_ID pointing here and WORKTACHE_ID pointing at the WorkTache. JPA fetches this set
	 * lazily by default, so it must be read while the Hibernate session is open. No cascade is
	 * set, so WorkTache rows must already be saved before they are linked.
	 */
	@ManyToMany
	@JoinTable(name = "WF_T_WORK_FLOW_TACHE", joinColumns = @JoinColumn(name = "WORKFLOW_ID"), inverseJoinColumns = @JoinColumn(name = "WORKTACHE_ID"))
	private Set<WorkTache> workTaches;

	/**
	 * Explicit no-argument constructor, which both JPA and JAXB use to create instances before
	 * filling their fields or properties.
	 */
	public WorkFlow() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWf_code() {
		return wf_code;
	}

	public void setWf_code(String wf_code) {
		this.wf_code = wf_code;
	}

	public String getWf_name() {
		return wf_name;
	}

	public void setWf_name(String wf_name) {
		this.wf_name = wf_name;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getMarkid() {
		return markid;
	}

	public void setMarkid(String markid) {
		this.markid = markid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVisiable() {
		return visiable;
	}

	public void setVisiable(int visiable) {
		this.visiable = visiable;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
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

	public PmiDepartment getDepartment() {
		return department;
	}

	public void setDepartment(PmiDepartment department) {
		this.department = department;
	}

	@XmlTransient
	public Set<WorkTache> getWorkTaches() {
		return workTaches;
	}

	/**
	 * Because this side owns the association, replacing the set rewrites the join-table rows on
	 * the next flush.
	 */
	public void setWorkTaches(Set<WorkTache> workTaches) {
		this.workTaches = workTaches;
	}
}
