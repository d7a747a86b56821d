/*
 * Maps a row of EVT_T_ENACTMENT_CONTEXT that belongs to one EnactmentClass, loaded eagerly with
 * that class's parent chain. It holds a code, a title, a key string, a large-object body and a
 * click count.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 案例
 */
@javax.persistence.Entity
@Table(name = "EVT_T_ENACTMENT_CONTEXT")
public class EnactmentContext implements Entity {

	/**
	 * Serialization version for instances that get serialized; it stays 1 across field changes.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "FCLASS_ID")
	private EnactmentClass fclass;
	/**
	 * No uniqueness is declared on ecode, so two rows may share a code.
	 */
	private String ecode;
	private String etitle;
	private String ewordkey;
	/**
	 * Large-object column, so the body has no length cap, while the code, title and key string use
	 * default-length columns.
	 */
	@Lob
	private String econtext;
	/**
	 * Starts at 0 and changes only through setClickcount; this class holds no increment logic.
	 */
	private int clickcount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public EnactmentClass getFclass() {
		return fclass;
	}

	public void setFclass(EnactmentClass fclass) {
		this.fclass = fclass;
	}

	public String getEcode() {
		return ecode;
	}

	public void setEcode(String ecode) {
		this.ecode = ecode;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public String getEwordkey() {
		return ewordkey;
	}

	public void setEwordkey(String ewordkey) {
		this.ewordkey = ewordkey;
	}

	public String getEcontext() {
		return econtext;
	}

	public void setEcontext(String econtext) {
		this.econtext = econtext;
	}

	public int getClickcount() {
		return clickcount;
	}

	public void setClickcount(int clickcount) {
		this.clickcount = clickcount;
	}
}
