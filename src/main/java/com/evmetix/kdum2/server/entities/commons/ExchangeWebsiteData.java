/*
 * Maps a row of EVT_T_EXCHANGE_WEBSITE_DATA. A row holds submitter contact fields, the submission
 * text and categories, a result text, an int status, creation and audit times, and five nullable
 * foreign keys: the auditing PmiUser and PmiDepartment, plus an Event, a ComplaintForm and an
 * IntservForm. All five relations are @ManyToOne, which JPA fetches eagerly by default, so loading
 * one row also loads each referenced entity. The class holds no logic; links to event or form
 * records exist only as callers set them through the setters.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.IntservForm;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 网站交换数据
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EXCHANGE_WEBSITE_DATA")
public class ExchangeWebsiteData implements Entity {

	/**
	 * Hibernate's uuid generator fills this on first persist, so new instances leave it null.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * approvalNo, type and the contact fields are unconstrained strings at the default column
	 * length. Nothing checks phone, cellPhone or email format.
	 */
	private String approvalNo;
	private String type;
	private String name;
	private String phone;
	private String cellPhone;
	private String email;
	private String questionType;
	private String title;

	/**
	 * content and result get 4000-character columns; longer text exceeds them.
	 */
	@Column(length = 4000)
	private String content;
	private String adviceType;
	private String zone;

	@Column(length = 4000)
	private String result;
	/**
	 * A primitive int starting at 0, so a NULL in the column cannot be loaded into it.
	 */
	private int status;
	private Timestamp create_time;
	private Timestamp auditTime;

	/**
	 * The audit user and department are real foreign keys here (auditUser_ID, auditDept_ID).
	 * Setting either to null clears that link on the next flush.
	 */
	@ManyToOne
	@JoinColumn(name = "auditUser_ID")
	private PmiUser auditUser;

	@ManyToOne
	@JoinColumn(name = "auditDept_ID")
	private PmiDepartment auditDept;

	/**
	 * event, complaint and intserv are independent nullable references. Nothing here requires
	 * exactly one of them, so a row may point to several or to none.
	 */
	@ManyToOne
	@JoinColumn(name = "event_ID")
	private Event event;

	@ManyToOne
	@JoinColumn(name = "complaint_ID")
	private ComplaintForm complaint;

	@ManyToOne
	@JoinColumn(name = "intserv_ID")
	private IntservForm intserv;

	/**
	 * No-argument constructor used by JPA to instantiate rows; every field starts at its default.
	 */
	public ExchangeWebsiteData() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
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

	public String getAdviceType() {
		return adviceType;
	}

	public void setAdviceType(String adviceType) {
		this.adviceType = adviceType;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	/**
	 * Both timestamps use TimestampAdapter for XML. The relations below are marshalled with JAXB's
	 * default handling.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Timestamp auditTime) {
		this.auditTime = auditTime;
	}

	public PmiUser getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(PmiUser auditUser) {
		this.auditUser = auditUser;
	}

	public PmiDepartment getAuditDept() {
		return auditDept;
	}

	public void setAuditDept(PmiDepartment auditDept) {
		this.auditDept = auditDept;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public ComplaintForm getComplaint() {
		return complaint;
	}

	public void setComplaint(ComplaintForm complaint) {
		this.complaint = complaint;
	}

	public IntservForm getIntserv() {
		return intserv;
	}

	public void setIntserv(IntservForm intserv) {
		this.intserv = intserv;
	}
}
