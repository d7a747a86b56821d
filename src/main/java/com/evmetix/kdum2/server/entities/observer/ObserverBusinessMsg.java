/*
 * Persists one message record tied to an Observer in table OBS_T_OBSERVER_BUSINESS_MSG, with two
 * integer codes, up to 4000 characters of text, a creation time and a status code. Hibernate fills
 * the id on save, and JAXB passes the timestamp through TimestampAdapter; the class has no logic
 * beyond reading and writing single fields.
 */
package com.evmetix.kdum2.server.entities.observer;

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

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_BUSINESS_MSG")
public class ObserverBusinessMsg implements Entity {

	/**
	 * Hibernate's uuid generator assigns this key when the row is saved, so a new instance leaves
	 * it null; the column is 36 characters wide.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Foreign key column observer_ID; a JPA many-to-one loads eagerly by default, so loading a
	 * message also loads its Observer.
	 */
	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	/**
	 * msgType, msgResults and db_status are primitive ints, so a new instance starts at 0 for
	 * each, and a NULL column value cannot be loaded into them.
	 */
	private int msgType;

	private int msgResults;

	/**
	 * Text longer than 4000 characters does not fit this column.
	 */
	@Column(length = 4000)
	private String msgContent;

	private Timestamp create_time;

	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getMsgResults() {
		return msgResults;
	}

	public void setMsgResults(int msgResults) {
		this.msgResults = msgResults;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

}
