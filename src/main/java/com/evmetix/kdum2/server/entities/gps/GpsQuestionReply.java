/*
 * Persists one reply in GPS_T_QUESTION_REPLY, linking a GpsQuestion to the GpsCar it came from,
 * with the reply text and time. Both links are owned on this side through the foreign-key columns
 * question_ID and gpsCar_ID. Neither GpsQuestion nor GpsCar maps a collection back, so the replies
 * for a question or a car are found by querying this entity.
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
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

@javax.persistence.Entity
@Table(name = "GPS_T_QUESTION_REPLY")
public class GpsQuestionReply implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "question_ID")
	private GpsQuestion question;

	@ManyToOne
	@JoinColumn(name = "gpsCar_ID")
	private GpsCar gpsCar;

	/**
	 * Length 4000 sets only the DDL column size; nothing here checks the length before saving.
	 */
	@Column(length = 4000)
	private String replayContent;

	/**
	 * The TIMESTAMP temporal type keeps both the date and the time of day of the java.util.Date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date replayTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GpsQuestion getQuestion() {
		return question;
	}

	public void setQuestion(GpsQuestion question) {
		this.question = question;
	}

	public GpsCar getGpsCar() {
		return gpsCar;
	}

	public void setGpsCar(GpsCar gpsCar) {
		this.gpsCar = gpsCar;
	}

	public String getReplayContent() {
		return replayContent;
	}

	public void setReplayContent(String replayContent) {
		this.replayContent = replayContent;
	}

	public Date getReplayTime() {
		return replayTime;
	}

	public void setReplayTime(Date replayTime) {
		this.replayTime = replayTime;
	}

}
