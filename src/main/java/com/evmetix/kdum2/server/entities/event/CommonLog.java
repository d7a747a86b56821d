/*
 * Maps a row of EVT_T_COMMON_LOG: three integer codes, a log date, a start and end timestamp, five
 * large-object text sections, an owning PmiDepartment, a creating PmiUser and a creation time.
 * Because @Id sits on a field, Hibernate uses field access, and the accessors are plain ones for
 * callers. The XmlJavaTypeAdapter marks on the Timestamp getters affect only JAXB output. Both
 * associations are many-to-one and load eagerly by JPA default, so fetching a log also fetches its
 * department and creator.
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
 * 常规工作日志
 */
@javax.persistence.Entity
@Table(name = "EVT_T_COMMON_LOG")
public class CommonLog implements Entity {

	/**
	 * Serialization version for instances that get serialized; fixing it at 1 means adding or
	 * removing fields does not change it.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * type, log_type and error_type are primitives, so a new log starts with all three at 0, and a
	 * NULL in any of these columns cannot be loaded.
	 */
	private int type;
	private int log_type;
	private int error_type;
	@Temporal(TemporalType.TIMESTAMP)
	private Date log_date;
	/**
	 * No check ties end_time to start_time: either may be null, and end_time may come before
	 * start_time.
	 */
	private Timestamp start_time;
	private Timestamp end_time;
	@Lob
	private String induction_conditions;
	@Lob
	private String operationg_conditions;
	@Lob
	private String reception_conditions;
	@Lob
	private String cases_of_statistical_sitation;
	@Lob
	private String other_conditions;
	/**
	 * Eager many-to-one through DEPARTMENT_ID, so many logs may share one department row.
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLog_type() {
		return log_type;
	}

	public void setLog_type(int log_type) {
		this.log_type = log_type;
	}

	public int getError_type() {
		return error_type;
	}

	public void setError_type(int error_type) {
		this.error_type = error_type;
	}

	/**
	 * Returns the stored Date itself, so calling its setters changes the entity's value.
	 */
	public Date getLog_date() {
		return log_date;
	}

	public void setLog_date(Date log_date) {
		this.log_date = log_date;
	}

	/**
	 * Only JAXB reads this annotation; it routes the value through TimestampAdapter during
	 * marshalling, because java.sql.Timestamp has no no-argument constructor for JAXB to use.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Timestamp end_time) {
		this.end_time = end_time;
	}

	public String getInduction_conditions() {
		return induction_conditions;
	}

	public void setInduction_conditions(String induction_conditions) {
		this.induction_conditions = induction_conditions;
	}

	public String getOperationg_conditions() {
		return operationg_conditions;
	}

	public void setOperationg_conditions(String operationg_conditions) {
		this.operationg_conditions = operationg_conditions;
	}

	public String getReception_conditions() {
		return reception_conditions;
	}

	public void setReception_conditions(String reception_conditions) {
		this.reception_conditions = reception_conditions;
	}

	public String getCases_of_statistical_sitation() {
		return cases_of_statistical_sitation;
	}

	public void setCases_of_statistical_sitation(String cases_of_statistical_sitation) {
		this.cases_of_statistical_sitation = cases_of_statistical_sitation;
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
