/*
 * Persists one device row in PDA_T_PDA with identifying strings such as code, num, iemi, brand,
 * model and version, a description, status and usage codes, a maintenance counter and four
 * timestamps. Other entities point at it, PdaMiantainLog through pda_ID and ObserverWorkGrid
 * through the OBS_T_WORKGRID_PDA join table, while Pda itself holds no links back. Its numeric
 * codes are plain ints whose meaning this class does not define.
 */
package com.evmetix.kdum2.server.entities.pda;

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
 * PDA
 */
@javax.persistence.Entity
@Table(name = "PDA_T_PDA")
public class Pda implements Entity {

	/**
	 * Hibernate's uuid strategy generates this at first save; other tables store this value as
	 * their pda key.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String num;
	private String iemi;
	private String brand;
	private String model;
	private String version;
	private String pdafitting;

	@Column(length = 4000)
	private String descript;
	/**
	 * Exposed through getIscenter rather than an is-prefixed getter; Hibernate reads the field, so
	 * the getter name matters only to callers and bean-based tools.
	 */
	private boolean iscenter;
	/**
	 * Primitive ints, so any code left unset persists as 0.
	 */
	private int pdaStatus;
	private int pdause;
	/**
	 * Kept as its own counter; nothing here increments it when a PdaMiantainLog row is added, so
	 * callers must keep it in step.
	 */
	private int miantain_count;
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;
	private Timestamp usetime;
	private Timestamp last_user_time;

	public Pda() {
	}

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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getIemi() {
		return iemi;
	}

	public void setIemi(String iemi) {
		this.iemi = iemi;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPdafitting() {
		return pdafitting;
	}

	public void setPdafitting(String pdafitting) {
		this.pdafitting = pdafitting;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public boolean getIscenter() {
		return iscenter;
	}

	public void setIscenter(boolean iscenter) {
		this.iscenter = iscenter;
	}

	public int getPdaStatus() {
		return pdaStatus;
	}

	public void setPdaStatus(int pdaStatus) {
		this.pdaStatus = pdaStatus;
	}

	public int getPdause() {
		return pdause;
	}

	public void setPdause(int pdause) {
		this.pdause = pdause;
	}

	public int getMiantain_count() {
		return miantain_count;
	}

	public void setMiantain_count(int miantain_count) {
		this.miantain_count = miantain_count;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	/**
	 * Like every Timestamp getter here, this returns the stored object itself, so changing it in
	 * place changes the entity.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUsetime() {
		return usetime;
	}

	public void setUsetime(Timestamp usetime) {
		this.usetime = usetime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLast_user_time() {
		return last_user_time;
	}

	public void setLast_user_time(Timestamp last_user_time) {
		this.last_user_time = last_user_time;
	}
}
