/*
 * Maps one rectification item of a supervision order to GAS_T_SUPRESULT, linked to its GasSecSup
 * through GASSUP_ID, so one order can have many items. itemContent, itemRequest and puniRequest
 * are text columns of up to 4000 characters each. Completion is tracked by is_finish and
 * finish_time, which the class does not keep in step: setting one leaves the other unchanged.
 */
package com.evmetix.kdum2.server.entities.gas.sup;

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
 * 燃气督办整改项
 */
@javax.persistence.Entity
@Table(name = "GAS_T_SUPRESULT")
public class GasSupResult implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "GASSUP_ID")
	private GasSecSup gasSup;
	@Column(length = 4000)
	private String itemContent;
	@Column(length = 4000)
	private String itemRequest;
	@Column(length = 4000)
	private String puniRequest;
	/**
	 * Primitive boolean, so a new item is false until setIs_finish(true) is called.
	 */
	private boolean is_finish;
	private Timestamp finish_time;
	/**
	 * request_time and finish_time are set independently; nothing checks whether finishing falls
	 * before or after the requested time.
	 */
	private Timestamp request_time;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasSecSup getGasSup() {
		return gasSup;
	}

	public void setGasSup(GasSecSup gasSup) {
		this.gasSup = gasSup;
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

	/**
	 * The getter is named isIs_finish, so JavaBeans tools and JAXB see a property called
	 * is_finish.
	 */
	public boolean isIs_finish() {
		return is_finish;
	}

	public void setIs_finish(boolean is_finish) {
		this.is_finish = is_finish;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRequest_time() {
		return request_time;
	}

	public void setRequest_time(Timestamp request_time) {
		this.request_time = request_time;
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
