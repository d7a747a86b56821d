/*
 * Holds one named set of five double weights, plus description, status and creation time,
 * persisted to ASS_T_STAT_WEIGHT. The class only stores the weights and performs no calculation
 * with them, so any combining happens in code that reads them through the getters.
 */
package com.evmetix.kdum2.server.entities.ass;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 综合考核统计权重
 */
@javax.persistence.Entity
@Table(name = "ASS_T_STAT_WEIGHT")
public class AssStatWeight implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Each field maps to a column derived from its name under the configured naming strategy.
	 * Renaming a field changes the column JPA expects.
	 */
	private String statName;
	/**
	 * The five weights are independent primitives that start at 0.0. Nothing in this class checks
	 * their range or that they add up to any total; for example, 0.3, 0.3 and 0.5 are stored
	 * exactly as set.
	 */
	private double mouth_dark_weight;
	private double byear_bright1_6_weight;
	private double byear_bright7_12_weight;
	private double man_1_6_Investigation_weight;
	private double man_7_12_Investigation_weight;
	/**
	 * Sized to 4000 characters when the schema is generated; longer text exceeds the column.
	 */
	@Column(length = 4000)
	private String descript;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatName() {
		return statName;
	}

	public void setStatName(String statName) {
		this.statName = statName;
	}

	public double getMouth_dark_weight() {
		return mouth_dark_weight;
	}

	public void setMouth_dark_weight(double mouth_dark_weight) {
		this.mouth_dark_weight = mouth_dark_weight;
	}

	public double getByear_bright1_6_weight() {
		return byear_bright1_6_weight;
	}

	public void setByear_bright1_6_weight(double byear_bright1_6_weight) {
		this.byear_bright1_6_weight = byear_bright1_6_weight;
	}

	public double getByear_bright7_12_weight() {
		return byear_bright7_12_weight;
	}

	public void setByear_bright7_12_weight(double byear_bright7_12_weight) {
		this.byear_bright7_12_weight = byear_bright7_12_weight;
	}

	public double getMan_1_6_Investigation_weight() {
		return man_1_6_Investigation_weight;
	}

	public void setMan_1_6_Investigation_weight(double man_1_6_Investigation_weight) {
		this.man_1_6_Investigation_weight = man_1_6_Investigation_weight;
	}

	public double getMan_7_12_Investigation_weight() {
		return man_7_12_Investigation_weight;
	}

	public void setMan_7_12_Investigation_weight(double man_7_12_Investigation_weight) {
		this.man_7_12_Investigation_weight = man_7_12_Investigation_weight;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	/**
	 * Only this property's XML form goes through TimestampAdapter. The stored column is an
	 * ordinary timestamp.
	 */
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
}
