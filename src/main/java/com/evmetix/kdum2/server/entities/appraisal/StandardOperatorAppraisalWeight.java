/*
 * JPA entity for SE_T_OPERATOR_WEIGHT holding a single integer weight for operator appraisal and a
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
 * 受理员考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_OPERATOR_WEIGHT")
public class StandardOperatorAppraisalWeight implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by Hibernate's uuid generator on first save.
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
	 * Primitive int, so an unset weight is 0; the setter accepts any int.
	 */
	private int ontime_filing_weight;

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

	public int getOntime_filing_weight() {
		return ontime_filing_weight;
	}

	public void setOntime_filing_weight(int ontime_filing_weight) {
		this.ontime_filing_weight = ontime_filing_weight;
	}
}
