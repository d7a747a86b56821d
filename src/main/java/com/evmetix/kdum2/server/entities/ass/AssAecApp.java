/*
 * JPA entity for ASS_AEC_APP recording one application against an appraisal rectification record.
 * It links to that record and to the applicant and creator users. It also holds an application
 * type, two times, a description and a status. Both timestamps pass through TimestampAdapter when
 * JAXB writes it, and as an Entity it is written empty where JAXB meets it again inside its own
 * graph.
 */
package com.evmetix.kdum2.server.entities.ass;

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

/**
 * 考核整改申请
 */
@javax.persistence.Entity
@Table(name = "ASS_AEC_APP")
public class AssAecApp implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid generator assigns the id on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Many-to-one links load eagerly by JPA default, so reading an application also reads its
	 * rectification record and both users.
	 */
	@ManyToOne
	@JoinColumn(name = "ASSAEC_ID")
	private AssAectification assAec;
	/**
	 * app_type and db_status are primitive ints, so a new object holds 0 in each until they are
	 * set.
	 */
	private int app_type;
	@ManyToOne
	@JoinColumn(name = "APP_MAN_ID")
	private PmiUser app_man;
	private Timestamp app_time;
	@Column(length = 4000)
	private String descript;
	/**
	 * create_man and app_man are separate joins, so the applicant and the creator may be different
	 * users.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AssAectification getAssAec() {
		return assAec;
	}

	public void setAssAec(AssAectification assAec) {
		this.assAec = assAec;
	}

	public int getApp_type() {
		return app_type;
	}

	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}

	public PmiUser getApp_man() {
		return app_man;
	}

	public void setApp_man(PmiUser app_man) {
		this.app_man = app_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApp_time() {
		return app_time;
	}

	public void setApp_time(Timestamp app_time) {
		this.app_time = app_time;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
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

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
