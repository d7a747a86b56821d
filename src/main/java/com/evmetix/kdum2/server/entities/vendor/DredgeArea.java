/*
 * Maps each row of VDR_T_DREDGE_AREA to one large mutable bean of codes, contact strings, counts,
 * long text columns, Timestamps and flags. Five columns are foreign keys, to District, Street,
 * Community, PmiUser and WorkTache. All five are @ManyToOne with JPA's default eager fetch, so
 * loading one area also loads every one of them. Hibernate reads the fields directly because @Id
 * is on a field, while JAXB goes through the getters and converts every Timestamp with
 * TimestampAdapter. Booth rows point here through DREDGE_AREA_ID, but this side holds no
 * collection of them.
 */
package com.evmetix.kdum2.server.entities.vendor;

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
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 疏导区
 */
@javax.persistence.Entity
@Table(name = "VDR_T_DREDGE_AREA")
public class DredgeArea implements Entity {

	/**
	 * Assigned by Hibernate's "uuid" generator on first save; Booth.dredge_area joins on this
	 * value.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String dredge_code;
	private String name;
	/**
	 * District, street and community are separate nullable foreign keys; nothing here checks that
	 * the street lies in the district or the community in the street.
	 */
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	@ManyToOne
	@JoinColumn(name = "STREET_ID")
	private Street street;
	@ManyToOne
	@JoinColumn(name = "COMMUNITY_ID")
	private Community community;
	private String address;
	/**
	 * street_type is an int code, and category and forbid_type are free strings; this mapping
	 * restricts none of them to a set of values.
	 */
	private int street_type;
	private String category;
	private String forbid_type;
	/**
	 * A float keeps about seven significant digits, so 1234567.89 is held as 1234567.875.
	 */
	private float area;
	/**
	 * booth_num and unused_num are stored as given; nothing here derives them from Booth rows or
	 * keeps unused_num at or below booth_num.
	 */
	private int booth_num;
	private int unused_num;
	/**
	 * start_time and end_time may be null and are not ordered by this class; the getters return
	 * the stored Timestamp itself, so changing that object changes the entity.
	 */
	private Timestamp start_time;
	private Timestamp end_time;
	/**
	 * Plain strings rather than times, so whatever text is set is stored without parsing.
	 */
	private String work_time;
	private String clean_time;
	private String department;
	private String manager;
	private String manager_address;
	private String manager_telephone;
	private String telephone;
	private String complain_telephone;
	/**
	 * These four 4000-character columns take text longer than JPA's default of 255. polygon,
	 * change_polygon and change_point are kept as strings rather than geometry types, so any
	 * parsing happens outside this class.
	 */
	@Column(length = 4000)
	private String description;
	@Column(length = 4000)
	private String polygon;
	@Column(length = 4000)
	private String change_polygon;
	@Column(length = 4000)
	private String change_point;
	private String um_condition;
	/**
	 * A nullable link to a PmiUser; apply_time and last_time beside it are independent Timestamps.
	 */
	@ManyToOne
	@JoinColumn(name = "APPLICATOR_ID")
	private PmiUser applicator;
	private Timestamp apply_time;
	private Timestamp last_time;
	/**
	 * An int code rather than an enum, so any integer is accepted and a new object holds 0.
	 */
	private int area_status;
	/**
	 * The WorkTache behind CWORKTACHE_ID, fetched eagerly with the other references.
	 */
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID")
	private WorkTache cworktache;
	/**
	 * One string of up to 4000 characters rather than a relation to user rows.
	 */
	@Column(length = 4000)
	private String prossors;
	/**
	 * An int rather than a boolean, so values other than 0 and 1 are stored as given.
	 */
	private int islock;
	// a number in the table, as DredgeAreaServiceImpl.updateDaPbVersion reads and raises it
	@Column(columnDefinition = "number")
	private String version;
	private String public_version;
	private int public_type;
	/**
	 * Independent of start_time and end_time, and either may be null.
	 */
	private Timestamp public_start_time;
	private Timestamp public_end_time;
	/**
	 * Four primitive flags that are false on a new object; a NULL in their columns cannot be
	 * loaded into them.
	 */
	private boolean is_agree_public;
	private boolean is_send_public;
	private boolean is_end_public;
	private boolean is_shoudong;
	/**
	 * Set separately from is_shoudong; nothing here clears it when the flag is false.
	 */
	private Timestamp shoudong_date;
	/**
	 * update_flag is primitive, while db_status is an Integer, so only db_status can be left null.
	 */
	private boolean update_flag;
	private Integer db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDredge_code() {
		return dredge_code;
	}

	public void setDredge_code(String dredge_code) {
		this.dredge_code = dredge_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStreet_type() {
		return street_type;
	}

	public void setStreet_type(int street_type) {
		this.street_type = street_type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getForbid_type() {
		return forbid_type;
	}

	public void setForbid_type(String forbid_type) {
		this.forbid_type = forbid_type;
	}

	public float getArea() {
		return area;
	}

	public void setArea(float area) {
		this.area = area;
	}

	public int getBooth_num() {
		return booth_num;
	}

	public void setBooth_num(int booth_num) {
		this.booth_num = booth_num;
	}

	public int getUnused_num() {
		return unused_num;
	}

	public void setUnused_num(int unused_num) {
		this.unused_num = unused_num;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Timestamp end_time) {
		this.end_time = end_time;
	}

	public String getWork_time() {
		return work_time;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	public String getClean_time() {
		return clean_time;
	}

	public void setClean_time(String clean_time) {
		this.clean_time = clean_time;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getManager_address() {
		return manager_address;
	}

	public void setManager_address(String manager_address) {
		this.manager_address = manager_address;
	}

	public String getManager_telephone() {
		return manager_telephone;
	}

	public void setManager_telephone(String manager_telephone) {
		this.manager_telephone = manager_telephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getComplain_telephone() {
		return complain_telephone;
	}

	public void setComplain_telephone(String complain_telephone) {
		this.complain_telephone = complain_telephone;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPolygon() {
		return polygon;
	}

	public void setPolygon(String polygon) {
		this.polygon = polygon;
	}

	public String getChange_polygon() {
		return change_polygon;
	}

	public void setChange_polygon(String change_polygon) {
		this.change_polygon = change_polygon;
	}

	public String getChange_point() {
		return change_point;
	}

	public void setChange_point(String change_point) {
		this.change_point = change_point;
	}

	public String getUm_condition() {
		return um_condition;
	}

	public void setUm_condition(String um_condition) {
		this.um_condition = um_condition;
	}

	public PmiUser getApplicator() {
		return applicator;
	}

	public void setApplicator(PmiUser applicator) {
		this.applicator = applicator;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApply_time() {
		return apply_time;
	}

	public void setApply_time(Timestamp apply_time) {
		this.apply_time = apply_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLast_time() {
		return last_time;
	}

	public void setLast_time(Timestamp last_time) {
		this.last_time = last_time;
	}

	public int getArea_status() {
		return area_status;
	}

	public void setArea_status(int area_status) {
		this.area_status = area_status;
	}

	public WorkTache getCworktache() {
		return cworktache;
	}

	public void setCworktache(WorkTache cworktache) {
		this.cworktache = cworktache;
	}

	public String getProssors() {
		return prossors;
	}

	public void setProssors(String prossors) {
		this.prossors = prossors;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPublic_version() {
		return public_version;
	}

	public void setPublic_version(String public_version) {
		this.public_version = public_version;
	}

	public int getPublic_type() {
		return public_type;
	}

	public void setPublic_type(int public_type) {
		this.public_type = public_type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPublic_start_time() {
		return public_start_time;
	}

	public void setPublic_start_time(Timestamp public_start_time) {
		this.public_start_time = public_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPublic_end_time() {
		return public_end_time;
	}

	public void setPublic_end_time(Timestamp public_end_time) {
		this.public_end_time = public_end_time;
	}

	public boolean isIs_agree_public() {
		return is_agree_public;
	}

	public void setIs_agree_public(boolean is_agree_public) {
		this.is_agree_public = is_agree_public;
	}

	public boolean isIs_send_public() {
		return is_send_public;
	}

	public void setIs_send_public(boolean is_send_public) {
		this.is_send_public = is_send_public;
	}

	public boolean isIs_end_public() {
		return is_end_public;
	}

	public void setIs_end_public(boolean is_end_public) {
		this.is_end_public = is_end_public;
	}

	public boolean isIs_shoudong() {
		return is_shoudong;
	}

	public void setIs_shoudong(boolean is_shoudong) {
		this.is_shoudong = is_shoudong;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getShoudong_date() {
		return shoudong_date;
	}

	public void setShoudong_date(Timestamp shoudong_date) {
		this.shoudong_date = shoudong_date;
	}

	public boolean isUpdate_flag() {
		return update_flag;
	}

	public void setUpdate_flag(boolean update_flag) {
		this.update_flag = update_flag;
	}

	public Integer getDb_status() {
		return db_status;
	}

	public void setDb_status(Integer db_status) {
		this.db_status = db_status;
	}
}
