/*
 * Maps one row of EVT_T_COMPLAINT_ACCEPT_FLOW that is tied to one ComplaintForm and, optionally,
 * to a parent row of the same type, so the rows form chains. Each row points at three WorkTache
 * rows (cworkFlow, lasteflow, nextflow) and names a sender and a receiving user, role and
 * department. All of these are eager many-to-one links, so loading one row loads them too and
 * walks up the whole parentFlow chain. Its own values are an idea text, a limit string, two
 * integers, a start and end time, and attachments held in EVT_T_COMPLAINT_FLOW_ANNEXE.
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
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 投诉单流转
 */
@javax.persistence.Entity
@Table(name = "EVT_T_COMPLAINT_ACCEPT_FLOW")
public class ComplaintAcceptFlow implements Entity {

	/**
	 * Serialization version for instances that get serialized; it stays 1 across field changes.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "COMPLAINT_ID")
	@OnDelete(action = OnDeleteAction.CASCADE)
	private ComplaintForm complaint;
	/**
	 * Self-reference with eager loading: each parentFlow is loaded with its own parentFlow in
	 * turn, so the whole chain up to a row with no parent is read at once.
	 */
	@ManyToOne
	@JoinColumn(name = "PARENTFLOW_ID")
	private ComplaintAcceptFlow parentFlow;
	@ManyToOne
	@JoinColumn(name = "CWORKFLOW_ID")
	private WorkTache cworkFlow;
	@ManyToOne
	@JoinColumn(name = "LASTEFLOW_ID")
	private WorkTache lasteflow;
	@ManyToOne
	@JoinColumn(name = "NEXTFLOW_ID")
	private WorkTache nextflow;
	@ManyToOne
	@JoinColumn(name = "SEND_MAN_ID")
	private PmiUser send_man;
	/**
	 * The user, role and department receivers are independent columns; any of them may be null,
	 * and the mapping does not require exactly one.
	 */
	@ManyToOne
	@JoinColumn(name = "RECIEVE_USER_ID")
	private PmiUser recieve_user;
	@ManyToOne
	@JoinColumn(name = "RECIEVE_ROLE_ID")
	private PmiRole recieve_role;
	@ManyToOne
	@JoinColumn(name = "RECEIVE_DEPARTMENT_ID")
	private PmiDepartment receive_department;
	/**
	 * Sized at 4000 characters in the generated schema, unlike default-length columns such as
	 * limitTimeStr.
	 */
	@Column(length = 4000)
	private String handlidea;
	/**
	 * Kept as free text; nothing here parses it or relates it to tache_limit_time.
	 */
	private String limitTimeStr;
	/**
	 * untreadstate and tache_limit_time start at 0 on new objects, and cannot be loaded from NULL
	 * columns.
	 */
	private int untreadstate;
	private int tache_limit_time;
	private Timestamp tache_start_time;
	private Timestamp tache_end_time;
	@ManyToMany
	@JoinTable(name = "EVT_T_COMPLAINT_FLOW_ANNEXE", joinColumns = @JoinColumn(name = "ACCEPTFLOW_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	@ForeignKey(name = "none")
	private Set<UMSystemAnnexe> annexes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ComplaintForm getComplaint() {
		return complaint;
	}

	public void setComplaint(ComplaintForm complaint) {
		this.complaint = complaint;
	}

	public ComplaintAcceptFlow getParentFlow() {
		return parentFlow;
	}

	public void setParentFlow(ComplaintAcceptFlow parentFlow) {
		this.parentFlow = parentFlow;
	}

	public WorkTache getCworkFlow() {
		return cworkFlow;
	}

	public void setCworkFlow(WorkTache cworkFlow) {
		this.cworkFlow = cworkFlow;
	}

	public WorkTache getLasteflow() {
		return lasteflow;
	}

	public void setLasteflow(WorkTache lasteflow) {
		this.lasteflow = lasteflow;
	}

	public WorkTache getNextflow() {
		return nextflow;
	}

	public void setNextflow(WorkTache nextflow) {
		this.nextflow = nextflow;
	}

	public PmiUser getSend_man() {
		return send_man;
	}

	public void setSend_man(PmiUser send_man) {
		this.send_man = send_man;
	}

	public PmiUser getRecieve_user() {
		return recieve_user;
	}

	public void setRecieve_user(PmiUser recieve_user) {
		this.recieve_user = recieve_user;
	}

	public PmiRole getRecieve_role() {
		return recieve_role;
	}

	public void setRecieve_role(PmiRole recieve_role) {
		this.recieve_role = recieve_role;
	}

	public PmiDepartment getReceive_department() {
		return receive_department;
	}

	public void setReceive_department(PmiDepartment receive_department) {
		this.receive_department = receive_department;
	}

	public String getHandlidea() {
		return handlidea;
	}

	public void setHandlidea(String handlidea) {
		this.handlidea = handlidea;
	}

	public String getLimitTimeStr() {
		return limitTimeStr;
	}

	public void setLimitTimeStr(String limitTimeStr) {
		this.limitTimeStr = limitTimeStr;
	}

	public int getUntreadstate() {
		return untreadstate;
	}

	public void setUntreadstate(int untreadstate) {
		this.untreadstate = untreadstate;
	}

	public int getTache_limit_time() {
		return tache_limit_time;
	}

	public void setTache_limit_time(int tache_limit_time) {
		this.tache_limit_time = tache_limit_time;
	}

	/**
	 * Only JAXB reads this annotation; both tache times are marshalled through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_start_time() {
		return tache_start_time;
	}

	public void setTache_start_time(Timestamp tache_start_time) {
		this.tache_start_time = tache_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_end_time() {
		return tache_end_time;
	}

	public void setTache_end_time(Timestamp tache_end_time) {
		this.tache_end_time = tache_end_time;
	}

	/**
	 * Returns the Set the entity holds, so adding to it changes the links written at the next
	 * flush.
	 */
	public Set<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}
}
