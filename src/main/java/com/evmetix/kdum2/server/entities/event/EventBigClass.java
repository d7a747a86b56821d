/*
 * Maps one row of EVT_T_EVENT_BIG_CLASS to a JPA entity holding a code, a name, a bigtype value, a
 * sort number and a status. Event refers to it through EVENTBIGCLASS_ID. The class has no logic;
 * sorting by order_num or filtering by db_status is left to queries.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 事件大类
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_BIG_CLASS")
public class EventBigClass implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	/**
	 * Unlike Event.bigtype, this column has no columnDefinition default; the two values are not
	 * kept in sync by either class.
	 */
	private int bigtype;
	private int order_num;
	private int db_status;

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

	public int getBigtype() {
		return bigtype;
	}

	public void setBigtype(int bigtype) {
		this.bigtype = bigtype;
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
}
