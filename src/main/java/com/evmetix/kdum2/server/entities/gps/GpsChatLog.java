/*
 * Maps a GPS_T_CHAT_LOG row holding only a generated id, a creation time and an optional reference
 * to another row of the same table.
 */
package com.evmetix.kdum2.server.entities.gps;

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

@javax.persistence.Entity
@Table(name = "GPS_T_CHAT_LOG")
public class GpsChatLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private Timestamp create_time;

	/**
	 * Self-reference stored in the reply_notebooks_ID foreign-key column and null when no other
	 * row is named; ManyToOne is fetched eagerly by default, so loading one entry also loads the
	 * entry it points to, and so on along the chain.
	 */
	@ManyToOne
	@JoinColumn(name = "reply_notebooks_ID")
	private GpsChatLog reply_notebooks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public GpsChatLog getReply_notebooks() {
		return reply_notebooks;
	}

	public void setReply_notebooks(GpsChatLog reply_notebooks) {
		this.reply_notebooks = reply_notebooks;
	}

}
