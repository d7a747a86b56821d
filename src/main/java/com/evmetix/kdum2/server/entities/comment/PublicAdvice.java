/*
 * Maps a row of COM_T_PUBLIC_ADVICE as a flat record of text fields and two timestamps, with no
 * relations to other entities. Every categorising field (type, adviceType, questionType, zone,
 * answerStatus) is a free String. The audit user and department are stored as strings too, so
 * nothing here validates any of them against other tables.
 */
package com.evmetix.kdum2.server.entities.comment;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 公众意见
 */
@javax.persistence.Entity
@Table(name = "COM_T_PUBLIC_ADVICE")
public class PublicAdvice implements Entity {

	/**
	 * Null until Hibernate's uuid generator assigns it on first persist; at most 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * approvalNo, title and the category strings use the JPA provider's default column length,
	 * commonly 255, with no format check.
	 */
	private String approvalNo;
	private String title;
	private String type;
	private String adviceType;
	private String questionType;
	private String zone;

	/**
	 * content and answerInfo are the only fields given 4000-character columns.
	 */
	@Column(length = 4000)
	private String content;
	private Timestamp acceptTime;
	/**
	 * A String, so readers compare status values as text; both null and empty are storable.
	 */
	private String answerStatus;

	@Column(length = 4000)
	private String answerInfo;
	private Timestamp auditTime;
	private String auditUser;
	private String auditDept;

	/**
	 * JPA creates instances through this no-argument constructor when loading rows. Every field
	 * starts null.
	 */
	public PublicAdvice() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAdviceType() {
		return adviceType;
	}

	public void setAdviceType(String adviceType) {
		this.adviceType = adviceType;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Both acceptTime and auditTime are marshalled to XML through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(Timestamp acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(String answerStatus) {
		this.answerStatus = answerStatus;
	}

	public String getAnswerInfo() {
		return answerInfo;
	}

	public void setAnswerInfo(String answerInfo) {
		this.answerInfo = answerInfo;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Timestamp auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditUser() {
		return auditUser;
	}

	/**
	 * auditUser and auditDept are plain strings here, not foreign keys, so no join or referential
	 * check applies.
	 */
	public void setAuditUser(String auditUser) {
		this.auditUser = auditUser;
	}

	public String getAuditDept() {
		return auditDept;
	}

	public void setAuditDept(String auditDept) {
		this.auditDept = auditDept;
	}
}
