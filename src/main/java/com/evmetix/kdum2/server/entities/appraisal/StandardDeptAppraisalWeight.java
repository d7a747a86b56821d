/*
 * JPA entity for SE_T_DEPT_WEIGHT holding integer weights for department appraisal, with a
 * 4000-character description.
 */
package com.evmetix.kdum2.server.entities.appraisal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 部门考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_DEPT_WEIGHT")
public class StandardDeptAppraisalWeight implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by Hibernate's uuid generator when the row is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Explicit length of 4000 instead of the JPA default of 255.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * Three primitive int weights; an unset one is 0, and the setters take any value without
	 * checking range or sum.
	 */
	private int case_closed_weight;
	private int ontime_case_closed_weight;
	/**
	 * rework_weight is stored like the others; nothing here says whether rework adds to or lowers
	 * a score.
	 */
	private int rework_weight;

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

	public int getCase_closed_weight() {
		return case_closed_weight;
	}

	public void setCase_closed_weight(int case_closed_weight) {
		this.case_closed_weight = case_closed_weight;
	}

	public int getOntime_case_closed_weight() {
		return ontime_case_closed_weight;
	}

	public void setOntime_case_closed_weight(int ontime_case_closed_weight) {
		this.ontime_case_closed_weight = ontime_case_closed_weight;
	}

	public int getRework_weight() {
		return rework_weight;
	}

	public void setRework_weight(int rework_weight) {
		this.rework_weight = rework_weight;
	}
}
