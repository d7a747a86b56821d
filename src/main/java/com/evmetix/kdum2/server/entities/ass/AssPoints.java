/*
 * Maps a row of ASS_EVENT_POINTS: a named numeric points value with description, status and
 * creation time, tied by foreign key to one AssEventSmallClass. Getters and setters pass values
 * straight through with no checks.
 */
package com.evmetix.kdum2.server.entities.ass;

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
 * 考核积分项
 */
@javax.persistence.Entity
@Table(name = "ASS_EVENT_POINTS")
public class AssPoints implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String point_name;
	/**
	 * Column ASSEVENTSCLASS_ID. The relation is eager by default, so the small class loads with
	 * each row; null leaves the item unattached.
	 */
	@ManyToOne
	@JoinColumn(name = "ASSEVENTSCLASS_ID")
	private AssEventSmallClass assEventSClass;
	/**
	 * Stored as a double with no range check, so negative or fractional values persist as given. A
	 * value like 0.1 is held as the nearest binary fraction, not exactly.
	 */
	private double points;
	@Column(length = 4000)
	private String descript;
	private int db_status;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPoint_name() {
		return point_name;
	}

	public void setPoint_name(String point_name) {
		this.point_name = point_name;
	}

	public AssEventSmallClass getAssEventSClass() {
		return assEventSClass;
	}

	public void setAssEventSClass(AssEventSmallClass assEventSClass) {
		this.assEventSClass = assEventSClass;
	}

	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * Written to XML through TimestampAdapter. This annotation has no effect on the database
	 * column.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
