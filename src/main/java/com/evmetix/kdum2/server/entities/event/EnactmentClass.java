/*
 * Maps a row of EVT_T_ENACTMENT_CLASS that holds a name and an optional parent row of the same
 * table, so the rows form a tree through PARENT_ID. EnactmentContext rows point at these rows
 * through FCLASS_ID.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 案例分类
 */
@javax.persistence.Entity
@Table(name = "EVT_T_ENACTMENT_CLASS")
public class EnactmentClass implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String name;
	/**
	 * Loaded eagerly, so reading one row also reads each ancestor, up to the row whose parent is
	 * null.
	 */
	@ManyToOne
	@JoinColumn(name = "PARENT_ID")
	private EnactmentClass parent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EnactmentClass getParent() {
		return parent;
	}

	public void setParent(EnactmentClass parent) {
		this.parent = parent;
	}
}
