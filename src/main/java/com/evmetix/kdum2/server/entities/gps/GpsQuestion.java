/*
 * Persists one question as a row of GPS_T_QUESTION: its text, the PmiUser who asked it, when it
 * was asked, a receives string and a reply text, all set through plain accessors with no checks.
 * GpsQuestionReply rows can point back to a question, but this class maps no collection of them,
 * so finding a question's replies takes a query on GpsQuestionReply.question.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
@Table(name = "GPS_T_QUESTION")
public class GpsQuestion implements Entity {

	/**
	 * Hibernate's "uuid" generator fills the id when the row is first saved, so new instances are
	 * normally left with a null id.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String sn;

	@Column(length = 4000)
	private String question;

	/**
	 * No cascade is set, so the PmiUser must already be persistent when the question is saved.
	 */
	@ManyToOne
	@JoinColumn(name = "questionMan_ID")
	private PmiUser questionMan;

	@Temporal(TemporalType.TIMESTAMP)
	private Date questionTime;

	/**
	 * receives and reply are plain text columns sized to 4000 characters in the DDL; this reply
	 * column is separate from GpsQuestionReply rows, and neither updates the other.
	 */
	@Column(length = 4000)
	private String receives;

	@Column(length = 4000)
	private String reply;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public PmiUser getQuestionMan() {
		return questionMan;
	}

	public void setQuestionMan(PmiUser questionMan) {
		this.questionMan = questionMan;
	}

	public Date getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(Date questionTime) {
		this.questionTime = questionTime;
	}

	public String getReceives() {
		return receives;
	}

	public void setReceives(String receives) {
		this.receives = receives;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

}
