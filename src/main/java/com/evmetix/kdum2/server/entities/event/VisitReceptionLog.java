/*
 * Stores one reception log entry in EVT_T_VISIT_RECEPTION_LOG. An entry holds a log date, a start
 * and end time, a visit count, four large text sections, the linked department, the creating
 * PmiUser and the creation time. JPA maps the fields directly because @Id is on a field, and the
 * getters only add JAXB adapters for the Timestamp values. Nothing here relates the fields to each
 * other, so keeping start_time before end_time or visit_num non-negative is left to callers.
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
 * 来访接待日志
 */
@javax.persistence.Entity
@Table(name = "EVT_T_VISIT_RECEPTION_LOG")
public class VisitReceptionLog implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A java.util.Date with TemporalType.TIMESTAMP keeps both the date and the time in the column.
	 * Its getter has no TimestampAdapter, so JAXB uses its default Date handling for it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date log_date;
	private Timestamp start_time;
	private Timestamp end_time;
	/**
	 * The field is a primitive, so a new entry starts at 0, and a NULL in the column cannot be
	 * loaded into it.
	 */
	private int visit_num;
	@Lob
	private String text_frist;
	@Lob
	private String text_second;
	@Lob
	private String text_third;
	@Lob
	private String text_fourth;
	/**
	 * Both links are fetched eagerly by default, so loading an entry also loads its department and
	 * its creator.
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

	public Date getLog_date() {
		return log_date;
	}

	public void setLog_date(Date log_date) {
		this.log_date = log_date;
	}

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

	public int getVisit_num() {
		return visit_num;
	}

	public void setVisit_num(int visit_num) {
		this.visit_num = visit_num;
	}

	public String getText_frist() {
		return text_frist;
	}

	public void setText_frist(String text_frist) {
		this.text_frist = text_frist;
	}

	public String getText_second() {
		return text_second;
	}

	public void setText_second(String text_second) {
		this.text_second = text_second;
	}

	public String getText_third() {
		return text_third;
	}

	public void setText_third(String text_third) {
		this.text_third = text_third;
	}

	public String getText_fourth() {
		return text_fourth;
	}

	public void setText_fourth(String text_fourth) {
		this.text_fourth = text_fourth;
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
