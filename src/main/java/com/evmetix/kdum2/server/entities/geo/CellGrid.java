/*
 * Maps one row of GEO_T_CELLGRID, the lowest grid level here. A cell hangs under both a Community
 * and a WorkGrid through two separate foreign keys, and it records who created and last modified
 * it and when. WorkGrid's cell_list is read from this class's workGrid field, so setting workGrid
 * here is what links a cell to its work grid in the database. Plain fields hold the area figures
 * and a status, and both timestamps pass through TimestampAdapter when written as XML.
 */
package com.evmetix.kdum2.server.entities.geo;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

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
 * 单元网格
 */
@javax.persistence.Entity
@Table(name = "GEO_T_CELLGRID")
public class CellGrid implements Entity {

	/**
	 * Null on a new object; the Hibernate uuid generator assigns it on first persist, so code that
	 * needs the key must save first.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;

	@Column(length = 4000)
	private String descript;
	/**
	 * Generated DDL declares this column with the raw type number instead of the dialect's default
	 * for double; being a primitive, it reads 0 until set.
	 */
	@Column(columnDefinition = "number")
	private double areaage;
	/**
	 * Kept as free text rather than a number, so no arithmetic or range check applies to it here.
	 */
	private String fac_areaage;
	private String fac_numareaage;
	/**
	 * Primitive int, so an unset status is stored as 0; this class gives the values no meaning.
	 */
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

	/**
	 * Many cells may share one creator; the user's key is stored in create_man_ID, and the last
	 * editor goes separately in modify_man_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "modify_man_ID")
	private PmiUser modify_man;

	/**
	 * Stored in community_ID and independent of workGrid; nothing in this class checks that the
	 * community and the work grid belong to the same Street.
	 */
	@ManyToOne
	@JoinColumn(name = "community_ID")
	private Community community;

	/**
	 * Owning side of WorkGrid.cell_list: only this field decides the workGrid_ID that is written,
	 * so changing a WorkGrid's list alone does not move a cell.
	 */
	@ManyToOne
	@JoinColumn(name = "workGrid_ID")
	private WorkGrid workGrid;

	public CellGrid() {
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public double getAreaage() {
		return areaage;
	}

	public void setAreaage(double areaage) {
		this.areaage = areaage;
	}

	public String getFac_areaage() {
		return fac_areaage;
	}

	public void setFac_areaage(String fac_areaage) {
		this.fac_areaage = fac_areaage;
	}

	public String getFac_numareaage() {
		return fac_numareaage;
	}

	public void setFac_numareaage(String fac_numareaage) {
		this.fac_numareaage = fac_numareaage;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * Timestamps are marshalled to XML through TimestampAdapter; the annotation on the getter
	 * covers the whole property.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public PmiUser getModify_man() {
		return modify_man;
	}

	public void setModify_man(PmiUser modify_man) {
		this.modify_man = modify_man;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public WorkGrid getWorkGrid() {
		return workGrid;
	}

	public void setWorkGrid(WorkGrid workGrid) {
		this.workGrid = workGrid;
	}
}
