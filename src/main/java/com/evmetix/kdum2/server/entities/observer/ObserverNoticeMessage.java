/*
 * Holds a notice in OBS_T_NOTICE_MESSAGE with a title, an issuer, notice and modification times, a
 * group of prv_ fields (address, binary context and summary, time, type), a sign state and up to
 * 4000 characters of SMS text. Three many-to-many sets link the notice to attached UMSystemAnnexe
 * records, to ObserverCompany rows and to Observer rows, each through its own join table keyed by
 * NOTICE_ID. The prv_ fields share names with ObserverProvision fields but are separate columns
 * with no link to that entity.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

@javax.persistence.Entity
@Table(name = "OBS_T_NOTICE_MESSAGE")
public class ObserverNoticeMessage implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String titlename;

	private String notice_issuer;

	private Timestamp notice_time;

	private Timestamp modify_time;

	private String prv_address;

	/**
	 * Both prv_ blobs are returned and stored as the same array reference, with no copy.
	 */
	@Lob
	private byte[] prv_context;

	@Lob
	private byte[] prv_summary;

	private Timestamp prv_time;

	private int prv_type;

	private int sign_state;

	@Column(length = 4000)
	private String smscontext;

	/**
	 * This side owns the join table, so adding or removing annexes in the set and then saving the
	 * notice changes rows of OBS_T_NOTICE_ANNEX. No cascade is declared, so each annex must
	 * already be persisted. Many-to-many fetching is lazy by default, so reading the set outside
	 * an open session can fail.
	 */
	@ManyToMany
	@JoinTable(name = "OBS_T_NOTICE_ANNEX", joinColumns = @JoinColumn(name = "NOTICE_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> annexes;

	/**
	 * Companies follow the same pattern through join table OBS_T_NOTICE_COMPANY, with COMPANY_ID
	 * as the inverse column.
	 */
	@ManyToMany
	@JoinTable(name = "OBS_T_NOTICE_COMPANY", joinColumns = @JoinColumn(name = "NOTICE_ID"), inverseJoinColumns = @JoinColumn(name = "COMPANY_ID"))
	private Set<ObserverCompany> company;

	/**
	 * Recipient observers are linked through OBS_T_NOTICE_OBSERVER. The set is null on a new
	 * instance until setObserveres is called, so code that adds to it must create it first.
	 */
	@ManyToMany
	@JoinTable(name = "OBS_T_NOTICE_OBSERVER", joinColumns = @JoinColumn(name = "NOTICE_ID"), inverseJoinColumns = @JoinColumn(name = "OBSERVER_ID"))
	private Set<Observer> observeres;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitlename() {
		return titlename;
	}

	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}

	public String getNotice_issuer() {
		return notice_issuer;
	}

	public void setNotice_issuer(String notice_issuer) {
		this.notice_issuer = notice_issuer;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getNotice_time() {
		return notice_time;
	}

	public void setNotice_time(Timestamp notice_time) {
		this.notice_time = notice_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public String getPrv_address() {
		return prv_address;
	}

	public void setPrv_address(String prv_address) {
		this.prv_address = prv_address;
	}

	public byte[] getPrv_context() {
		return prv_context;
	}

	public void setPrv_context(byte[] prv_context) {
		this.prv_context = prv_context;
	}

	public byte[] getPrv_summary() {
		return prv_summary;
	}

	public void setPrv_summary(byte[] prv_summary) {
		this.prv_summary = prv_summary;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPrv_time() {
		return prv_time;
	}

	public void setPrv_time(Timestamp prv_time) {
		this.prv_time = prv_time;
	}

	public int getPrv_type() {
		return prv_type;
	}

	public void setPrv_type(int prv_type) {
		this.prv_type = prv_type;
	}

	public int getSign_state() {
		return sign_state;
	}

	public void setSign_state(int sign_state) {
		this.sign_state = sign_state;
	}

	public String getSmscontext() {
		return smscontext;
	}

	public void setSmscontext(String smscontext) {
		this.smscontext = smscontext;
	}

	public Set<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}

	public Set<ObserverCompany> getCompany() {
		return company;
	}

	public void setCompany(Set<ObserverCompany> company) {
		this.company = company;
	}

	public Set<Observer> getObserveres() {
		return observeres;
	}

	/**
	 * Replaces the whole set; when the session flushes, the join-table rows follow the new set's
	 * contents.
	 */
	public void setObserveres(Set<Observer> observeres) {
		this.observeres = observeres;
	}

}
