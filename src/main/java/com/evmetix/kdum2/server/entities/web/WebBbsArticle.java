/*
 * Maps one row of the WEB_T_BBS_ARTICLE table to a JPA entity that Hibernate loads and saves, and
 * that JAXB can also write as XML through its getters. The persistence annotation on the class is
 * written in full because the class also implements the imported Entity interface, and the two
 * simple names would clash. The mapping annotations sit on the fields, so JPA reads and writes the
 * fields directly, while the timestamp adapters on the getters affect only XML output.
 */
package com.evmetix.kdum2.server.entities.web;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 论坛帖子
 */
@javax.persistence.Entity
@Table(name = "WEB_T_BBS_ARTICLE")
public class WebBbsArticle implements Entity {

	/**
	 * Primary key filled in by Hibernate's uuid generator when the row is first saved; the
	 * 36-character column holds the generated string.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Unannotated fields map to columns named after them under JPA defaults; the counters are
	 * primitive ints, so a new article starts at 0, and a NULL in those columns cannot be loaded
	 * into them.
	 */
	private String tagCode;
	private int status;
	private int sticky;
	private int readCount;
	private int replyCount;
	private Timestamp createTime;
	private Timestamp modifyTime;
	private Timestamp lastReply;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTagCode() {
		return tagCode;
	}

	public void setTagCode(String tagCode) {
		this.tagCode = tagCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSticky() {
		return sticky;
	}

	public void setSticky(int sticky) {
		this.sticky = sticky;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLastReply() {
		return lastReply;
	}

	public void setLastReply(Timestamp lastReply) {
		this.lastReply = lastReply;
	}
}
