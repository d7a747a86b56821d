/*
 * Stores one result of a security check in GAS_T_RESULTCHE: each row joins a SecurityChe
 * (SECCHE_ID) to the check item it answers (GASITEM_ID) and records an integer result, free text
 * and an upload time. Many results can point at the same check. No unique constraint is declared
 * on the check and item pair, so two results for the same pair can both be saved.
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

/**
 * 燃气安全检查结果
 */
@javax.persistence.Entity
@Table(name = "GAS_T_RESULTCHE")
public class ResultChe implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Both references are optional by JPA default, so a result may be saved with either key left
	 * null.
	 */
	@ManyToOne
	@JoinColumn(name = "SECCHE_ID")
	private SecurityChe secChe;
	@ManyToOne
	@JoinColumn(name = "GASITEM_ID")
	private GasCheItem gasItem;
	/**
	 * Integer code kept next to the free-text resultChe; it is 0 when never set.
	 */
	private int result;
	@Column(length = 4000)
	private String resultChe;
	/**
	 * up_time is set by the caller and is not generated on save.
	 */
	private Timestamp up_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SecurityChe getSecChe() {
		return secChe;
	}

	public void setSecChe(SecurityChe secChe) {
		this.secChe = secChe;
	}

	public GasCheItem getGasItem() {
		return gasItem;
	}

	public void setGasItem(GasCheItem gasItem) {
		this.gasItem = gasItem;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getResultChe() {
		return resultChe;
	}

	public void setResultChe(String resultChe) {
		this.resultChe = resultChe;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUp_time() {
		return up_time;
	}

	public void setUp_time(Timestamp up_time) {
		this.up_time = up_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
