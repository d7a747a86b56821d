/*
 * Maps a document attached to a supervision order to GAS_T_SUPANN. Each row belongs to one
 * GasSecSup through GASSUP_ID and can reference two stored files, through SYSFILE_ID and
 * RECE_FILE_ID, both SystemFile rows, plus the replying user through REPLY_MAN_ID. The receiver is
 * kept only as text in rece_man, while the replier is a linked user entity. Unlike its sibling
 * tables, this table has no db_status or create_time column.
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
import com.evmetix.kdum2.server.entities.commons.SystemFile;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 燃气督办附件
 */
@javax.persistence.Entity
@Table(name = "GAS_T_SUPANN")
public class GasSupAnn implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "GASSUP_ID")
	private GasSecSup gasSup;
	private String douc_name;
	private String douc_code;
	/**
	 * endTime stays null until a caller sets it and is exposed to XML through TimestampAdapter
	 * like the other timestamps.
	 */
	private Timestamp endTime;
	private String rece_man;
	/**
	 * sysFile and rece_file are independent references; either may be null, and both may name the
	 * same SystemFile row.
	 */
	@ManyToOne
	@JoinColumn(name = "SYSFILE_ID")
	private SystemFile sysFile;
	@ManyToOne
	@JoinColumn(name = "RECE_FILE_ID")
	private SystemFile rece_file;
	/**
	 * The replier is linked by key, whereas rece_man is only text, so later changes to a user's
	 * details reach reply_man but never rece_man.
	 */
	@ManyToOne
	@JoinColumn(name = "REPLY_MAN_ID")
	private PmiUser reply_man;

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

	public String getDouc_name() {
		return douc_name;
	}

	public void setDouc_name(String douc_name) {
		this.douc_name = douc_name;
	}

	public String getDouc_code() {
		return douc_code;
	}

	public void setDouc_code(String douc_code) {
		this.douc_code = douc_code;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public String getRece_man() {
		return rece_man;
	}

	public void setRece_man(String rece_man) {
		this.rece_man = rece_man;
	}

	public SystemFile getSysFile() {
		return sysFile;
	}

	public void setSysFile(SystemFile sysFile) {
		this.sysFile = sysFile;
	}

	public SystemFile getRece_file() {
		return rece_file;
	}

	public void setRece_file(SystemFile rece_file) {
		this.rece_file = rece_file;
	}

	public PmiUser getReply_man() {
		return reply_man;
	}

	public void setReply_man(PmiUser reply_man) {
		this.reply_man = reply_man;
	}
}
