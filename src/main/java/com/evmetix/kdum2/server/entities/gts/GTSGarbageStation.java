/*
 * Maps a garbage station to GTS_T_GARBAGE_STATION: code, name and location text, coordinates,
 * capacity and actual total, the name and phone of a responsible person, state, type and db_status
 * codes, a note and a creation time. It links by foreign key to a District, Street, Community and
 * CleUnit, and GTSCarWorkWeightRecord points to it through station_ID. Besides the no-argument
 * constructor JPA needs, a second constructor builds a station with only its id and name.
 */
package com.evmetix.kdum2.server.entities.gts;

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
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

@javax.persistence.Entity
@Table(name = "GTS_T_GARBAGE_STATION")
public class GTSGarbageStation implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String code;

	private String name;

	private String location;

	/**
	 * longitude and latitude are strings here, unlike the double coordinates in GpsRealtimeCoord
	 * and GpsTrack, so callers must parse them before any numeric use.
	 */
	private String longitude;

	private String latitude;

	/**
	 * capacity and actualtotal are separate ints that both start at 0, and the entity does not
	 * keep actualtotal within capacity.
	 */
	private int capacity;

	private int actualtotal;

	private String responsibleName;

	private String responsiblePhone;

	private int station_state;

	private int station_type;

	private int db_status;

	@Column(length = 4000)
	private String note;

	@Column(name = "CREATE_TIME")
	private Timestamp createTime;

	/**
	 * Each of the four relations is a foreign key that is nullable by default, loads eagerly under
	 * the JPA ManyToOne default and has no cascade, so the referenced rows must already be saved.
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
	@JoinColumn(name = "unit_ID")
	private CleUnit unit;

	/**
	 * Needed because declaring the two-argument constructor removes Java's implicit one, and JPA
	 * needs a no-argument constructor to build instances when it loads rows.
	 */
	public GTSGarbageStation() {
	}

	/**
	 * Fills only id and name; every other field stays null or 0, so such an instance does not
	 * carry the station's other stored values.
	 */
	public GTSGarbageStation(String id, String name) {
		this.id = id;
		this.name = name;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public int getActualtotal() {
		return actualtotal;
	}

	public void setActualtotal(int actualtotal) {
		this.actualtotal = actualtotal;
	}

	public String getResponsibleName() {
		return responsibleName;
	}

	public void setResponsibleName(String responsibleName) {
		this.responsibleName = responsibleName;
	}

	public String getResponsiblePhone() {
		return responsiblePhone;
	}

	public void setResponsiblePhone(String responsiblePhone) {
		this.responsiblePhone = responsiblePhone;
	}

	public int getStation_state() {
		return station_state;
	}

	public void setStation_state(int station_state) {
		this.station_state = station_state;
	}

	public int getStation_type() {
		return station_type;
	}

	public void setStation_type(int station_type) {
		this.station_type = station_type;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * JAXB converts createTime through TimestampAdapter when marshalling, and the persisted column
	 * is CREATE_TIME.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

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

	public CleUnit getUnit() {
		return unit;
	}

	public void setUnit(CleUnit unit) {
		this.unit = unit;
	}

}
