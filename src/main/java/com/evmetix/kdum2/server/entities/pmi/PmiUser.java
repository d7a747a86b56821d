/*
 * Maps a row of PMI_T_USER: login and contact data, a group of boolean flags, status and ordering
 * numbers, and the user's place in the organisation and in a district, street and community.
 * Single links are foreign-key columns in this table, including create_user, which points to
 * another row of the same table. The three collections are owning many-to-many sides, each backed
 * by its own join table. The membership link is the only relation that cascades saves and updates.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 用户
 */
@javax.persistence.Entity
@Table(name = "PMI_T_USER")
public class PmiUser implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String user_name;
	private String login_name;
	private String login_password;
	private String nickname;
	/**
	 * sex, order_num, db_status and refresh_event_time are primitive ints: they are 0 on a new
	 * user, and a NULL in their columns cannot be loaded into them.
	 */
	private int sex;
	private String email;
	private String mobile_alias;
	private String callcenter_login_name;
	private String leader_login_name;
	private String leader_type_code;
	private int order_num;
	private int db_status;
	private int refresh_event_time;
	/**
	 * Each flag is a primitive boolean column that defaults to false. The flags are independent,
	 * and no code here stops several from being true at once.
	 */
	private boolean is_admin;
	private boolean is_appraise;
	private boolean is_bmld;
	private boolean is_dwld;
	private boolean is_online;
	private boolean is_pqy;
	private boolean is_sly;
	private boolean is_syn;
	private boolean is_zbz;
	/**
	 * streetname is a free string column kept apart from the street relation; nothing in this
	 * class copies one into the other.
	 */
	private String streetname;
	private Timestamp db_create_date;

	/**
	 * Self-reference into PMI_T_USER through create_user_ID; null on a new user until set.
	 */
	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Hibernate's SAVE_UPDATE cascade saves or updates the membership whenever the user is saved
	 * or updated through a Hibernate session. A new PmiMembership can therefore be attached
	 * without being saved first.
	 */
	@ManyToOne
	@JoinColumn(name = "membership_ID")
	@Cascade(CascadeType.SAVE_UPDATE)
	private PmiMembership membership;

	/**
	 * department is a single foreign key, separate from department_list; the two are stored
	 * independently and are not kept in step here.
	 */
	@ManyToOne
	@JoinColumn(name = "department_ID")
	private PmiDepartment department;

	/**
	 * District, Street and Community are mapped by foreign keys without cascade, so each must
	 * already be persistent when the user is flushed.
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

	/**
	 * Owning side of PMI_T_USER_DEPARTMENT; replacing or editing this set rewrites that join
	 * table's rows for this user.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_USER_DEPARTMENT", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "DEPARTMENT_ID"))
	private Set<PmiDepartment> department_list;

	/**
	 * Owning side of PMI_T_USER_ROLE. PmiRole.user_list only mirrors it, so role grants must be
	 * made here to be stored.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_USER_ROLE", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<PmiRole> role_list;

	/**
	 * Owning side of PMI_T_POSITION_USER. PmiPosition has no matching collection, so this link is
	 * read and written only from the user.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_POSITION_USER", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "POSITION_ID"))
	private Set<PmiPosition> user_in_position_list;

	public PmiUser() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getLogin_password() {
		return login_password;
	}

	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile_alias() {
		return mobile_alias;
	}

	public void setMobile_alias(String mobile_alias) {
		this.mobile_alias = mobile_alias;
	}

	public String getCallcenter_login_name() {
		return callcenter_login_name;
	}

	public void setCallcenter_login_name(String callcenter_login_name) {
		this.callcenter_login_name = callcenter_login_name;
	}

	public String getLeader_login_name() {
		return leader_login_name;
	}

	public void setLeader_login_name(String leader_login_name) {
		this.leader_login_name = leader_login_name;
	}

	public String getLeader_type_code() {
		return leader_type_code;
	}

	public void setLeader_type_code(String leader_type_code) {
		this.leader_type_code = leader_type_code;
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

	public int getRefresh_event_time() {
		return refresh_event_time;
	}

	public void setRefresh_event_time(int refresh_event_time) {
		this.refresh_event_time = refresh_event_time;
	}

	/**
	 * Uses the get prefix where the other flags use is; bean introspection still yields a property
	 * named is_admin.
	 */
	public boolean getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(boolean is_admin) {
		this.is_admin = is_admin;
	}

	public boolean isIs_appraise() {
		return is_appraise;
	}

	public void setIs_appraise(boolean is_appraise) {
		this.is_appraise = is_appraise;
	}

	public boolean isIs_bmld() {
		return is_bmld;
	}

	public void setIs_bmld(boolean is_bmld) {
		this.is_bmld = is_bmld;
	}

	public boolean isIs_dwld() {
		return is_dwld;
	}

	public void setIs_dwld(boolean is_dwld) {
		this.is_dwld = is_dwld;
	}

	public boolean isIs_online() {
		return is_online;
	}

	public void setIs_online(boolean is_online) {
		this.is_online = is_online;
	}

	public boolean isIs_pqy() {
		return is_pqy;
	}

	public void setIs_pqy(boolean is_pqy) {
		this.is_pqy = is_pqy;
	}

	public boolean isIs_sly() {
		return is_sly;
	}

	public void setIs_sly(boolean is_sly) {
		this.is_sly = is_sly;
	}

	public boolean isIs_syn() {
		return is_syn;
	}

	public void setIs_syn(boolean is_syn) {
		this.is_syn = is_syn;
	}

	public boolean isIs_zbz() {
		return is_zbz;
	}

	public void setIs_zbz(boolean is_zbz) {
		this.is_zbz = is_zbz;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	/**
	 * TimestampAdapter handles the XML conversion because JAXB cannot construct a
	 * java.sql.Timestamp directly.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDb_create_date() {
		return db_create_date;
	}

	public void setDb_create_date(Timestamp db_create_date) {
		this.db_create_date = db_create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public PmiMembership getMembership() {
		return membership;
	}

	public void setMembership(PmiMembership membership) {
		this.membership = membership;
	}

	public PmiDepartment getDepartment() {
		return department;
	}

	public void setDepartment(PmiDepartment department) {
		this.department = department;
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

	public Set<PmiDepartment> getDepartment_list() {
		return department_list;
	}

	public void setDepartment_list(Set<PmiDepartment> department_list) {
		this.department_list = department_list;
	}

	/**
	 * Returns the field itself, so callers edit the entity's own set. On a loaded user, Hibernate
	 * tracks changes to that set and flushes them to PMI_T_USER_ROLE.
	 */
	public Set<PmiRole> getRole_list() {
		return role_list;
	}

	public void setRole_list(Set<PmiRole> role_list) {
		this.role_list = role_list;
	}

	public Set<PmiPosition> getUser_in_position_list() {
		return user_in_position_list;
	}

	public void setUser_in_position_list(Set<PmiPosition> user_in_position_list) {
		this.user_in_position_list = user_in_position_list;
	}
}
