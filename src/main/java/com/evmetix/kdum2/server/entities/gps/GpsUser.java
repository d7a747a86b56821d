/*
 * Maps a user of the GPS module to GPS_T_USER, with login fields, contact details, integer role
 * and status codes, a GpsDepartment, and the set of GpsEquipment the user is linked to. The
 * equipment links live in the join table GPS_T_USER_EQUIPMENT, whose USER_ID and EQUIPMENT_ID
 * columns point at this row and at each equipment row. This side owns that table, so changes made
 * to equipment_list are what update it.
 */
package com.evmetix.kdum2.server.entities.gps;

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

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_USER")
public class GpsUser implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String user_name;

	private String login_name;

	private String login_password;

	/**
	 * role, db_status and order_num are plain ints that are 0 on a new instance; their meanings
	 * are not defined here.
	 */
	private int role;

	private int db_status;

	private int order_num;

	private String tel;

	private String email;

	private String description;

	/**
	 * The department is a foreign key in department_ID with no cascade, so the GpsDepartment must
	 * already be saved.
	 */
	@ManyToOne
	@JoinColumn(name = "department_ID")
	private GpsDepartment department;

	/**
	 * ManyToMany loads lazily by JPA default, so in Hibernate reading the set after its session
	 * has closed can throw LazyInitializationException; the field stays null, not empty, until a
	 * set is assigned or loaded.
	 */
	@ManyToMany
	@JoinTable(name = "GPS_T_USER_EQUIPMENT", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "EQUIPMENT_ID"))
	private Set<GpsEquipment> equipment_list;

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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public GpsDepartment getDepartment() {
		return department;
	}

	public void setDepartment(GpsDepartment department) {
		this.department = department;
	}

	public Set<GpsEquipment> getEquipment_list() {
		return equipment_list;
	}

	/**
	 * Assigning a new set replaces this user's rows in GPS_T_USER_EQUIPMENT when the change is
	 * flushed.
	 */
	public void setEquipment_list(Set<GpsEquipment> equipment_list) {
		this.equipment_list = equipment_list;
	}

}
