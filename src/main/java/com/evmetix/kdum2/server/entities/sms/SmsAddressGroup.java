/*
 * Maps an SMS address-book group to SMS_T_ADDRESS_GROUP with a name, description, sort number,
 * creating PmiUser and an optional parent group, so groups can nest through the parent link.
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
 * 短信通讯录分组
 */
@javax.persistence.Entity
@Table(name = "SMS_T_ADDRESS_GROUP")
public class SmsAddressGroup implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String name;

	@Column(length = 4000)
	private String description;
	/**
	 * Defaults to 0 when unset; ordering among groups is left to callers.
	 */
	private int order_num;

	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	/**
	 * Self-reference: a null parent marks a top-level group, and each parent is fetched eagerly,
	 * so reading one group pulls in its whole chain of ancestors.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_ID")
	private SmsAddressGroup parent;

	/**
	 * Needed by Hibernate to instantiate rows.
	 */
	public SmsAddressGroup() {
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

	public SmsAddressGroup getParent() {
		return parent;
	}

	public void setParent(SmsAddressGroup parent) {
		this.parent = parent;
	}
}
