/*
 * Maps one row of GEO_T_WORKGRID, a grid under one Street (street_ID) that groups CellGrid rows
 * through the inverse cell_list. It stores area figures, a grid type, an inspection level and
 * frequency, population counts, a report base and a site count, along with the creator and
 * modifier users and times. cell_list is hidden from XML because each CellGrid's getWorkGrid leads
 * back here. Every number is a primitive, so unset values persist as 0.
 */
package com.evmetix.kdum2.server.entities.geo;

import javax.xml.bind.annotation.XmlTransient;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 工作网格
 */
@javax.persistence.Entity
@Table(name = "GEO_T_WORKGRID")
public class WorkGrid implements Entity {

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
	 * The column type is forced to number in DDL, as in CellGrid; area_base below gets the
	 * dialect's default for double.
	 */
	@Column(columnDefinition = "number")
	private double areaage;
	private double area_base;
	/**
	 * gridtype, inspectLevel and inspectFrequency are raw ints; this class defines no allowed
	 * values or units for them.
	 */
	private int gridtype;
	private int inspectLevel;
	private int inspectFrequency;
	private int local_population;
	private int otherp_opulation;
	/**
	 * Stored as given and not computed from local_population and otherp_opulation, so all three
	 * need updating together.
	 */
	private int total_population;
	private int report_base;
	private int site_num;
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

	/**
	 * The creator and the last modifier are separate links, stored in create_man_ID and
	 * modify_man_ID, and may be the same user.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "modify_man_ID")
	private PmiUser modify_man;

	/**
	 * Owning side of the street link; Street keeps no list of its work grids, so finding them
	 * means querying street_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	/**
	 * Inverse of CellGrid.workGrid: the list is read from the cells' workGrid_ID, and changes made
	 * only to this list are not saved.
	 */
	@OneToMany(mappedBy = "workGrid")
	private List<CellGrid> cell_list;

	public WorkGrid() {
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

	public double getArea_base() {
		return area_base;
	}

	public void setArea_base(double area_base) {
		this.area_base = area_base;
	}

	public int getGridtype() {
		return gridtype;
	}

	public void setGridtype(int gridtype) {
		this.gridtype = gridtype;
	}

	public int getInspectLevel() {
		return inspectLevel;
	}

	public void setInspectLevel(int inspectLevel) {
		this.inspectLevel = inspectLevel;
	}

	public int getInspectFrequency() {
		return inspectFrequency;
	}

	public void setInspectFrequency(int inspectFrequency) {
		this.inspectFrequency = inspectFrequency;
	}

	public int getLocal_population() {
		return local_population;
	}

	public void setLocal_population(int local_population) {
		this.local_population = local_population;
	}

	public int getOtherp_opulation() {
		return otherp_opulation;
	}

	public void setOtherp_opulation(int otherp_opulation) {
		this.otherp_opulation = otherp_opulation;
	}

	public int getTotal_population() {
		return total_population;
	}

	public void setTotal_population(int total_population) {
		this.total_population = total_population;
	}

	public int getReport_base() {
		return report_base;
	}

	public void setReport_base(int report_base) {
		this.report_base = report_base;
	}

	public int getSite_num() {
		return site_num;
	}

	public void setSite_num(int site_num) {
		this.site_num = site_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * Both timestamps go through TimestampAdapter in XML; modify_time changes only through
	 * setModify_time, and nothing here updates it on edits.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getModify_man() {
		return modify_man;
	}

	public void setModify_man(PmiUser modify_man) {
		this.modify_man = modify_man;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}

	/**
	 * Hidden from XML to avoid the loop from CellGrid to WorkGrid and back to CellGrid.
	 */
	@XmlTransient
	public List<CellGrid> getCell_list() {
		return cell_list;
	}

	public void setCell_list(List<CellGrid> cell_list) {
		this.cell_list = cell_list;
	}
}
