/*
 * Maps each row of VDR_T_BOOTH to a mutable bean that Hibernate fills through its fields, since
 * @Id sits on a field, and that JAXB reads through the public getters. JAXB passes both Timestamp
 * properties through TimestampAdapter. Each row refers to at most one DredgeArea by the
 * DREDGE_AREA_ID column. Equality is Object's identity, so two instances loaded for the same row
 * compare equal only in the same persistence context.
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

/**
 * 摊位
 */
@javax.persistence.Entity
@Table(name = "VDR_T_BOOTH")
public class Booth implements Entity {

	/**
	 * Hibernate's "uuid" generator assigns a 32-character hex string on first save, which fits the
	 * 36-character column.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "DREDGE_AREA_ID")
	private DredgeArea dredge_area;
	private String booth_code;
	/**
	 * Primitive flags start false, and because the getters are named isIs_..., the bean property
	 * names keep the is_ prefix.
	 */
	private boolean is_occupied;
	private boolean is_valid;
	/**
	 * Either end may be null, and nothing here checks that the start comes before the end.
	 */
	private Timestamp dis_start_time;
	private Timestamp dis_end_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DredgeArea getDredge_area() {
		return dredge_area;
	}

	public void setDredge_area(DredgeArea dredge_area) {
		this.dredge_area = dredge_area;
	}

	public String getBooth_code() {
		return booth_code;
	}

	public void setBooth_code(String booth_code) {
		this.booth_code = booth_code;
	}

	public boolean isIs_occupied() {
		return is_occupied;
	}

	public void setIs_occupied(boolean is_occupied) {
		this.is_occupied = is_occupied;
	}

	public boolean isIs_valid() {
		return is_valid;
	}

	public void setIs_valid(boolean is_valid) {
		this.is_valid = is_valid;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDis_start_time() {
		return dis_start_time;
	}

	public void setDis_start_time(Timestamp dis_start_time) {
		this.dis_start_time = dis_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDis_end_time() {
		return dis_end_time;
	}

	public void setDis_end_time(Timestamp dis_end_time) {
		this.dis_end_time = dis_end_time;
	}
}
