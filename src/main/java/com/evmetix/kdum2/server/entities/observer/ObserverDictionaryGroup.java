/*
 * Models a tree of dictionary groups in OBS_T_OBSDICGROUP, each with a code, a name, a description
 * and a serial string, linked upward through fgroup to a parent group in the same table.
 */
package com.evmetix.kdum2.server.entities.observer;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSDICGROUP")
public class ObserverDictionaryGroup implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * code and serial are plain strings, and no uniqueness constraint is declared on them here.
	 */
	private String code;

	private String groupname;

	@Column(length = 4000)
	private String descrip;

	private String serial;

	/**
	 * Self-reference stored in column FGROUP, where null marks a top-level group. Because a
	 * many-to-one loads eagerly by default, loading a group also loads its parent, that parent's
	 * parent, and so on up to the root.
	 */
	@ManyToOne
	@JoinColumn(name = "FGROUP")
	private ObserverDictionaryGroup fgroup;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public ObserverDictionaryGroup getFgroup() {
		return fgroup;
	}

	public void setFgroup(ObserverDictionaryGroup fgroup) {
		this.fgroup = fgroup;
	}

}
