/*
 * JPA entity for table OBS_T_SPOTTEST_IMP linking an ObserverSpotTest, an Observer held as
 * st_object and an ObserverWorkArrange. It also holds text content, two timestamps, a note, three
 * integer flags and a list of UMSystemAnnexe attachments. The attachments live in join table
 * PMI_T_SPOTTEST_ANNEX rather than in this table. Mapping is field-based, and no method has logic.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;
import java.util.List;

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
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

@javax.persistence.Entity
@Table(name = "OBS_T_SPOTTEST_IMP")
public class ObsSpottestImplement implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Column spottest_ID in this table points to the ObserverSpotTest. It is unrelated to the
	 * SPOTTEST_ID column of the join table below, which holds this entity's own id.
	 */
	@ManyToOne
	@JoinColumn(name = "spottest_ID")
	private ObserverSpotTest spottest;

	@ManyToOne
	@JoinColumn(name = "st_object_ID")
	private Observer st_object;

	@ManyToOne
	@JoinColumn(name = "workarrange_ID")
	private ObserverWorkArrange workarrange;

	@Column(length = 4000)
	private String st_context;

	private Timestamp back_time;

	private Timestamp exam_time;

	@Column(length = 4000)
	private String note;

	/**
	 * Three primitive ints defaulting to 0. The class attaches no meaning to their values and does
	 * not relate them to each other.
	 */
	private int issend;

	private int issubmit;

	private int verifystate;

	/**
	 * ManyToMany fetches lazily by JPA default, so in Hibernate reading the list outside an open
	 * session fails. As a List with no order column, Hibernate treats it as a bag, and a change to
	 * the collection may delete and reinsert every join row for this entity.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_SPOTTEST_ANNEX", joinColumns = @JoinColumn(name = "SPOTTEST_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private List<UMSystemAnnexe> st_annexes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ObserverSpotTest getSpottest() {
		return spottest;
	}

	public void setSpottest(ObserverSpotTest spottest) {
		this.spottest = spottest;
	}

	public Observer getSt_object() {
		return st_object;
	}

	public void setSt_object(Observer st_object) {
		this.st_object = st_object;
	}

	public ObserverWorkArrange getWorkarrange() {
		return workarrange;
	}

	public void setWorkarrange(ObserverWorkArrange workarrange) {
		this.workarrange = workarrange;
	}

	public String getSt_context() {
		return st_context;
	}

	public void setSt_context(String st_context) {
		this.st_context = st_context;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBack_time() {
		return back_time;
	}

	public void setBack_time(Timestamp back_time) {
		this.back_time = back_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getExam_time() {
		return exam_time;
	}

	public void setExam_time(Timestamp exam_time) {
		this.exam_time = exam_time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getIssend() {
		return issend;
	}

	public void setIssend(int issend) {
		this.issend = issend;
	}

	public int getIssubmit() {
		return issubmit;
	}

	public void setIssubmit(int issubmit) {
		this.issubmit = issubmit;
	}

	public int getVerifystate() {
		return verifystate;
	}

	public void setVerifystate(int verifystate) {
		this.verifystate = verifystate;
	}

	public List<UMSystemAnnexe> getSt_annexes() {
		return st_annexes;
	}

	public void setSt_annexes(List<UMSystemAnnexe> st_annexes) {
		this.st_annexes = st_annexes;
	}

}
