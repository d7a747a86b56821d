/*
 * Maps each row of VDR_T_VIOLATE_RECORD to an id, an eager @ManyToOne link to one Peddlery through
 * PEDDLERY_ID, and a separate name string.
 */
package com.evmetix.kdum2.server.entities.vendor;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 摊贩违规记录
 */
@javax.persistence.Entity
@Table(name = "VDR_T_VIOLATE_RECORD")
public class ViolateRecord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "PEDDLERY_ID")
	private Peddlery peddlery;
	/**
	 * A copy held in its own column, so changing Peddlery.name later does not change it, and
	 * nothing here fills it from the link.
	 */
	private String peddlery_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Peddlery getPeddlery() {
		return peddlery;
	}

	public void setPeddlery(Peddlery peddlery) {
		this.peddlery = peddlery;
	}

	public String getPeddlery_name() {
		return peddlery_name;
	}

	public void setPeddlery_name(String peddlery_name) {
		this.peddlery_name = peddlery_name;
	}
}
