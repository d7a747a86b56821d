/*
 * Maps table FAC_T_ASSESS to an entity whose only persisted state is a generated string key, with
 * plain accessors for it.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "FAC_T_ASSESS")
public class FacAssess implements Entity {

	/**
	 * Hibernate's uuid generator fills this key when a new instance is first saved, so callers
	 * leave it unset.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
