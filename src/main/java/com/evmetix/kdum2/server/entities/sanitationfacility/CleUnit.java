/*
 * Maps a row of FAC_T_CLE_UNIT keyed by unit_id. It holds names, type, address, licence, approval
 * and contact details, three integer counts, validity strings and an eager link to a District.
 * ClePerson, CleWorkCar and CleWorkFacility each point to a unit through their own join column,
 * and this class keeps no collections back to them. JPA uses field access because @Id is on a
 * field.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.District;

@javax.persistence.Entity
@Table(name = "FAC_T_CLE_UNIT")
public class CleUnit implements Entity {

	/**
	 * The key property is unit_id rather than id, so JPQL and criteria queries must name it
	 * unit_id. The uuid generator fills it on first save, in at most 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String unit_id;

	private String unit_name;

	private String unit_type;

	private String address;

	private String approval_id;

	private String approval_name;

	/**
	 * approval_time, validity and validity_to are strings, not timestamps. No date format is
	 * enforced, and comparing or sorting them is textual.
	 */
	private String approval_time;

	/**
	 * artisan_count, cat_cunt and staff_count are primitive ints: each is 0 on a new unit and
	 * cannot be loaded from a NULL column.
	 */
	private int artisan_count;

	private String business_license_id;

	/**
	 * business_scope and node are widened to 4000 characters; the other strings keep the default
	 * length of 255.
	 */
	@Column(length = 4000)
	private String business_scope;

	/**
	 * With default naming, this field name is both the column name and the property behind
	 * getCat_cunt, so renaming it changes the schema and every caller.
	 */
	private int cat_cunt;

	private String cleaning_type;

	private String corporation_name;

	private String linkman_tel;

	@Column(length = 4000)
	private String node;

	private String principal_name;

	private String sjunit;

	private int staff_count;

	private String utid;

	private String validity;

	private String validity_to;

	/**
	 * The district loads eagerly with the unit through district_ID and may be null.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getUnit_type() {
		return unit_type;
	}

	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getApproval_id() {
		return approval_id;
	}

	public void setApproval_id(String approval_id) {
		this.approval_id = approval_id;
	}

	public String getApproval_name() {
		return approval_name;
	}

	public void setApproval_name(String approval_name) {
		this.approval_name = approval_name;
	}

	public String getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(String approval_time) {
		this.approval_time = approval_time;
	}

	public int getArtisan_count() {
		return artisan_count;
	}

	public void setArtisan_count(int artisan_count) {
		this.artisan_count = artisan_count;
	}

	public String getBusiness_license_id() {
		return business_license_id;
	}

	public void setBusiness_license_id(String business_license_id) {
		this.business_license_id = business_license_id;
	}

	public String getBusiness_scope() {
		return business_scope;
	}

	public void setBusiness_scope(String business_scope) {
		this.business_scope = business_scope;
	}

	public int getCat_cunt() {
		return cat_cunt;
	}

	public void setCat_cunt(int cat_cunt) {
		this.cat_cunt = cat_cunt;
	}

	public String getCleaning_type() {
		return cleaning_type;
	}

	public void setCleaning_type(String cleaning_type) {
		this.cleaning_type = cleaning_type;
	}

	public String getCorporation_name() {
		return corporation_name;
	}

	public void setCorporation_name(String corporation_name) {
		this.corporation_name = corporation_name;
	}

	public String getLinkman_tel() {
		return linkman_tel;
	}

	public void setLinkman_tel(String linkman_tel) {
		this.linkman_tel = linkman_tel;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getPrincipal_name() {
		return principal_name;
	}

	public void setPrincipal_name(String principal_name) {
		this.principal_name = principal_name;
	}

	public String getSjunit() {
		return sjunit;
	}

	public void setSjunit(String sjunit) {
		this.sjunit = sjunit;
	}

	public int getStaff_count() {
		return staff_count;
	}

	public void setStaff_count(int staff_count) {
		this.staff_count = staff_count;
	}

	public String getUtid() {
		return utid;
	}

	public void setUtid(String utid) {
		this.utid = utid;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getValidity_to() {
		return validity_to;
	}

	public void setValidity_to(String validity_to) {
		this.validity_to = validity_to;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

}
