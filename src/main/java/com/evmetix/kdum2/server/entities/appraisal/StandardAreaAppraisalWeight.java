/*
 * JPA entity for SE_T_AREA_WEIGHT holding one set of integer weights for appraising areas, plus a
 * 4000-character description; it only stores values and computes nothing.
 */
package com.evmetix.kdum2.server.entities.appraisal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 区域考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_AREA_WEIGHT")
public class StandardAreaAppraisalWeight implements Entity {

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
	 * The explicit length of 4000 overrides the JPA default string length of 255.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * The five weights are primitive ints, so any weight left unset is 0 rather than null.
	 */
	private int public_report_weight;
	private int filing_weight;
	private int case_closed_weight;
	private int ontime_case_closed_weight;
	/**
	 * No check ties the five weights together: the setters accept any values, including negatives
	 * or a total other than any fixed sum.
	 */
	private int ontime_dispose_weight;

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

	public int getPublic_report_weight() {
		return public_report_weight;
	}

	public void setPublic_report_weight(int public_report_weight) {
		this.public_report_weight = public_report_weight;
	}

	public int getFiling_weight() {
		return filing_weight;
	}

	public void setFiling_weight(int filing_weight) {
		this.filing_weight = filing_weight;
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

	public int getOntime_dispose_weight() {
		return ontime_dispose_weight;
	}

	public void setOntime_dispose_weight(int ontime_dispose_weight) {
		this.ontime_dispose_weight = ontime_dispose_weight;
	}
}
