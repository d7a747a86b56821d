/*
 * Maps one row of YN_T_PROCESSES_SET, attaching a processescode to a YNTransProtRoute together
 * with the PmiUser who set it, a remark and two timestamps, processtime and setprocesstime. The
 * accessors only read and write fields, and both timestamps go through TimestampAdapter when bound
 * to XML.
 */
package com.evmetix.kdum2.server.entities.ynzt;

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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 线路工序设置
 */
@javax.persistence.Entity
@Table(name = "YN_T_PROCESSES_SET")
public class YNProcessesSet implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Free text; nothing here checks its format or uniqueness.
	 */
	private String processescode;
	/**
	 * Uses the same column name, YNTRANSPROTROUTE_ID, as YNLoadAndUnLoad; with no cascade the
	 * route must be saved first, and it is fetched eagerly by JPA default.
	 */
	@ManyToOne
	@JoinColumn(name = "YNTRANSPROTROUTE_ID")
	private YNTransProtRoute ynTransProtRoute;
	@ManyToOne
	@JoinColumn(name = "SETUSER_ID")
	private PmiUser setUser;
	@Column(length = 4000)
	private String remark;
	/**
	 * The two timestamps are independent: nothing here sets either one or orders them against each
	 * other.
	 */
	private Timestamp processtime;
	private Timestamp setprocesstime;
	/**
	 * Primitive, so 0 on a new row.
	 */
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcessescode() {
		return processescode;
	}

	public void setProcessescode(String processescode) {
		this.processescode = processescode;
	}

	public YNTransProtRoute getYnTransProtRoute() {
		return ynTransProtRoute;
	}

	public void setYnTransProtRoute(YNTransProtRoute ynTransProtRoute) {
		this.ynTransProtRoute = ynTransProtRoute;
	}

	public PmiUser getSetUser() {
		return setUser;
	}

	public void setSetUser(PmiUser setUser) {
		this.setUser = setUser;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getProcesstime() {
		return processtime;
	}

	public void setProcesstime(Timestamp processtime) {
		this.processtime = processtime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSetprocesstime() {
		return setprocesstime;
	}

	public void setSetprocesstime(Timestamp setprocesstime) {
		this.setprocesstime = setprocesstime;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
