/*
 * JPA entity for SE_T_CHENZHOU_DEPT_WEIGHT holding one set of integer weights for appraising
 * departments, with a long free-text description; it has getters and setters only and computes no
 * score itself.
 */
package com.evmetix.kdum2.server.entities.appraisal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 郴州部门考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_CHENZHOU_DEPT_WEIGHT")
public class ChenZhouDeptAppraisalWeight implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from Hibernate's uuid generator on first save and fits the 36-character column.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * descript gets a 4000-character column, wider than the JPA default of 255.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * Each weight is a primitive int, so an unset weight is 0 and contributes nothing to a
	 * weighted sum.
	 */
	private int ontimeCaseClosedNumWeight;
	private int ontimeCaseClosedPercentWeight;
	private int caseClosedPercentWeight;
	/**
	 * The setters store any int without checks, so negative weights, or weights that do not add up
	 * to a total, are accepted here.
	 */
	private int overtimeClosedANDLegacyWeight;
	private int basicStandardWeight;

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

	public int getOntimeCaseClosedNumWeight() {
		return ontimeCaseClosedNumWeight;
	}

	public void setOntimeCaseClosedNumWeight(int ontimeCaseClosedNumWeight) {
		this.ontimeCaseClosedNumWeight = ontimeCaseClosedNumWeight;
	}

	public int getOntimeCaseClosedPercentWeight() {
		return ontimeCaseClosedPercentWeight;
	}

	public void setOntimeCaseClosedPercentWeight(int ontimeCaseClosedPercentWeight) {
		this.ontimeCaseClosedPercentWeight = ontimeCaseClosedPercentWeight;
	}

	public int getCaseClosedPercentWeight() {
		return caseClosedPercentWeight;
	}

	public void setCaseClosedPercentWeight(int caseClosedPercentWeight) {
		this.caseClosedPercentWeight = caseClosedPercentWeight;
	}

	public int getOvertimeClosedANDLegacyWeight() {
		return overtimeClosedANDLegacyWeight;
	}

	public void setOvertimeClosedANDLegacyWeight(int overtimeClosedANDLegacyWeight) {
		this.overtimeClosedANDLegacyWeight = overtimeClosedANDLegacyWeight;
	}

	public int getBasicStandardWeight() {
		return basicStandardWeight;
	}

	public void setBasicStandardWeight(int basicStandardWeight) {
		this.basicStandardWeight = basicStandardWeight;
	}
}
