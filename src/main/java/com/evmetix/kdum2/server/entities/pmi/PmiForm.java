/*
 * Maps PMI_T_FORM with just a generated id; PmiFormInput rows point to it through form_ID, and
 * this class holds no list of them.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 表单
 */
@javax.persistence.Entity
@Table(name = "PMI_T_FORM")
public class PmiForm implements Entity {

	/**
	 * Hibernate assigns this when the form is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	public PmiForm() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
