/*
 * Persists one input item of a PmiForm in PMI_T_FORMINPUT, with a name, a type code, a value
 * string, a selection flag, ordering, status and creation data. Each item points to its form
 * through form_ID and to the creating PmiUser through create_user_ID. The form holds no list back,
 * so the link can be followed only from the item side.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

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

/**
 * 表单输入项
 */
@javax.persistence.Entity
@Table(name = "PMI_T_FORMINPUT")
public class PmiFormInput implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String name;
	/**
	 * Bare int code with no range check here; a new item starts at 0.
	 */
	private int type;
	/**
	 * The default string length of 255 applies here, unlike the description fields of other
	 * entities, which are widened to 4000.
	 */
	private String value;
	private boolean isselect;
	/**
	 * Primitive int, so items saved without an order all share 0.
	 */
	private int order_num;
	private int db_status;
	private Timestamp db_create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Eager with no cascade, so the PmiForm must already be saved; a null form leaves form_ID
	 * empty.
	 */
	@ManyToOne
	@JoinColumn(name = "form_ID")
	private PmiForm form;

	public PmiFormInput() {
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isIsselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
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

	public PmiForm getForm() {
		return form;
	}

	public void setForm(PmiForm form) {
		this.form = form;
	}
}
