/*
 * Stores one operation record in EVT_T_TOBE_EVENT_LOG, with free text, the acting PmiUser and the
 * time it happened. JPA reads and writes the fields directly because @Id sits on a field. The
 * getters and setters are therefore plain accessors, and the getters carry only a JAXB setting.
 */
package com.evmetix.kdum2.server.entities.event;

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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 待受理事件操作记录
 */
@javax.persistence.Entity
@Table(name = "EVT_T_TOBE_EVENT_LOG")
public class ToBeEventLog implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's "uuid" generator fills this in when the row is persisted, and the column is 36
	 * characters wide.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@Column(length = 4000)
	private String content;
	@ManyToOne
	@JoinColumn(name = "OPERATOR_ID")
	private PmiUser operator;
	private Timestamp operateTime;
	private String ajax_operateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public PmiUser getOperator() {
		return operator;
	}

	public void setOperator(PmiUser operator) {
		this.operator = operator;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Timestamp operateTime) {
		this.operateTime = operateTime;
	}

	public String getAjax_operateTime() {
		return ajax_operateTime;
	}

	public void setAjax_operateTime(String ajax_operateTime) {
		this.ajax_operateTime = ajax_operateTime;
	}
}
