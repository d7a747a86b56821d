/*
 * Maps a row of COM_T_UM_ANNEXE that describes one file by name, type, a path string and upload
 * time, and keeps the file bytes in a large-object column. SystemHelp, SystemMessage,
 * ComplaintAcceptFlow and ComplaintForm point at these rows. This class holds no links back to
 * them.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 系统附件
 */
@javax.persistence.Entity
@Table(name = "COM_T_UM_ANNEXE")
public class UMSystemAnnexe implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String filename;
	private String filetype;
	/**
	 * Stored as given; nothing here checks that the path exists or matches the stored bytes.
	 */
	private String realFilePath;
	private Timestamp uploadtime;

	/**
	 * No lazy fetch is declared, so loading an attachment row normally brings its whole byte
	 * content into memory with it.
	 */
	@Lob
	private byte[] annex_context;

	public UMSystemAnnexe() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public String getRealFilePath() {
		return realFilePath;
	}

	public void setRealFilePath(String realFilePath) {
		this.realFilePath = realFilePath;
	}

	/**
	 * Only JAXB reads this annotation; it routes uploadtime through TimestampAdapter, because
	 * java.sql.Timestamp has no no-argument constructor for JAXB to use.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUploadtime() {
		return uploadtime;
	}

	public void setUploadtime(Timestamp uploadtime) {
		this.uploadtime = uploadtime;
	}

	/**
	 * Returns the stored array itself, so writing into it changes the entity's content.
	 */
	public byte[] getAnnex_context() {
		return annex_context;
	}

	public void setAnnex_context(byte[] annex_context) {
		this.annex_context = annex_context;
	}
}
