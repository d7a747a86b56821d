/*
 * Maps a row of WEB_T_FILE to a JPA entity that JAXB can also write as XML, holding a file's name,
 * path, description, type, download count, upload time and status. The field-level annotations
 * give JPA field access, so the getters and setters serve only callers and XML binding.
 */
package com.evmetix.kdum2.server.entities.web;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 门户网站文件
 */
@javax.persistence.Entity
@Table(name = "WEB_T_FILE")
public class WebFile implements Entity {

	/**
	 * No generator is declared, so this is an assigned key: callers must set it, at most 36
	 * characters, before the entity is saved.
	 */
	@Id
	@Column(length = 36)
	private String id;
	private String fileName;
	private String filePath;
	/**
	 * Allows up to 4000 characters, where the other string fields keep the JPA default length of
	 * 255.
	 */
	@Column(length = 4000)
	private String descript;
	private int type;
	private int downloadCount;
	private Timestamp uploadTime;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Timestamp uploadTime) {
		this.uploadTime = uploadTime;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
