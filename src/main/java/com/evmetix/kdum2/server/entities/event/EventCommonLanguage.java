/*
 * Maps one reusable text phrase to table EVT_T_EVENT_COMMON_LANGUAGE. Besides the text it holds a
 * numeric type, an integer weight, start and end work-stage markers kept as plain strings, the
 * owning user and a creation time. Hibernate reads and writes the fields directly because the
 * identifier annotation sits on a field. The getters and setters serve callers and JAXB, which
 * converts create_time through TimestampAdapter.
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
 * 常用语
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_COMMON_LANGUAGE")
public class EventCommonLanguage implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid generator fills this with a 32-character hex string when the row is first
	 * saved, so it is null on a new instance; the 36-character column leaves room for it.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Primitive int, so an unset type is stored as 0 rather than null; the same holds for weight
	 * below.
	 */
	private int type;
	@Column(length = 4000)
	private String word;
	private int weight;
	/**
	 * The four work-stage fields are bare strings with no join, so nothing checks that they match
	 * an existing workflow row.
	 */
	private String sworkTacheMarkId;
	private String eworkTacheMarkId;
	private String sworkFlowTache;
	private String eworkFlowTache;
	/**
	 * Many-to-one is eager by JPA default, so loading a phrase also loads its user; USER_ID stays
	 * null when no user is set.
	 */
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private PmiUser user;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getSworkTacheMarkId() {
		return sworkTacheMarkId;
	}

	public void setSworkTacheMarkId(String sworkTacheMarkId) {
		this.sworkTacheMarkId = sworkTacheMarkId;
	}

	public String getEworkTacheMarkId() {
		return eworkTacheMarkId;
	}

	public void setEworkTacheMarkId(String eworkTacheMarkId) {
		this.eworkTacheMarkId = eworkTacheMarkId;
	}

	public String getSworkFlowTache() {
		return sworkFlowTache;
	}

	public void setSworkFlowTache(String sworkFlowTache) {
		this.sworkFlowTache = sworkFlowTache;
	}

	public String getEworkFlowTache() {
		return eworkFlowTache;
	}

	public void setEworkFlowTache(String eworkFlowTache) {
		this.eworkFlowTache = eworkFlowTache;
	}

	public PmiUser getUser() {
		return user;
	}

	public void setUser(PmiUser user) {
		this.user = user;
	}

	/**
	 * The adapter is on the getter because JAXB reads public getter/setter pairs by default; it
	 * has no effect on the database mapping.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
