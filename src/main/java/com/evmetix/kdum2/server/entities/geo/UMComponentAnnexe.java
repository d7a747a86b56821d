/*
 * Maps one row of GEO_T_COMPONENT_ANNEXE, holding just a generated key and a file path.
 * GeoComponent reaches these rows through its annexes set and the COMPONENT_T_ANNEXE join table,
 * while this class keeps no link back.
 */
package com.evmetix.kdum2.server.entities.geo;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 部件附件
 */
@javax.persistence.Entity
@Table(name = "GEO_T_COMPONENT_ANNEXE")
public class UMComponentAnnexe implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String realFilePath;

	public UMComponentAnnexe() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealFilePath() {
		return realFilePath;
	}

	public void setRealFilePath(String realFilePath) {
		this.realFilePath = realFilePath;
	}
}
