/*
 * Hibernate entity for table YN_T_ACCEPT_CODE whose fields, the year and number included, are all
 * strings with a plain getter and setter each, and no method combines them. The only key is the
 * id, which Hibernate fills when the row is saved.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 运输申请受理编号
 */
@javax.persistence.Entity
@Table(name = "YN_T_ACCEPT_CODE")
public class YnAcceptCode implements Entity {

	/**
	 * Stays null on a new instance until Hibernate assigns it at save through the generator named
	 * "uuid", which uses Hibernate's uuid strategy; the column is limited to 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The fields without annotations are persisted by default JPA mapping. Since they hold text,
	 * values such as curYear or resNumber sort and compare as strings, not as numbers.
	 */
	private String code_head;
	private String curYear;
	private String code_body;
	private String resNumber;
	private String code_foot;
	private String hasRecordYear;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode_head() {
		return code_head;
	}

	public void setCode_head(String code_head) {
		this.code_head = code_head;
	}

	public String getCurYear() {
		return curYear;
	}

	public void setCurYear(String curYear) {
		this.curYear = curYear;
	}

	public String getCode_body() {
		return code_body;
	}

	public void setCode_body(String code_body) {
		this.code_body = code_body;
	}

	public String getResNumber() {
		return resNumber;
	}

	public void setResNumber(String resNumber) {
		this.resNumber = resNumber;
	}

	public String getCode_foot() {
		return code_foot;
	}

	public void setCode_foot(String code_foot) {
		this.code_foot = code_foot;
	}

	public String getHasRecordYear() {
		return hasRecordYear;
	}

	public void setHasRecordYear(String hasRecordYear) {
		this.hasRecordYear = hasRecordYear;
	}
}
