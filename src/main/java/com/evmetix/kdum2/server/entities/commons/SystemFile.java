/*
 * Maps a row of COM_T_SYSTEM_FILE holding file metadata, the raw bytes in a LOB column, a
 * realFilePath string and a nullable reference to another SystemFile. The bytes and the path are
 * independent fields. This class neither reads the path nor keeps it consistent with the stored
 * bytes.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 系统文件
 */
@javax.persistence.Entity
@Table(name = "COM_T_SYSTEM_FILE")
public class SystemFile implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * file_code and filename are free strings with no uniqueness rule declared, so duplicates are
	 * accepted.
	 */
	private String file_code;
	private String filename;
	private int file_type;
	private String realFilePath;

	@Lob
	private byte[] file_context;
	private int db_status;
	private Timestamp create_time;

	/**
	 * A self-reference via sys_file_ID, nullable. Eager loading follows it to the referenced file
	 * and that file's own reference.
	 */
	@ManyToOne
	@JoinColumn(name = "sys_file_ID")
	private SystemFile sys_file;

	/**
	 * No-argument constructor JPA uses when materialising rows; file_context starts null.
	 */
	public SystemFile() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFile_code() {
		return file_code;
	}

	public void setFile_code(String file_code) {
		this.file_code = file_code;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getFile_type() {
		return file_type;
	}

	public void setFile_type(int file_type) {
		this.file_type = file_type;
	}

	public String getRealFilePath() {
		return realFilePath;
	}

	public void setRealFilePath(String realFilePath) {
		this.realFilePath = realFilePath;
	}

	/**
	 * Returns the stored array itself, not a copy. Changing its contents changes the entity's
	 * state, which is written on the next flush.
	 */
	public byte[] getFile_context() {
		return file_context;
	}

	public void setFile_context(byte[] file_context) {
		this.file_context = file_context;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * The XML form of create_time is produced by TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public SystemFile getSys_file() {
		return sys_file;
	}

	public void setSys_file(SystemFile sys_file) {
		this.sys_file = sys_file;
	}
}
