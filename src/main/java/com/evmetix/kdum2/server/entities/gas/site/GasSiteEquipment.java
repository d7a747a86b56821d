/*
 * Maps one piece of site equipment to GAS_T_SITE_EQUIPMENT and ties it to a site through the
 * GASSITE_ID foreign key. The reference is typed GasEmergency, so only emergency sites can be
 * attached, even though the key points into the shared GAS_T_SITE table. Code, name and count are
 * strings; create_time and db_status are left for callers to set.
 */
package com.evmetix.kdum2.server.entities.gas.site;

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

/**
 * 燃气场站设备
 */
@javax.persistence.Entity
@Table(name = "GAS_T_SITE_EQUIPMENT")
public class GasSiteEquipment implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * With single-table inheritance the key holds a GAS_T_SITE id, and a row whose id belongs to
	 * another site kind would not load as a GasEmergency.
	 */
	@ManyToOne
	@JoinColumn(name = "GASSITE_ID")
	private GasEmergency gasSite;
	private String equi_code;
	private String equi_name;
	/**
	 * equi_num is a String, so counts compare as text: "10" sorts before "9".
	 */
	private String equi_num;
	private Timestamp create_time;
	/**
	 * Primitive int, stored as 0 unless set.
	 */
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GasEmergency getGasSite() {
		return gasSite;
	}

	public void setGasSite(GasEmergency gasSite) {
		this.gasSite = gasSite;
	}

	public String getEqui_code() {
		return equi_code;
	}

	public void setEqui_code(String equi_code) {
		this.equi_code = equi_code;
	}

	public String getEqui_name() {
		return equi_name;
	}

	public void setEqui_name(String equi_name) {
		this.equi_name = equi_name;
	}

	public String getEqui_num() {
		return equi_num;
	}

	public void setEqui_num(String equi_num) {
		this.equi_num = equi_num;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
