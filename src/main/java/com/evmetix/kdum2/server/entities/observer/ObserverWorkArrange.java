/*
 * Persists one row of OBS_T_OBSERVER_WORK_ARRANGE that links an Observer, an OrderOfClasses entry
 * and an ObserverWorkGrid, with a prep_date timestamp and start and end times kept as plain
 * strings. Hibernate reads and writes the fields directly because the mapping annotations sit on
 * fields, so the XmlJavaTypeAdapter on the timestamp getters only affects JAXB output. The three
 * links are plain many-to-one references with no cascade, so each target must already be stored
 * before this row is saved.
 */
package com.evmetix.kdum2.server.entities.observer;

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

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_WORK_ARRANGE")
public class ObserverWorkArrange implements Entity {

	/**
	 * Hibernate's uuid generator fills this on first save, so a new instance is normally saved
	 * with id left null.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Many-to-one with JPA's default eager fetch, so loading an arrangement also loads its
	 * observer; a null observer leaves observer_ID empty.
	 */
	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	@ManyToOne
	@JoinColumn(name = "orderClass_ID")
	private OrderOfClasses orderClass;

	@ManyToOne
	@JoinColumn(name = "workGrid_ID")
	private ObserverWorkGrid workGrid;

	private Timestamp prep_date;

	/**
	 * Kept as a free-form string; nothing here checks its format or that it comes before endTime.
	 */
	private String startTime;

	private String endTime;

	private int db_status;

	private Timestamp create_time;

	private Timestamp modifytime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public OrderOfClasses getOrderClass() {
		return orderClass;
	}

	public void setOrderClass(OrderOfClasses orderClass) {
		this.orderClass = orderClass;
	}

	public ObserverWorkGrid getWorkGrid() {
		return workGrid;
	}

	public void setWorkGrid(ObserverWorkGrid workGrid) {
		this.workGrid = workGrid;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPrep_date() {
		return prep_date;
	}

	public void setPrep_date(Timestamp prep_date) {
		this.prep_date = prep_date;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModifytime() {
		return modifytime;
	}

	public void setModifytime(Timestamp modifytime) {
		this.modifytime = modifytime;
	}

}
