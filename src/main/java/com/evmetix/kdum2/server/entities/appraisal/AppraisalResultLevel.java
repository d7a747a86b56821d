/*
 * JPA entity for SE_T_APPRAISAL_RESULT_LEVEL naming one appraisal result level with a pair of
 * score bounds and a colour string.
 */
package com.evmetix.kdum2.server.entities.appraisal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 考评结果等级
 */
@javax.persistence.Entity
@Table(name = "SE_T_APPRAISAL_RESULT_LEVEL")
public class AppraisalResultLevel implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid generator assigns the id on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String levelName;
	/**
	 * minScore and maxScore are stored as given: nothing here checks that min is below max or that
	 * levels do not overlap, and this class does not say whether either bound is inclusive.
	 */
	private int minScore;
	private int maxScore;
	private String color;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public int getMinScore() {
		return minScore;
	}

	public void setMinScore(int minScore) {
		this.minScore = minScore;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
