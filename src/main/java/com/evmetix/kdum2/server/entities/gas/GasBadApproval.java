/*
 * Stores one review record in GAS_T_BADAPPROVAL for a GasBadBehavior. A record holds its creator
 * and creation time, its reviewer and review time, an integer result, a description of up to 4000
 * characters and an integer db_status. Several rows may point to the same behavior through
 * GASBAD_ID. JPA accesses the fields directly because @Id is on a field, and the getters add JAXB
 * adapters for the two timestamps.
 */
package com.evmetix.kdum2.server.entities.gas;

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
 * 燃气不良行为审核
 */
@javax.persistence.Entity
@Table(name = "GAS_T_BADAPPROVAL")
public class GasBadApproval implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The link is fetched eagerly by default. Loading an approval therefore also loads its
	 * behavior, and through that behavior its company and district.
	 */
	@ManyToOne
	@JoinColumn(name = "GASBAD_ID")
	private GasBadBehavior gasBad;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	@ManyToOne
	@JoinColumn(name = "APP_MAN_ID")
	private PmiUser app_man;
	private Timestamp app_time;
	/**
	 * app_result and db_status are plain ints, and this class gives their values no meaning. As
	 * primitives, new rows start at 0 and NULL columns cannot be loaded into them. Nothing here
	 * updates app_status on the linked behavior.
	 */
	private int app_result;
	@Column(length = 4000)
	private String descript;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasBadBehavior getGasBad() {
		return gasBad;
	}

	public void setGasBad(GasBadBehavior gasBad) {
		this.gasBad = gasBad;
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

	public int getApp_result() {
		return app_result;
	}

	public void setApp_result(int app_result) {
		this.app_result = app_result;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
