/*
 * Maps YN_T_BADTYPE lookup rows holding a bad_type string, a score, a description, a creation
 * time, the creating PmiUser and a db_status. YNBadBehav rows refer to these rows through the
 * YN_T_BADBEH_BADTYPE join table, and this class holds no reference back.
 */
package com.evmetix.kdum2.server.entities.ynzt;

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
 * 不良行为类型
 */
@javax.persistence.Entity
@Table(name = "YN_T_BADTYPE")
public class YNBadBehavType implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String bad_type;
	/**
	 * Unlike YNBadBehav.score, this score has no columnDefinition, so its column type is the
	 * provider's default for double.
	 */
	private double score;
	@Column(length = 4000)
	private String descript;
	private Timestamp create_date;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;
	/**
	 * db_status is a primitive int, so it is 0 until set and cannot receive a NULL column value.
	 */
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBad_type() {
		return bad_type;
	}

	public void setBad_type(String bad_type) {
		this.bad_type = bad_type;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
