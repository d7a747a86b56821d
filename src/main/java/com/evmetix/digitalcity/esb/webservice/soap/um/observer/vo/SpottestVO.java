/*
 * Describes one record for an observer, its street and grid, for a web service view. It holds text
 * contents, four timestamps, state flags and counters, and a list of attached annexes. There is no
 * logic beyond getters and setters, and each Timestamp property is bound for JAXB through
 * TimestampAdapter on its getter and setter parameter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * <p>
 * Title:     视图
 * </p>
 */
public class SpottestVO implements Serializable {
	
	/**
	 * Fixed stream identifier; change it only if the serialized form is meant to break with older
	 * copies.
	 */
	private static final long serialVersionUID = -7071780010856662787L;
	private String id;
	/**
	 * st_time, create_time, exam_time and back_time are the four Timestamp properties, and each
	 * has the TimestampAdapter annotation.
	 */
	private Timestamp st_time;
	/**
	 * Primitive int, so it reads as 0 until set.
	 */
	private int fail_time;
	private String st_sms_context;
	private Timestamp create_time;
	private String obsId;
	private String obsName;
	/**
	 * The street is carried as both an id and a display name, filled separately by the caller.
	 */
	private String streetId;
	private String streetName;
	private String gridCode;
	private String workTime;
	private String pdamoblie;
	private String st_context;
	/**
	 * Primitive boolean, so its accessor is isIssend and the property defaults to false.
	 */
	private boolean issend;
	/**
	 * issubmit and verifystate are plain ints with no meaning enforced here; both default to 0.
	 */
	private int issubmit;
	private int verifystate;
	private Timestamp exam_time;
	private String note;
	/**
	 * isOnlie and gps_signal are boxed Integers, so they can be null when the state is unknown,
	 * unlike the primitive flags above.
	 */
	private Integer isOnlie;
	private Integer gps_signal;
    private Timestamp back_time;
    /**
     * Null until set; the list reference is stored and returned as given.
     */
    private List<UMSystemAnnexe> annexes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * JAXB marshals this property through TimestampAdapter because of this getter annotation; the
	 * setter parameter carries the same adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSt_time() {
		return st_time;
	}

	public void setSt_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp st_time) {
		this.st_time = st_time;
	}

	public int getFail_time() {
		return fail_time;
	}

	public void setFail_time(int fail_time) {
		this.fail_time = fail_time;
	}

	public String getSt_sms_context() {
		return st_sms_context;
	}

	public void setSt_sms_context(String st_sms_context) {
		this.st_sms_context = st_sms_context;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp create_time) {
		this.create_time = create_time;
	}

	public String getObsId() {
		return obsId;
	}

	public void setObsId(String obsId) {
		this.obsId = obsId;
	}

	public String getObsName() {
		return obsName;
	}

	public void setObsName(String obsName) {
		this.obsName = obsName;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getGridCode() {
		return gridCode;
	}

	public void setGridCode(String gridCode) {
		this.gridCode = gridCode;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getPdamoblie() {
		return pdamoblie;
	}

	public void setPdamoblie(String pdamoblie) {
		this.pdamoblie = pdamoblie;
	}

	public String getSt_context() {
		return st_context;
	}

	public void setSt_context(String st_context) {
		this.st_context = st_context;
	}

	/**
	 * The accessor uses the is-prefix because the field is a primitive boolean.
	 */
	public boolean isIssend() {
		return issend;
	}

	public void setIssend(boolean issend) {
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
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getExam_time() {
		return exam_time;
	}

	public void setExam_time(@XmlJavaTypeAdapter(TimestampAdapter.class)  Timestamp exam_time) {
		this.exam_time = exam_time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	
	/**
	 * The adapter is declared here too, so all four Timestamp properties serialize the same way.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBack_time() {
		return back_time;
	}

	public void setBack_time(@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp back_time) {
		this.back_time = back_time;
	}

	public Integer getIsOnlie() {
		return isOnlie;
	}

	public void setIsOnlie(Integer isOnlie) {
		this.isOnlie = isOnlie;
	}

	public Integer getGps_signal() {
		return gps_signal;
	}

	public void setGps_signal(Integer gps_signal) {
		this.gps_signal = gps_signal;
	}
	
	
	/**
	 * Returns the stored list itself, so changes to it are visible to this bean.
	 */
	public List<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(List<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}
  
}
