/*
 * JPA entity for SE_T_DISPATCHER_WEIGHT holding two integer weights for dispatcher appraisal and a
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
 * 派遣员考评权重
 */
@javax.persistence.Entity
@Table(name = "SE_T_DISPATCHER_WEIGHT")
public class StandardDispatcherAppraisalWeight implements Entity {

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
	 * Length 4000 replaces the JPA default of 255 for this column.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * Both weights are primitive ints defaulting to 0; the setters store any int without checking
	 * its range or that the pair sums to a total.
	 */
	private int ontime_send_weight;
	private int first_correct_send_weight;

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

	public int getOntime_send_weight() {
		return ontime_send_weight;
	}

	public void setOntime_send_weight(int ontime_send_weight) {
		this.ontime_send_weight = ontime_send_weight;
	}

	/**
	 * Returns 0 if never set.
	 */
	public int getFirst_correct_send_weight() {
		return first_correct_send_weight;
	}

	public void setFirst_correct_send_weight(int first_correct_send_weight) {
		this.first_correct_send_weight = first_correct_send_weight;
	}
}
