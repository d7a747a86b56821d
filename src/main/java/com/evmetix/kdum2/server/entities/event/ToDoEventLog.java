/*
 * Stores one change record in EVT_T_TODO_EVENT_LOG. Each row names one altered column, the text
 * before and after the change, the Event and Observer it concerns, the PmiUser who made it and the
 * time. JPA accesses the fields directly because @Id is on a field, and the accessors add only a
 * JAXB adapter on the time.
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
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 待办事件修改记录
 */
@javax.persistence.Entity
@Table(name = "EVT_T_TODO_EVENT_LOG")
public class ToDoEventLog implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "OBSERVER_ID")
	private Observer observer;
	@ManyToOne
	@JoinColumn(name = "OPERATOR_ID")
	private PmiUser operator;
	/**
	 * It is stored without a declared length, so it gets the provider's default column size,
	 * unlike the 4000-wide content fields below it.
	 */
	private String alterColumn;
	/**
	 * A value longer than 4000 characters does not fit the column, and nothing in this class
	 * shortens it first.
	 */
	@Column(length = 4000)
	private String oldContent;
	@Column(length = 4000)
	private String newContent;
	private Timestamp operateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public PmiUser getOperator() {
		return operator;
	}

	public void setOperator(PmiUser operator) {
		this.operator = operator;
	}

	public String getAlterColumn() {
		return alterColumn;
	}

	public void setAlterColumn(String alterColumn) {
		this.alterColumn = alterColumn;
	}

	public String getOldContent() {
		return oldContent;
	}

	public void setOldContent(String oldContent) {
		this.oldContent = oldContent;
	}

	public String getNewContent() {
		return newContent;
	}

	public void setNewContent(String newContent) {
		this.newContent = newContent;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Timestamp operateTime) {
		this.operateTime = operateTime;
	}
}
