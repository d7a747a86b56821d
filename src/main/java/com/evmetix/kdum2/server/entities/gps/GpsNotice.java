/*
 * Maps a GPS_T_NOTICE row that carries only a generated id and notice_time; the time's getter uses
 * TimestampAdapter for XML, while Hibernate persists the field directly.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_NOTICE")
public class GpsNotice implements Entity {

	/**
	 * The uuid generator fills id on first save into a 36-character column, as in the other
	 * entities of this package.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private Timestamp notice_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getNotice_time() {
		return notice_time;
	}

	public void setNotice_time(Timestamp notice_time) {
		this.notice_time = notice_time;
	}

}
