/*
 * Records one loading and unloading event as a row of YN_T_LOADUNLOAD, tying together a
 * YNEnterprise, a YNConstructionSite, a YNEmission, a YNTransProtRoute and the recording PmiUser,
 * each through its own foreign key. The cars involved are held in a set linked through the join
 * table YN_T_LOAD_LOADCAR, so one YNLoadUnLoadCar row can be shared by several records. The
 * accessors only read and write fields, and record_time is bound to XML through TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 装卸记录
 */
@javax.persistence.Entity
@Table(name = "YN_T_LOADUNLOAD")
public class YNLoadAndUnLoad implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "YNENTERPRISE_ID")
	private YNEnterprise ynEnterprise;
	@ManyToOne
	@JoinColumn(name = "YNCONSTRUCTIONSITE_ID")
	private YNConstructionSite ynConstructionSite;
	@ManyToOne
	@JoinColumn(name = "YNEMISSION_ID")
	private YNEmission ynEmission;
	@ManyToOne
	@JoinColumn(name = "YNTRANSPROTROUTE_ID")
	private YNTransProtRoute ynTransProtRoute;
	/**
	 * This side owns the link, so rows in YN_T_LOAD_LOADCAR are written from this set: LOAD_ID
	 * holds this record's id and CAR_ID the car row's id. The collection is lazy by JPA default,
	 * so reading it after the session closes fails; being a Set, the same instance added twice is
	 * kept once.
	 */
	@ManyToMany
	@JoinTable(name = "YN_T_LOAD_LOADCAR", joinColumns = @JoinColumn(name = "LOAD_ID"), inverseJoinColumns = @JoinColumn(name = "CAR_ID"))
	private Set<YNLoadUnLoadCar> ynLoadUnLoadCars;
	@ManyToOne
	@JoinColumn(name = "RECORDUSER_ID")
	private PmiUser recordUser;
	/**
	 * Primitive, so 0 on a new record and a null column value cannot be loaded into it.
	 */
	private int db_status;
	private Timestamp record_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public YNEnterprise getYnEnterprise() {
		return ynEnterprise;
	}

	public void setYnEnterprise(YNEnterprise ynEnterprise) {
		this.ynEnterprise = ynEnterprise;
	}

	public YNConstructionSite getYnConstructionSite() {
		return ynConstructionSite;
	}

	public void setYnConstructionSite(YNConstructionSite ynConstructionSite) {
		this.ynConstructionSite = ynConstructionSite;
	}

	public YNEmission getYnEmission() {
		return ynEmission;
	}

	public void setYnEmission(YNEmission ynEmission) {
		this.ynEmission = ynEmission;
	}

	public YNTransProtRoute getYnTransProtRoute() {
		return ynTransProtRoute;
	}

	public void setYnTransProtRoute(YNTransProtRoute ynTransProtRoute) {
		this.ynTransProtRoute = ynTransProtRoute;
	}

	public Set<YNLoadUnLoadCar> getYnLoadUnLoadCars() {
		return ynLoadUnLoadCars;
	}

	public void setYnLoadUnLoadCars(Set<YNLoadUnLoadCar> ynLoadUnLoadCars) {
		this.ynLoadUnLoadCars = ynLoadUnLoadCars;
	}

	public PmiUser getRecordUser() {
		return recordUser;
	}

	public void setRecordUser(PmiUser recordUser) {
		this.recordUser = recordUser;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * JAXB uses TimestampAdapter for this property when the record is marshalled; the annotation
	 * has no effect on how Hibernate stores the column.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRecord_time() {
		return record_time;
	}

	public void setRecord_time(Timestamp record_time) {
		this.record_time = record_time;
	}
}
