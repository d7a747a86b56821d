/*
 * Persists one row of OBS_T_OBSERVER_WORKGRID that ties a WorkGrid area to a Pda device, with a
 * mobile id string, a patrol flag, two long text fields and audit timestamps. The Pda link is not
 * a column in this table but lives in the join table OBS_T_WORKGRID_PDA. Assigning or clearing pda
 * therefore inserts or removes a row there on flush.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pda.Pda;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_WORKGRID")
public class ObserverWorkGrid implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "wkgrid_ID")
	private WorkGrid wkgrid;

	/**
	 * Because a join table is used, a grid reaches at most one Pda through WORKGRID_ID and PDA_ID;
	 * null means no join row exists for this grid.
	 */
	@ManyToOne
	@JoinTable(name = "OBS_T_WORKGRID_PDA", joinColumns = @JoinColumn(name = "WORKGRID_ID"), inverseJoinColumns = @JoinColumn(name = "PDA_ID"))
	private Pda pda;

	/**
	 * Stored separately from the pda link, so nothing here keeps it in step with the linked
	 * device.
	 */
	private String pdamobileId;

	/**
	 * Primitive boolean, so a new instance starts false and a NULL column value cannot be loaded
	 * into it.
	 */
	private boolean ispatrol;

	/**
	 * Widened to 4000 characters from the default string length of 255; ct_context below uses the
	 * same limit.
	 */
	@Column(length = 4000)
	private String com_context;

	@Column(length = 4000)
	private String ct_context;

	private Timestamp create_time;

	private Timestamp modifytime;

	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public WorkGrid getWkgrid() {
		return wkgrid;
	}

	public void setWkgrid(WorkGrid wkgrid) {
		this.wkgrid = wkgrid;
	}

	public Pda getPda() {
		return pda;
	}

	public void setPda(Pda pda) {
		this.pda = pda;
	}

	public String getPdamobileId() {
		return pdamobileId;
	}

	public void setPdamobileId(String pdamobileId) {
		this.pdamobileId = pdamobileId;
	}

	public boolean isIspatrol() {
		return ispatrol;
	}

	public void setIspatrol(boolean ispatrol) {
		this.ispatrol = ispatrol;
	}

	public String getCom_context() {
		return com_context;
	}

	public void setCom_context(String com_context) {
		this.com_context = com_context;
	}

	public String getCt_context() {
		return ct_context;
	}

	public void setCt_context(String ct_context) {
		this.ct_context = ct_context;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModifytime() {
		return modifytime;
	}

	public void setModifytime(Timestamp modifytime) {
		this.modifytime = modifytime;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

}
