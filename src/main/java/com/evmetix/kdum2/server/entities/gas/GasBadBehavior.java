/*
 * Stores one incident against a gas company in GAS_T_BADBEHAVIOR. An incident records when and
 * where it happened, its source, two warning flags, the behavior text and its basis, a type, a
 * review status and a db_status. Reviews live in GasBadApproval rows that point back to it, and
 * this class holds no collection of them, so finding an incident's reviews needs a query on that
 * table. JPA reads the fields directly because @Id is on a field.
 */
package com.evmetix.kdum2.server.entities.gas;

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
import com.evmetix.kdum2.server.entities.geo.District;

/**
 * 燃气企业不良行为
 */
@javax.persistence.Entity
@Table(name = "GAS_T_BADBEHAVIOR")
public class GasBadBehavior implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The field is typed as the GasCompany root, so under single-table inheritance it loads a
	 * GasApplCompany when the referenced row is of that subtype. It is fetched eagerly by default,
	 * as is district.
	 */
	@ManyToOne
	@JoinColumn(name = "GASCOMPANY_ID")
	private GasCompany gasCompany;
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	private Timestamp badBehav_time;
	private String badBehav_address;
	private String case_resource;
	/**
	 * The two booleans are independent, and nothing stops both being true or both false. New rows
	 * start with both false.
	 */
	private boolean direct_warning;
	private boolean general_warning;
	/**
	 * Both long text fields are capped at 4000 characters by their column definition.
	 */
	@Column(length = 4000)
	private String badvehavior;
	@Column(length = 4000)
	private String accordingto;
	/**
	 * app_status is stored separately from the GasBadApproval rows. No code here derives it from
	 * them, so it changes only when set directly.
	 */
	private int app_status;
	private int bad_type;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasCompany getGasCompany() {
		return gasCompany;
	}

	public void setGasCompany(GasCompany gasCompany) {
		this.gasCompany = gasCompany;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBadBehav_time() {
		return badBehav_time;
	}

	public void setBadBehav_time(Timestamp badBehav_time) {
		this.badBehav_time = badBehav_time;
	}

	public String getBadBehav_address() {
		return badBehav_address;
	}

	public void setBadBehav_address(String badBehav_address) {
		this.badBehav_address = badBehav_address;
	}

	public String getCase_resource() {
		return case_resource;
	}

	public void setCase_resource(String case_resource) {
		this.case_resource = case_resource;
	}

	public boolean isDirect_warning() {
		return direct_warning;
	}

	public void setDirect_warning(boolean direct_warning) {
		this.direct_warning = direct_warning;
	}

	public boolean isGeneral_warning() {
		return general_warning;
	}

	public void setGeneral_warning(boolean general_warning) {
		this.general_warning = general_warning;
	}

	public String getBadvehavior() {
		return badvehavior;
	}

	public void setBadvehavior(String badvehavior) {
		this.badvehavior = badvehavior;
	}

	public String getAccordingto() {
		return accordingto;
	}

	public void setAccordingto(String accordingto) {
		this.accordingto = accordingto;
	}

	public int getApp_status() {
		return app_status;
	}

	public void setApp_status(int app_status) {
		this.app_status = app_status;
	}

	public int getBad_type() {
		return bad_type;
	}

	public void setBad_type(int bad_type) {
		this.bad_type = bad_type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
