/*
 * Maps one row of EVT_T_KNOW_BASE: free-text basis fields and unit names tied to one event small
 * class, with modify_time as its only timestamp. Hibernate reads and writes the fields directly
 * and the accessors add no validation, so modify_time changes only when a caller sets it.
 */
package com.evmetix.kdum2.server.entities.event;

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

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 知识库
 */
@javax.persistence.Entity
@Table(name = "EVT_T_KNOW_BASE")
public class KnowledgeBase implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by Hibernate's uuid generator on first persist; leave it null for new records.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Eagerly loaded by default as a many-to-one. Several entries may share one small class, since
	 * the join column is not declared unique.
	 */
	@ManyToOne
	@JoinColumn(name = "SMALLCLASS_ID")
	private EventSmallClass smallClass;
	/**
	 * Primitive int: 0 on a new object, and a NULL in the column cannot be loaded into it.
	 */
	private int knowtype;
	@Column(length = 4000)
	private String legalstd;
	@Column(length = 4000)
	private String closedstd;
	private String manageunit;
	@Column(length = 4000)
	private String managebasis;
	private String blameunit;
	@Column(length = 4000)
	private String blamebasis;
	private String executeunit;
	@Column(length = 4000)
	private String executebasis;
	@Column(length = 4000)
	private String grulebasis;
	@Column(length = 4000)
	private String knowdesc;
	private Timestamp modify_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public EventSmallClass getSmallClass() {
		return smallClass;
	}

	public void setSmallClass(EventSmallClass smallClass) {
		this.smallClass = smallClass;
	}

	public int getKnowtype() {
		return knowtype;
	}

	public void setKnowtype(int knowtype) {
		this.knowtype = knowtype;
	}

	public String getLegalstd() {
		return legalstd;
	}

	public void setLegalstd(String legalstd) {
		this.legalstd = legalstd;
	}

	public String getClosedstd() {
		return closedstd;
	}

	public void setClosedstd(String closedstd) {
		this.closedstd = closedstd;
	}

	public String getManageunit() {
		return manageunit;
	}

	public void setManageunit(String manageunit) {
		this.manageunit = manageunit;
	}

	public String getManagebasis() {
		return managebasis;
	}

	public void setManagebasis(String managebasis) {
		this.managebasis = managebasis;
	}

	public String getBlameunit() {
		return blameunit;
	}

	public void setBlameunit(String blameunit) {
		this.blameunit = blameunit;
	}

	public String getBlamebasis() {
		return blamebasis;
	}

	public void setBlamebasis(String blamebasis) {
		this.blamebasis = blamebasis;
	}

	public String getExecuteunit() {
		return executeunit;
	}

	public void setExecuteunit(String executeunit) {
		this.executeunit = executeunit;
	}

	public String getExecutebasis() {
		return executebasis;
	}

	public void setExecutebasis(String executebasis) {
		this.executebasis = executebasis;
	}

	public String getGrulebasis() {
		return grulebasis;
	}

	public void setGrulebasis(String grulebasis) {
		this.grulebasis = grulebasis;
	}

	public String getKnowdesc() {
		return knowdesc;
	}

	public void setKnowdesc(String knowdesc) {
		this.knowdesc = knowdesc;
	}

	/**
	 * TimestampAdapter converts the value only when JAXB marshals this bean; the database column
	 * is mapped from the field regardless.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}
}
