/*
 * Maps one row of EVT_T_APPEND_CONTENT to a JPA entity that adds text and attachments to an
 * existing Event after it was created. Each row points to its event by EVENT_ID, and Event holds
 * no collection of these rows, so they are found by querying on the event. Attachments are linked
 * through the join table EVT_T_APPEND_ANNEXES.
 */
package com.evmetix.kdum2.server.entities.event;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 事件追加内容
 */
@javax.persistence.Entity
@Table(name = "EVT_T_APPEND_CONTENT")
public class EventAppendContent implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	/**
	 * The observer and the user are both optional many-to-one keys, and the mapping does not
	 * require exactly one of them.
	 */
	@ManyToOne
	@JoinColumn(name = "OBSERVER_ID")
	private Observer observer;
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private PmiUser user;
	@Column(length = 4000)
	private String content;
	/**
	 * Not filled automatically: it stays NULL unless the caller sets it.
	 */
	private Timestamp create_time;
	/**
	 * Lazily loaded owning side keyed by APPEND_ID and ANNEXE_ID; replacing the set through
	 * setAnnexes replaces the join rows on flush.
	 */
	@ManyToMany
	@JoinTable(name = "EVT_T_APPEND_ANNEXES", joinColumns = @JoinColumn(name = "APPEND_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> annexes;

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

	public PmiUser getUser() {
		return user;
	}

	public void setUser(PmiUser user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public Set<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}
}
