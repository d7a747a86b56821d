/*
 * Stores a record in OBS_T_SPOTTEST with up to 4000 characters of SMS text, an st_time, a nullable
 * fail_time, a creation time, and two PmiUser links for the creator and the sender. Each accessor
 * reads or writes one field, with no checks.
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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
@Table(name = "OBS_T_SPOTTEST")
public class ObserverSpotTest implements Entity {

	/**
	 * The uuid generator fills this key on save, so a new record leaves it null.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@Column(length = 4000)
	private String st_sms_context;

	private Timestamp st_time;

	/**
	 * A boxed Integer, so unlike the primitive ints in the sibling entities it can be null, both
	 * on a new instance and when the column is NULL.
	 */
	private Integer fail_time;

	private Timestamp create_time;

	/**
	 * create_man and sendman are separate foreign keys to PmiUser that load eagerly by default,
	 * and they may name the same user.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "sendman_ID")
	private PmiUser sendman;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSt_sms_context() {
		return st_sms_context;
	}

	public void setSt_sms_context(String st_sms_context) {
		this.st_sms_context = st_sms_context;
	}

	/**
	 * st_time and create_time go through TimestampAdapter when JAXB marshals them.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSt_time() {
		return st_time;
	}

	public void setSt_time(Timestamp st_time) {
		this.st_time = st_time;
	}

	public Integer getFail_time() {
		return fail_time;
	}

	public void setFail_time(Integer fail_time) {
		this.fail_time = fail_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getSendman() {
		return sendman;
	}

	public void setSendman(PmiUser sendman) {
		this.sendman = sendman;
	}

}
