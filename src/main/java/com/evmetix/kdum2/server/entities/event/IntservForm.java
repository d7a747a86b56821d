/*
 * Maps one row of EVT_T_INTSERV_FORM. Hibernate reads and writes the fields directly, because the
 * mapping annotations sit on them. Long text fields allow 4000 characters. The two users, the work
 * tache and the workflow are each a single foreign-key column, and attachments go through a
 * separate join table. The accessors only copy values, so this class ties no status value to any
 * timestamp or user.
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

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 综合服务单
 */
@javax.persistence.Entity
@Table(name = "EVT_T_INTSERV_FORM")
public class IntservForm implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by Hibernate's uuid generator on first persist, so new forms leave it null. A
	 * non-null id makes saveOrUpdate treat the object as already stored.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Primitive int, like status: a new form starts at 0, and a NULL in the column cannot be
	 * loaded into it.
	 */
	private int serviceType;
	@Column(length = 4000)
	private String content;
	@Column(length = 4000)
	private String requirements;
	@Column(length = 4000)
	private String treatmentAdvice;
	@Column(length = 4000)
	private String remark;
	private int status;
	private String exchangeid;
	private Timestamp limitTime;
	/**
	 * No cascade, so the PmiUser must already be persistent when the form is flushed. Many-to-one
	 * links load eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private Timestamp receive_time;
	/**
	 * clockman and locked_time are separate columns; setting one here leaves the other unchanged.
	 */
	@ManyToOne
	@JoinColumn(name = "CLOCKMAN_ID")
	private PmiUser clockman;
	private Timestamp locked_time;
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID")
	private WorkTache cworktache;
	@ManyToOne
	@JoinColumn(name = "WORKFLOW_ID")
	private WorkFlow workflow;
	/**
	 * Lazy by default, so reading it outside an open session can fail. Each attachment link is a
	 * row in EVT_T_INTSERV_ANNEXE pairing INTSERV_ID with ANNEXE_ID.
	 */
	@ManyToMany
	@JoinTable(name = "EVT_T_INTSERV_ANNEXE", joinColumns = @JoinColumn(name = "INTSERV_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	@ForeignKey(name = "none")
	private Set<UMSystemAnnexe> annexes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRequirements() {
		return requirements;
	}

	public void setRequirements(String requirements) {
		this.requirements = requirements;
	}

	public String getTreatmentAdvice() {
		return treatmentAdvice;
	}

	public void setTreatmentAdvice(String treatmentAdvice) {
		this.treatmentAdvice = treatmentAdvice;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getExchangeid() {
		return exchangeid;
	}

	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(Timestamp limitTime) {
		this.limitTime = limitTime;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	public PmiUser getClockman() {
		return clockman;
	}

	public void setClockman(PmiUser clockman) {
		this.clockman = clockman;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLocked_time() {
		return locked_time;
	}

	public void setLocked_time(Timestamp locked_time) {
		this.locked_time = locked_time;
	}

	public WorkTache getCworktache() {
		return cworktache;
	}

	public void setCworktache(WorkTache cworktache) {
		this.cworktache = cworktache;
	}

	public WorkFlow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(WorkFlow workflow) {
		this.workflow = workflow;
	}

	/**
	 * Returns the field itself, which is null on a new form until set, so changes to the result
	 * are written to the join table on flush.
	 */
	public Set<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}
}
