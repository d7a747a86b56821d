/*
 * JPA entity for SE_T_OBSERVER_WEIGHT holding four integer weights for observer appraisal and a
 * 4000-character description; it stores values only.
 */
package com.evmetix.kdum2.server.entities.appraisal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 监督员考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_OBSERVER_WEIGHT")
public class StandardObserverAppraisalWeight implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid generator assigns the id when the row is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Explicit length of 4000 in place of the JPA default of 255.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * The field and accessor names keep the spelling ontime_verifyied, so the mapped column and
	 * the bean property use it as well.
	 */
	private int ontime_verifyied_weight;
	private int ontime_inspect_weight;
	private int obs_valid_report_weight;
	/**
	 * public_report_weight also appears in the area weights entity, but the two are separate
	 * columns in separate tables with no link between them.
	 */
	private int public_report_weight;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getOntime_verifyied_weight() {
		return ontime_verifyied_weight;
	}

	public void setOntime_verifyied_weight(int ontime_verifyied_weight) {
		this.ontime_verifyied_weight = ontime_verifyied_weight;
	}

	public int getOntime_inspect_weight() {
		return ontime_inspect_weight;
	}

	public void setOntime_inspect_weight(int ontime_inspect_weight) {
		this.ontime_inspect_weight = ontime_inspect_weight;
	}

	public int getObs_valid_report_weight() {
		return obs_valid_report_weight;
	}

	public void setObs_valid_report_weight(int obs_valid_report_weight) {
		this.obs_valid_report_weight = obs_valid_report_weight;
	}

	public int getPublic_report_weight() {
		return public_report_weight;
	}

	public void setPublic_report_weight(int public_report_weight) {
		this.public_report_weight = public_report_weight;
	}
}
