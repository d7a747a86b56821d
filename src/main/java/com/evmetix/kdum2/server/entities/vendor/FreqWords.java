/*
 * Maps each row of VDR_T_FREQWORD to a word with an int type, an int weight, an optional owning
 * PmiUser and a creation time. The owner is an eagerly fetched @ManyToOne on USER_ID, so loading a
 * word also loads that user.
 */
package com.evmetix.kdum2.server.entities.vendor;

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
 * 常用词
 */
@javax.persistence.Entity
@Table(name = "VDR_T_FREQWORD")
public class FreqWords implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Uses the default 255-character column, and no unique constraint is declared for it here.
	 */
	private String word;
	private int type;
	/**
	 * A plain int that starts at 0; this class neither bounds it nor sorts by it.
	 */
	private int weight;
	// the owner of a private word (type 0)
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private PmiUser user;
	/**
	 * Not filled by this class, so callers must set it; the getter returns the stored Timestamp
	 * itself.
	 */
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public PmiUser getUser() {
		return user;
	}

	public void setUser(PmiUser user) {
		this.user = user;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
