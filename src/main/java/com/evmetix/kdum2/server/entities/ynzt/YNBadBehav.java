/*
 * Maps YN_T_BADBEH rows that record an entry against a YNEnterprise and a YNTransPortCar, each
 * held as a nullable eager foreign key, along with a code, an int type, a description, a score and
 * two timestamps. The linked YNBadBehavType rows are held in a List through YN_T_BADBEH_BADTYPE.
 * State moves only through getters and setters, and nothing here derives score from the scores of
 * the linked types.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 运输企业不良行为
 */
@javax.persistence.Entity
@Table(name = "YN_T_BADBEH")
public class YNBadBehav implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private int type;
	@ManyToOne
	@JoinColumn(name = "YNENTERPRISE_ID")
	private YNEnterprise ynEnterprise;
	@ManyToOne
	@JoinColumn(name = "YNTRANSPORTCAR_ID")
	private YNTransPortCar ynTransPortCar;
	@ManyToMany
	@JoinTable(name = "YN_T_BADBEH_BADTYPE", joinColumns = @JoinColumn(name = "BADBEH_ID"), inverseJoinColumns = @JoinColumn(name = "BADTYPE_ID"))
	private List<YNBadBehavType> ynBadBehavTypes;
	@Column(length = 4000)
	private String descript;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;
	/**
	 * create_time and badBehav_time are independent columns, and the class does not relate them.
	 */
	private Timestamp create_time;
	private int db_status;
	private Timestamp badBehav_time;
	/**
	 * score is stored in a "number" column as set by columnDefinition; as a primitive it is 0.0
	 * when unset.
	 */
	@Column(columnDefinition = "number")
	private double score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public YNEnterprise getYnEnterprise() {
		return ynEnterprise;
	}

	public void setYnEnterprise(YNEnterprise ynEnterprise) {
		this.ynEnterprise = ynEnterprise;
	}

	public YNTransPortCar getYnTransPortCar() {
		return ynTransPortCar;
	}

	public void setYnTransPortCar(YNTransPortCar ynTransPortCar) {
		this.ynTransPortCar = ynTransPortCar;
	}

	public List<YNBadBehavType> getYnBadBehavTypes() {
		return ynBadBehavTypes;
	}

	public void setYnBadBehavTypes(List<YNBadBehavType> ynBadBehavTypes) {
		this.ynBadBehavTypes = ynBadBehavTypes;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBadBehav_time() {
		return badBehav_time;
	}

	public void setBadBehav_time(Timestamp badBehav_time) {
		this.badBehav_time = badBehav_time;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
