/*
 * Maps an address-book contact to SMS_T_ADDRESS_BOOK: contact details held as plain strings, a
 * sort number, the PmiUser who created it and the SmsAddressGroup it belongs to. Hibernate
 * accesses the fields directly, so the accessors carry no logic and column names follow the field
 * names.
 */
package com.evmetix.kdum2.server.entities.sms;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 短信通讯录
 */
@javax.persistence.Entity
@Table(name = "SMS_T_ADDRESS_BOOK")
public class SmsAddressBook implements Entity {

	/**
	 * Filled by Hibernate's uuid generator on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The contact fields are unvalidated strings of the default length; mobile is only stored
	 * here, not checked or normalised.
	 */
	private String name;
	private String mobile;
	private String email;
	private String phone;
	private String fax;
	private String address;
	private String company;
	private String department;

	/**
	 * Backticks make Hibernate quote this column name in generated SQL, so it does not collide
	 * with the SQL keyword POSITION.
	 */
	@Column(name = "`POSITION`")
	private String position;

	@Column(length = 4000)
	private String description;
	/**
	 * Primitive, so an unset order defaults to 0; nothing here keeps order numbers unique within a
	 * group.
	 */
	private int order_num;

	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	/**
	 * Eagerly fetched by JPA default; null means no group is linked.
	 */
	@ManyToOne
	@JoinColumn(name = "address_group_ID")
	private SmsAddressGroup address_group;

	/**
	 * Hibernate uses this no-argument constructor to create instances when loading rows.
	 */
	public SmsAddressBook() {
	}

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public SmsAddressGroup getAddress_group() {
		return address_group;
	}

	public void setAddress_group(SmsAddressGroup address_group) {
		this.address_group = address_group;
	}
}
