/*
 * Stores one check item in GAS_T_CHEITEM, with a name, content, requirement and penalty text, a
 * level, an order number, a creation time and a db_status. Each item can point to another
 * GasCheItem through GASITEM_ID, so the items form a tree of parent links. JPA accesses the fields
 * directly because @Id is on a field.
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

/**
 * 燃气安全检查项
 */
@javax.persistence.Entity
@Table(name = "GAS_T_CHEITEM")
public class GasCheItem implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * This self-reference is fetched eagerly by default, so loading one item also loads every item
	 * up its chain of gasItem links. Nothing here prevents an item from pointing to itself or from
	 * forming a cycle.
	 */
	@ManyToOne
	@JoinColumn(name = "GASITEM_ID")
	private GasCheItem gasItem;
	private String itemName;
	@Column(length = 4000)
	private String itemContent;
	@Column(length = 4000)
	private String itemRequest;
	@Column(length = 4000)
	private String puniRequest;
	/**
	 * itemLevel is stored apart from the gasItem chain and is not computed from its depth, so the
	 * two agree only if callers keep them in line. order_num is likewise just a stored int.
	 */
	private int itemLevel;
	private int order_num;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasCheItem getGasItem() {
		return gasItem;
	}

	public void setGasItem(GasCheItem gasItem) {
		this.gasItem = gasItem;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public String getItemRequest() {
		return itemRequest;
	}

	public void setItemRequest(String itemRequest) {
		this.itemRequest = itemRequest;
	}

	public String getPuniRequest() {
		return puniRequest;
	}

	public void setPuniRequest(String puniRequest) {
		this.puniRequest = puniRequest;
	}

	public int getItemLevel() {
		return itemLevel;
	}

	public void setItemLevel(int itemLevel) {
		this.itemLevel = itemLevel;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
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
