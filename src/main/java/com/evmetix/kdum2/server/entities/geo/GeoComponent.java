/*
 * Maps one row of GEO_T_COMPONENT, a located object with codes, class names, an address,
 * department codes and names, a material, status fields and two coordinate pairs. Its district,
 * street and community are plain strings rather than links to the District, Street and Community
 * entities, so nothing keeps them in step with those tables. The one real many-to-one link is
 * smallclass, stored in smallclass_ID next to the bigclassname and smallclassname text. Attached
 * files come through annexes, a many-to-many set that this class owns through the
 * COMPONENT_T_ANNEXE join table.
 */
package com.evmetix.kdum2.server.entities.geo;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 部件
 */
@javax.persistence.Entity
@Table(name = "GEO_T_COMPONENT")
public class GeoComponent implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String objcode;
	private String objname;
	/**
	 * objstate, datasource and bj_status are primitive ints, so each is 0 until set; this class
	 * gives their values no meaning.
	 */
	private int objstate;
	private String bgcode;
	private String bigclassname;
	private String smallclassname;

	/**
	 * Stored in smallclass_ID; the smallclassname and bigclassname strings are separate columns
	 * and are not refreshed when this link changes.
	 */
	@ManyToOne
	@JoinColumn(name = "smallclass_ID")
	private EventSmallClass smallclass;
	private String address;

	/**
	 * Up to 4000 characters, unlike the other strings here, which use the default length.
	 */
	@Column(length = 4000)
	private String descript;
	/**
	 * Free text rather than a foreign key, so renaming a District leaves existing components
	 * unchanged.
	 */
	private String district;
	private String street;
	private String community;
	/**
	 * Three department slots, each a code with a matching name in deptname1 to deptname3; the
	 * pairs are stored independently, and nothing here ties a code to its name.
	 */
	private String deptcode1;
	private String deptcode2;
	private String deptcode3;
	private String deptname1;
	private String deptname2;
	private String deptname3;
	private String material;
	private int datasource;
	private int bj_status;
	/**
	 * Both the map coordinates and longitude and latitude are Strings; this class parses,
	 * format-checks and range-checks none of them.
	 */
	private String map_x;
	private String map_y;
	private String longitude;
	private String latitude;

	/**
	 * Owning side: the join table COMPONENT_T_ANNEXE gets one row per (COMPONENT_ID, ANNEXE_ID)
	 * pair, written from this set. UMComponentAnnexe has no equals override and no back-reference,
	 * so the Set tells annexes apart by object identity.
	 */
	@ManyToMany
	@JoinTable(name = "COMPONENT_T_ANNEXE", joinColumns = @JoinColumn(name = "COMPONENT_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMComponentAnnexe> annexes;

	public GeoComponent() {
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

	public String getObjcode() {
		return objcode;
	}

	public void setObjcode(String objcode) {
		this.objcode = objcode;
	}

	public String getObjname() {
		return objname;
	}

	public void setObjname(String objname) {
		this.objname = objname;
	}

	public int getObjstate() {
		return objstate;
	}

	public void setObjstate(int objstate) {
		this.objstate = objstate;
	}

	public String getBgcode() {
		return bgcode;
	}

	public void setBgcode(String bgcode) {
		this.bgcode = bgcode;
	}

	public String getBigclassname() {
		return bigclassname;
	}

	public void setBigclassname(String bigclassname) {
		this.bigclassname = bigclassname;
	}

	public String getSmallclassname() {
		return smallclassname;
	}

	public void setSmallclassname(String smallclassname) {
		this.smallclassname = smallclassname;
	}

	public EventSmallClass getSmallclass() {
		return smallclass;
	}

	public void setSmallclass(EventSmallClass smallclass) {
		this.smallclass = smallclass;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getDeptcode1() {
		return deptcode1;
	}

	public void setDeptcode1(String deptcode1) {
		this.deptcode1 = deptcode1;
	}

	public String getDeptcode2() {
		return deptcode2;
	}

	public void setDeptcode2(String deptcode2) {
		this.deptcode2 = deptcode2;
	}

	public String getDeptcode3() {
		return deptcode3;
	}

	public void setDeptcode3(String deptcode3) {
		this.deptcode3 = deptcode3;
	}

	public String getDeptname1() {
		return deptname1;
	}

	public void setDeptname1(String deptname1) {
		this.deptname1 = deptname1;
	}

	public String getDeptname2() {
		return deptname2;
	}

	public void setDeptname2(String deptname2) {
		this.deptname2 = deptname2;
	}

	public String getDeptname3() {
		return deptname3;
	}

	public void setDeptname3(String deptname3) {
		this.deptname3 = deptname3;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public int getDatasource() {
		return datasource;
	}

	public void setDatasource(int datasource) {
		this.datasource = datasource;
	}

	public int getBj_status() {
		return bj_status;
	}

	public void setBj_status(int bj_status) {
		this.bj_status = bj_status;
	}

	public String getMap_x() {
		return map_x;
	}

	public void setMap_x(String map_x) {
		this.map_x = map_x;
	}

	public String getMap_y() {
		return map_y;
	}

	public void setMap_y(String map_y) {
		this.map_y = map_y;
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

	public Set<UMComponentAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMComponentAnnexe> annexes) {
		this.annexes = annexes;
	}
}
