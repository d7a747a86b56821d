/*
 * JPA entity for the ADV_T_ADVERTISEMENT table describing one outdoor advertisement: its
 * applicant, physical size and setting, coordinates, licence period and a group of sp fields, plus
 * links to the district, street, community and grids it lies in. Plain fields map to columns by
 * JPA default, the five location links load as many-to-one joins, and four timestamp getters pass
 * through TimestampAdapter when JAXB writes the entity. Because it implements Entity, JAXB writes
 * it empty if it meets this advertisement again inside its own graph.
 */
package com.evmetix.kdum2.server.entities.advertisement;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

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
 * 户外广告
 */
@javax.persistence.Entity
@Table(name = "ADV_T_ADVERTISEMENT")
public class Advertisement implements Entity {

	/**
	 * Filled by Hibernate's uuid generator on first save; the 36-character column bounds its
	 * length.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;

	/**
	 * Apart from the id, cotent is the only column given an explicit length, 4000, where other
	 * strings get the JPA default of 255.
	 */
	@Column(length = 4000)
	private String cotent;
	private String location;
	private String request_name;
	private String phone;
	private String address;
	private String legal_man;
	private String handling_man;
	private String business_license;
	private String advType;
	private String advUse;
	private String sitetype;
	/**
	 * Length, width and thickness are primitive floats, so an advertisement whose size was never
	 * set holds 0.0 in each.
	 */
	private float length;
	private float width;
	private float thick;
	/**
	 * advSize is stored as its own string, separate from the three numeric dimensions; nothing
	 * here derives one from the other.
	 */
	private String advSize;
	private String floor;
	private String word;
	private String light;
	private String subway;
	private String setway;
	private String streetname;
	/**
	 * Coordinates are kept as strings in two pairs, geo_x/geo_y and abs_x/abs_y, and this class
	 * does no parsing of them.
	 */
	private String geo_x;
	private String geo_y;
	private String abs_x;
	private String abs_y;
	/**
	 * Primitive int status, so a new object holds 0 until it is set.
	 */
	private int db_status;
	/**
	 * certificate_time, the two license_time fields and spTime are Timestamps whose getters carry
	 * TimestampAdapter for JAXB; Hibernate maps the fields themselves.
	 */
	private Timestamp certificate_time;
	private Timestamp license_time_begin;
	private Timestamp license_time_end;
	/**
	 * spCode, spConent, spStatu and spUser are plain strings; spUser holds text rather than a join
	 * to a user entity.
	 */
	private String spCode;
	private String spConent;
	private String spStatu;
	private String spUser;
	private Timestamp spTime;

	/**
	 * Many-to-one joins load eagerly by JPA default, so reading an advertisement also reads its
	 * district, street, community, work grid and cell grid rows.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	@ManyToOne
	@JoinColumn(name = "community_ID")
	private Community community;

	@ManyToOne
	@JoinColumn(name = "workGrid_ID")
	private WorkGrid workGrid;

	/**
	 * JoinColumn defaults to nullable, so any of these five links may be empty.
	 */
	@ManyToOne
	@JoinColumn(name = "cellGrid_ID")
	private CellGrid cellGrid;

	/**
	 * Required no-argument constructor that JPA uses when it builds an entity from a row.
	 */
	public Advertisement() {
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

	/**
	 * Accessor names follow the field name cotent exactly, so the bean property uses that spelling
	 * too.
	 */
	public String getCotent() {
		return cotent;
	}

	public void setCotent(String cotent) {
		this.cotent = cotent;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getRequest_name() {
		return request_name;
	}

	public void setRequest_name(String request_name) {
		this.request_name = request_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLegal_man() {
		return legal_man;
	}

	public void setLegal_man(String legal_man) {
		this.legal_man = legal_man;
	}

	public String getHandling_man() {
		return handling_man;
	}

	public void setHandling_man(String handling_man) {
		this.handling_man = handling_man;
	}

	public String getBusiness_license() {
		return business_license;
	}

	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}

	public String getAdvType() {
		return advType;
	}

	public void setAdvType(String advType) {
		this.advType = advType;
	}

	public String getAdvUse() {
		return advUse;
	}

	public void setAdvUse(String advUse) {
		this.advUse = advUse;
	}

	public String getSitetype() {
		return sitetype;
	}

	public void setSitetype(String sitetype) {
		this.sitetype = sitetype;
	}

	/**
	 * Returns 0.0 when no length was set.
	 */
	public float getLength() {
		return length;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getThick() {
		return thick;
	}

	public void setThick(float thick) {
		this.thick = thick;
	}

	public String getAdvSize() {
		return advSize;
	}

	public void setAdvSize(String advSize) {
		this.advSize = advSize;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getLight() {
		return light;
	}

	public void setLight(String light) {
		this.light = light;
	}

	public String getSubway() {
		return subway;
	}

	public void setSubway(String subway) {
		this.subway = subway;
	}

	public String getSetway() {
		return setway;
	}

	public void setSetway(String setway) {
		this.setway = setway;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
	}

	public String getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(String geo_y) {
		this.geo_y = geo_y;
	}

	public String getAbs_x() {
		return abs_x;
	}

	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}

	public String getAbs_y() {
		return abs_y;
	}

	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}

	public int getDb_status() {
		return db_status;
	}

	/**
	 * Stores any int; no range is checked.
	 */
	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCertificate_time() {
		return certificate_time;
	}

	public void setCertificate_time(Timestamp certificate_time) {
		this.certificate_time = certificate_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLicense_time_begin() {
		return license_time_begin;
	}

	public void setLicense_time_begin(Timestamp license_time_begin) {
		this.license_time_begin = license_time_begin;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLicense_time_end() {
		return license_time_end;
	}

	public void setLicense_time_end(Timestamp license_time_end) {
		this.license_time_end = license_time_end;
	}

	public String getSpCode() {
		return spCode;
	}

	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}

	public String getSpConent() {
		return spConent;
	}

	public void setSpConent(String spConent) {
		this.spConent = spConent;
	}

	public String getSpStatu() {
		return spStatu;
	}

	public void setSpStatu(String spStatu) {
		this.spStatu = spStatu;
	}

	public String getSpUser() {
		return spUser;
	}

	public void setSpUser(String spUser) {
		this.spUser = spUser;
	}

	/**
	 * Uses the same adapter as the licence times, applied to the sp timestamp.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSpTime() {
		return spTime;
	}

	public void setSpTime(Timestamp spTime) {
		this.spTime = spTime;
	}

	/**
	 * Returns the joined District entity itself rather than only its key, so JAXB writes the whole
	 * district into the advertisement.
	 */
	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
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

	public CellGrid getCellGrid() {
		return cellGrid;
	}

	public void setCellGrid(CellGrid cellGrid) {
		this.cellGrid = cellGrid;
	}
}
