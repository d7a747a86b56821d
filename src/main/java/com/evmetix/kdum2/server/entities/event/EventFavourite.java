/*
 * Records one event saved to a user's favourites, in EVT_T_EVENT_FAVOURITE, joining an Event, an
 * EventFavouriteType and a PmiUser through three foreign-key columns. It adds two long text
 * fields, an integer flag and a creation time. All three links are many-to-one, so one event, type
 * or user can appear in many rows, and nothing here stops one user from saving the same event
 * twice.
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
 * 事件收藏
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_FAVOURITE")
public class EventFavourite implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Joined through EVENTS_ID; the field name is plural but it holds a single Event.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENTS_ID")
	private Event events;
	@ManyToOne
	@JoinColumn(name = "FAVTYPE_ID")
	private EventFavouriteType favtype;
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private PmiUser user;
	/**
	 * description and depict are separate 4000-character columns; longer text is not trimmed here,
	 * so the database decides whether the insert fails.
	 */
	@Column(length = 4000)
	private String description;
	@Column(length = 4000)
	private String depict;
	/**
	 * Stored as an int, not a boolean, so any integer is accepted; it reads 0 when never set.
	 */
	private int isfraud;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Event getEvents() {
		return events;
	}

	public void setEvents(Event events) {
		this.events = events;
	}

	public EventFavouriteType getFavtype() {
		return favtype;
	}

	public void setFavtype(EventFavouriteType favtype) {
		this.favtype = favtype;
	}

	public PmiUser getUser() {
		return user;
	}

	public void setUser(PmiUser user) {
		this.user = user;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}

	public int getIsfraud() {
		return isfraud;
	}

	public void setIsfraud(int isfraud) {
		this.isfraud = isfraud;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
