/*
 * Persists a booth application in VDR_T_APPLY_BOOTH. It links the applying Peddlery, a requested
 * DredgeArea, an assigned Booth, a WorkTache through cworktache and the PmiUser who sent it. It
 * also records codes, status and lock values as plain fields, along with two date ranges, one
 * prefixed pre_ and one dis_. Every timestamp getter carries the JAXB TimestampAdapter, and
 * Hibernate reads the fields directly, so no accessor enforces any rule.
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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 摊位申请
 */
@javax.persistence.Entity
@Table(name = "VDR_T_APPLY_BOOTH")
public class ApplyBooth implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * All five many-to-one links in this class use JPA's default eager fetch, so loading an
	 * application also loads the peddlery, area, booth, WorkTache and sender rows it names; each
	 * may be null.
	 */
	@ManyToOne
	@JoinColumn(name = "PEDDLERY_ID")
	private Peddlery peddlery;
	@ManyToOne
	@JoinColumn(name = "PRE_DREDGE_AREA_ID")
	private DredgeArea pre_dredge_area;
	@ManyToOne
	@JoinColumn(name = "DIS_BOOTH_ID")
	private Booth dis_booth;
	/**
	 * accept_code, apply_code and pre_apply_code are independent strings; nothing here generates
	 * them or checks that they are unique.
	 */
	private String accept_code;
	private String apply_code;
	private String pre_apply_code;
	/**
	 * Primitive int status with no enum or transition check, so any state change is up to the
	 * caller and an unset status reads as 0.
	 */
	private int apply_status;
	private Timestamp apply_time;
	private String business_type;
	private String intent_area;
	private String intent_booth;
	/**
	 * Neither date range is validated: a start after its end is stored as given, and the pre_ pair
	 * is not compared with the dis_ pair.
	 */
	private Timestamp pre_start_time;
	private Timestamp pre_end_time;
	private Timestamp dis_start_time;
	private Timestamp dis_end_time;
	/**
	 * Held as free text rather than a time type, so no format is enforced.
	 */
	private String work_time;
	@Column(length = 4000)
	private String description;
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID")
	private WorkTache cworktache;
	@ManyToOne
	@JoinColumn(name = "SEND_MAN_ID")
	private PmiUser send_man;
	/**
	 * Up to 4000 characters of text in one column; this class does not parse or split any list it
	 * holds.
	 */
	@Column(length = 4000)
	private String prossors;
	/**
	 * islock and db_status are plain primitive ints; both default to 0 and are not restricted to
	 * particular values here.
	 */
	private int islock;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Peddlery getPeddlery() {
		return peddlery;
	}

	public void setPeddlery(Peddlery peddlery) {
		this.peddlery = peddlery;
	}

	public DredgeArea getPre_dredge_area() {
		return pre_dredge_area;
	}

	public void setPre_dredge_area(DredgeArea pre_dredge_area) {
		this.pre_dredge_area = pre_dredge_area;
	}

	public Booth getDis_booth() {
		return dis_booth;
	}

	public void setDis_booth(Booth dis_booth) {
		this.dis_booth = dis_booth;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}

	public String getApply_code() {
		return apply_code;
	}

	public void setApply_code(String apply_code) {
		this.apply_code = apply_code;
	}

	public String getPre_apply_code() {
		return pre_apply_code;
	}

	public void setPre_apply_code(String pre_apply_code) {
		this.pre_apply_code = pre_apply_code;
	}

	public int getApply_status() {
		return apply_status;
	}

	public void setApply_status(int apply_status) {
		this.apply_status = apply_status;
	}

	/**
	 * Every Timestamp getter here carries TimestampAdapter because JAXB cannot construct
	 * java.sql.Timestamp without one.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApply_time() {
		return apply_time;
	}

	public void setApply_time(Timestamp apply_time) {
		this.apply_time = apply_time;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getIntent_area() {
		return intent_area;
	}

	public void setIntent_area(String intent_area) {
		this.intent_area = intent_area;
	}

	public String getIntent_booth() {
		return intent_booth;
	}

	public void setIntent_booth(String intent_booth) {
		this.intent_booth = intent_booth;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPre_start_time() {
		return pre_start_time;
	}

	public void setPre_start_time(Timestamp pre_start_time) {
		this.pre_start_time = pre_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPre_end_time() {
		return pre_end_time;
	}

	public void setPre_end_time(Timestamp pre_end_time) {
		this.pre_end_time = pre_end_time;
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

	public String getWork_time() {
		return work_time;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public WorkTache getCworktache() {
		return cworktache;
	}

	public void setCworktache(WorkTache cworktache) {
		this.cworktache = cworktache;
	}

	public PmiUser getSend_man() {
		return send_man;
	}

	public void setSend_man(PmiUser send_man) {
		this.send_man = send_man;
	}

	public String getProssors() {
		return prossors;
	}

	public void setProssors(String prossors) {
		this.prossors = prossors;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
