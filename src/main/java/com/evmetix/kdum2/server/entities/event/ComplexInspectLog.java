/*
 * Maps a row of EVT_T_COMPLEX_INSPECT_LOG: a log date, four large-object text sections, eager
 * links to a PmiDepartment and to the creating PmiUser, and a creation time. It has the same
 * field-access layout as CommonLog, without the integer codes and the start and end times. The
 * accessors are plain, and only the Timestamp getter carries a JAXB adapter.
 */
package com.evmetix.kdum2.server.entities.event;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 综合巡查日志
 */
@javax.persistence.Entity
@Table(name = "EVT_T_COMPLEX_INSPECT_LOG")
public class ComplexInspectLog implements Entity {

	/**
	 * Serialization version for instances that get serialized; it stays 1 across field changes.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Keeps both the date and the time of log_date, not the date alone.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date log_date;
	@Lob
	private String overall_operation;
	@Lob
	private String has_problem;
	@Lob
	private String solutions;
	@Lob
	private String other_conditions;
	/**
	 * Eager many-to-one links, so fetching a log also fetches its department and creator rows.
	 */
	@ManyToOne
	@JoinColumn(name = "DEPARTMENT_ID")
	private PmiDepartment department;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the stored Date itself, so changing it changes the entity's value.
	 */
	public Date getLog_date() {
		return log_date;
	}

	public void setLog_date(Date log_date) {
		this.log_date = log_date;
	}

	public String getOverall_operation() {
		return overall_operation;
	}

	public void setOverall_operation(String overall_operation) {
		this.overall_operation = overall_operation;
	}

	public String getHas_problem() {
		return has_problem;
	}

	public void setHas_problem(String has_problem) {
		this.has_problem = has_problem;
	}

	public String getSolutions() {
		return solutions;
	}

	public void setSolutions(String solutions) {
		this.solutions = solutions;
	}

	public String getOther_conditions() {
		return other_conditions;
	}

	public void setOther_conditions(String other_conditions) {
		this.other_conditions = other_conditions;
	}

	public PmiDepartment getDepartment() {
		return department;
	}

	public void setDepartment(PmiDepartment department) {
		this.department = department;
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
}
