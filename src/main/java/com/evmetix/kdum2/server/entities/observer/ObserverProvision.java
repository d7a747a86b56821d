/*
 * Stores a titled entry in OBS_T_OBSERVER_PROVISION with a summary of up to 4000 characters, a
 * binary body, a type code and a status code. It also keeps creation and modification times and
 * the PmiUser who created and last modified it. Nothing in the class sets the times or the users,
 * so callers fill them on each save.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_PROVISION")
public class ObserverProvision implements Entity {

	/**
	 * The uuid generator assigns this 36-character-wide key on save, so a new entry leaves it
	 * null.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String titlename;

	@Column(length = 4000)
	private String summary;

	/**
	 * Large-object column. The array is handed over by reference in both directions, so editing it
	 * after getPrv_context changes the entity.
	 */
	@Lob
	private byte[] prv_context;

	/**
	 * prv_type and db_status are primitive ints that start at 0 and cannot be loaded from a NULL
	 * column.
	 */
	private int prv_type;

	private int db_status;

	private Timestamp create_time;

	private Timestamp modify_time;

	/**
	 * Two many-to-one links to PmiUser use the separate columns create_man_ID and modify_man_ID,
	 * and both load eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "modify_man_ID")
	private PmiUser modify_man;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitlename() {
		return titlename;
	}

	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public byte[] getPrv_context() {
		return prv_context;
	}

	public void setPrv_context(byte[] prv_context) {
		this.prv_context = prv_context;
	}

	public int getPrv_type() {
		return prv_type;
	}

	public void setPrv_type(int prv_type) {
		this.prv_type = prv_type;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	/**
	 * JAXB reads modify_time and create_time through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getModify_man() {
		return modify_man;
	}

	public void setModify_man(PmiUser modify_man) {
		this.modify_man = modify_man;
	}

}
