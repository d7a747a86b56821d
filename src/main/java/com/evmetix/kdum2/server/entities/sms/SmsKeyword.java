/*
 * Persists one keyword row in SMS_T_KEYWORD: the word text, an integer satisfaction value and a
 * sort number, with field access and no behaviour in the accessors.
 */
package com.evmetix.kdum2.server.entities.sms;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 短信关键字
 */
@javax.persistence.Entity
@Table(name = "SMS_T_KEYWORD")
public class SmsKeyword implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Nothing here enforces that words are unique or non-empty.
	 */
	private String word;
	/**
	 * Primitive int with no range check; an unset value reads as 0.
	 */
	private int satisfaction;
	private int order_num;

	public SmsKeyword() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}
}
