/*
 * Maps one row of table COM_T_SYSTEMHELP to a JPA entity. Because @Id sits on a field, Hibernate
 * reads and writes the fields directly, and the getters and setters serve only callers and JAXB.
 * Each row holds a description of up to 4000 characters, two integer codes, a creation time and at
 * most one linked UMSystemAnnexe row, which several help rows may share.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 系统帮助文档
 */
@javax.persistence.Entity
@Table(name = "COM_T_SYSTEMHELP")
public class SystemHelp implements Entity {

	/**
	 * Left null on new objects; Hibernate fills it from the generator named uuid when the row is
	 * first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@Column(length = 4000)
	private String doc_describe;
	/**
	 * Primitive, so a new object starts at 0, and a NULL in this column cannot be loaded into it.
	 */
	private int doc_type;
	private int ordernum;
	private Timestamp create_time;

	/**
	 * Many-to-one, so the same attachment row can back several help rows; JPA loads it eagerly by
	 * default.
	 */
	@ManyToOne
	@JoinColumn(name = "annexe_ID")
	private UMSystemAnnexe annexe;

	public SystemHelp() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDoc_describe() {
		return doc_describe;
	}

	public void setDoc_describe(String doc_describe) {
		this.doc_describe = doc_describe;
	}

	public int getDoc_type() {
		return doc_type;
	}

	public void setDoc_type(int doc_type) {
		this.doc_type = doc_type;
	}

	public int getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(int ordernum) {
		this.ordernum = ordernum;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public UMSystemAnnexe getAnnexe() {
		return annexe;
	}

	public void setAnnexe(UMSystemAnnexe annexe) {
		this.annexe = annexe;
	}
}
