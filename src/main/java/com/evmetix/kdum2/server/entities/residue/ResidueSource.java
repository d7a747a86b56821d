/*
 * Maps a row of RES_T_RESIDUESOURCE. It holds a name, location text, string x and y coordinates,
 * an area, remarks and bookkeeping columns, plus eager links to the creating PmiUser and to
 * District, Street and Community rows. The mapping mirrors ResidueDisposalField field for field,
 * so a change to one class usually needs the same change in the other. TransportPlan refers to a
 * source through residueSource_ID.
 */
package com.evmetix.kdum2.server.entities.residue;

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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
@Table(name = "RES_T_RESIDUESOURCE")
public class ResidueSource implements Entity {

	/**
	 * The key comes from the generator named uuid when the source is first persisted, in a column
	 * of at most 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String name;

	private String location;

	/**
	 * x and y are text, so values are stored exactly as given, with no numeric validation or range
	 * check.
	 */
	private String x;

	private String y;

	/**
	 * Area is a free string whose unit is not fixed by this class.
	 */
	private String area;

	/**
	 * Widened to 4000 characters; the other strings keep the default length of 255.
	 */
	@Column(length = 4000)
	private String remarks;

	/**
	 * Both ints default to 0 for a new source and cannot be read from a NULL column.
	 */
	private int order_num;

	private int db_status;

	private Timestamp create_date;

	/**
	 * All four links are eager many-to-one joins, so loading a source also loads its creator and
	 * its geographic rows. The three geographic keys are not checked against each other.
	 */
	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	@ManyToOne
	@JoinColumn(name = "community_ID")
	private Community community;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * TimestampAdapter governs only the XML form of create_date, not how it is stored.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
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

}
