/*
 * Maps one row of GEO_T_COMMUNITY, the level below Street. street_ID links it to its parent, and
 * CellGrid rows point back here through community_ID. Street's community_list is the inverse of
 * the street field below, so a community joins or leaves a street only when that field changes.
 * Besides the creator and the creation time, it holds area, green area, road length and three
 * population counts as independent stored numbers.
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
 * 社区
 */
@javax.persistence.Entity
@Table(name = "GEO_T_COMMUNITY")
public class Community implements Entity {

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
	 * No columnDefinition is given, unlike CellGrid and WorkGrid, so the column type follows the
	 * dialect's mapping of double.
	 */
	private double areaage;
	private double green_area;
	private double road_length;
	private int local_population;
	private int otherp_opulation;
	/**
	 * Stored as given; this class does not derive it from local_population and otherp_opulation,
	 * so the three stay consistent only if callers set them together.
	 */
	private int total_population;
	private int db_status;
	private Timestamp create_time;

	/**
	 * The key of the creating PmiUser goes in create_man_ID; there is no modifier link here,
	 * unlike CellGrid.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	/**
	 * Owning side of Street.community_list; the street_ID column is written from this field alone.
	 */
	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	public Community() {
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

	public double getGreen_area() {
		return green_area;
	}

	public void setGreen_area(double green_area) {
		this.green_area = green_area;
	}

	public double getRoad_length() {
		return road_length;
	}

	public void setRoad_length(double road_length) {
		this.road_length = road_length;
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

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * Creation time is marshalled to XML through TimestampAdapter.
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

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}
}
