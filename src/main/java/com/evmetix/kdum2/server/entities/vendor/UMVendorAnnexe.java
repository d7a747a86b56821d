/*
 * Maps each row of VDR_T_UM_ANNEXE to one stored file: its name, a path string, an upload time and
 * the record it is attached to. That record is named only by object_id plus object_type, so one
 * table can serve rows of several entity types without any foreign key.
 */
package com.evmetix.kdum2.server.entities.vendor;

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
 * 摊贩管理附件
 */
@javax.persistence.Entity
@Table(name = "VDR_T_UM_ANNEXE")
public class UMVendorAnnexe implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * No foreign key backs this pair, so deleting the referenced row leaves these rows behind
	 * unless callers remove them.
	 */
	private String object_id;
	/**
	 * Integer wrappers, so object_type and um_type may be null, unlike the int object_type in
	 * VdAcceptFlow.
	 */
	private Integer object_type;
	private Integer um_type;
	private String file_name;
	/**
	 * Kept apart from file_name; the class does not check that the path exists or matches the
	 * name.
	 */
	private String real_file_path;
	private Timestamp upload_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public Integer getObject_type() {
		return object_type;
	}

	public void setObject_type(Integer object_type) {
		this.object_type = object_type;
	}

	public Integer getUm_type() {
		return um_type;
	}

	public void setUm_type(Integer um_type) {
		this.um_type = um_type;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getReal_file_path() {
		return real_file_path;
	}

	public void setReal_file_path(String real_file_path) {
		this.real_file_path = real_file_path;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUpload_time() {
		return upload_time;
	}

	public void setUpload_time(Timestamp upload_time) {
		this.upload_time = upload_time;
	}
}
