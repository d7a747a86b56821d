/*
 * Maps one row of GEO_T_STREET, tied to its District through district_ID. It holds the inverse
 * community_list of Community rows that name it in their street_ID. WorkGrid and CusWorkGrid also
 * point here by street_ID but have no list on this side. The creator and the creation time are
 * recorded, and the time is written to XML through TimestampAdapter.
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
 * 街道
 */
@javax.persistence.Entity
@Table(name = "GEO_T_STREET")
public class Street implements Entity {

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
	 * Primitive, so 0 when unset.
	 */
	private int db_status;
	private Timestamp create_time;

	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	/**
	 * Owning side of District.streets_list; set this and save to move a street to another
	 * district.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	/**
	 * Inverse side mapped by Community.street; adding to this list changes no row until the
	 * community's own street field is set.
	 */
	@OneToMany(mappedBy = "street")
	private List<Community> community_list;

	public Street() {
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

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	/**
	 * Left out of XML because every Community's getStreet points back here, and marshalling would
	 * loop.
	 */
	@XmlTransient
	public List<Community> getCommunity_list() {
		return community_list;
	}

	public void setCommunity_list(List<Community> community_list) {
		this.community_list = community_list;
	}
}
