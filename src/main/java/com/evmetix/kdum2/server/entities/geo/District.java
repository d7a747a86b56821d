/*
 * Maps one row of GEO_T_DISTRICT, which sits between City above (city_ID) and Street below.
 * streets_list is the inverse of Street.district and is kept out of XML, so marshalling a district
 * does not walk into streets that point back to it. The row also keeps a level, an order number, a
 * status, and the creator with the creation time.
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
 * 区
 */
@javax.persistence.Entity
@Table(name = "GEO_T_DISTRICT")
public class District implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;

	@Column(length = 4000)
	private String descript;
	private int dis_level;
	/**
	 * Plain int defaulting to 0; this class applies no ordering by it, so any sort has to be
	 * requested in a query.
	 */
	private int order_num;
	private int db_status;
	private Timestamp create_time;

	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "city_ID")
	private City city;

	/**
	 * Inverse side mapped by Street.district: adding a Street here is not saved, so set that
	 * street's district instead. As a collection it loads lazily by default, so reading it outside
	 * an open session can fail.
	 */
	@OneToMany(mappedBy = "district")
	private List<Street> streets_list;

	public District() {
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

	public int getDis_level() {
		return dis_level;
	}

	public void setDis_level(int dis_level) {
		this.dis_level = dis_level;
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

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	/**
	 * Excluded from JAXB output because each Street's getDistrict leads back here, and following
	 * the list would form a cycle.
	 */
	@XmlTransient
	public List<Street> getStreets_list() {
		return streets_list;
	}

	public void setStreets_list(List<Street> streets_list) {
		this.streets_list = streets_list;
	}
}
