/*
 * Maps YN_T_YNAPP rows that tie one YNEnterprise and one YNTransProtRoute to sets of
 * YNTransportAppCar, YNConstructionSite and YNEmission rows, together with contact text, tonnage,
 * a start/end time window and approval fields. Approval state is spread over approval_status,
 * approval_comments, approval_user and approval_time, and callers set each one separately; this
 * class does not keep them consistent with one another. Four timestamp getters route XML output
 * through TimestampAdapter. The three sets live in YN_T_APP_* join tables owned by this side.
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

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 渣土运输申请
 */
@javax.persistence.Entity
@Table(name = "YN_T_YNAPP")
public class YNApplication implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * accept_code, declaration_user and phone carry no uniqueness or format rule in this mapping.
	 */
	private String accept_code;
	@ManyToOne
	@JoinColumn(name = "YNENTERPRISE_ID")
	private YNEnterprise ynEnterprise;
	@ManyToOne
	@JoinColumn(name = "YNTRANSPROTROUTE_ID")
	private YNTransProtRoute ynTransProtRoute;
	private String declaration_user;
	private String phone;
	/**
	 * columnDefinition = "number" is copied as written into generated DDL, so the tonnage column
	 * type comes from that text rather than from the double field. It affects schema generation
	 * only, and an unset tonnage is 0.0.
	 */
	@Column(columnDefinition = "number")
	private double tonnage;
	/**
	 * startTime and endTime are separate nullable columns, and nothing here requires startTime to
	 * come before endTime.
	 */
	private Timestamp startTime;
	private Timestamp endTime;
	/**
	 * approval_status is an int that defaults to 0, and this class gives none of its values a
	 * meaning.
	 */
	private int approval_status;
	@Column(length = 4000)
	private String approval_comments;
	@ManyToOne
	@JoinColumn(name = "APPROVAL_USER_ID")
	private PmiUser approval_user;
	private Timestamp approval_time;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;
	private int db_status;
	@ManyToMany
	@JoinTable(name = "YN_T_APP_APPCAR", joinColumns = @JoinColumn(name = "APP_ID"), inverseJoinColumns = @JoinColumn(name = "CAR_ID"))
	@ForeignKey(name = "none")
	private Set<YNTransportAppCar> transportAppCar;
	/**
	 * The construction sites (YN_T_APP_CON) and emissions (YN_T_APP_EMI) use the same lazy
	 * many-to-many pattern with no cascade. Both sets are null on a new instance, so callers must
	 * create them before adding elements.
	 */
	@ManyToMany
	@JoinTable(name = "YN_T_APP_CON", joinColumns = @JoinColumn(name = "APP_ID"), inverseJoinColumns = @JoinColumn(name = "CON_ID"))
	@ForeignKey(name = "none")
	private Set<YNConstructionSite> ynConstructionSites;
	@ManyToMany
	@JoinTable(name = "YN_T_APP_EMI", joinColumns = @JoinColumn(name = "APP_ID"), inverseJoinColumns = @JoinColumn(name = "EMI_ID"))
	@ForeignKey(name = "none")
	private Set<YNEmission> ynEmissions;
	private Timestamp declaration_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}

	public YNEnterprise getYnEnterprise() {
		return ynEnterprise;
	}

	public void setYnEnterprise(YNEnterprise ynEnterprise) {
		this.ynEnterprise = ynEnterprise;
	}

	public YNTransProtRoute getYnTransProtRoute() {
		return ynTransProtRoute;
	}

	public void setYnTransProtRoute(YNTransProtRoute ynTransProtRoute) {
		this.ynTransProtRoute = ynTransProtRoute;
	}

	public String getDeclaration_user() {
		return declaration_user;
	}

	public void setDeclaration_user(String declaration_user) {
		this.declaration_user = declaration_user;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getTonnage() {
		return tonnage;
	}

	public void setTonnage(double tonnage) {
		this.tonnage = tonnage;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public int getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(int approval_status) {
		this.approval_status = approval_status;
	}

	public String getApproval_comments() {
		return approval_comments;
	}

	public void setApproval_comments(String approval_comments) {
		this.approval_comments = approval_comments;
	}

	public PmiUser getApproval_user() {
		return approval_user;
	}

	public void setApproval_user(PmiUser approval_user) {
		this.approval_user = approval_user;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(Timestamp approval_time) {
		this.approval_time = approval_time;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * Returns the set itself, so edits to it are flushed to YN_T_APP_APPCAR without calling the
	 * setter.
	 */
	public Set<YNTransportAppCar> getTransportAppCar() {
		return transportAppCar;
	}

	public void setTransportAppCar(Set<YNTransportAppCar> transportAppCar) {
		this.transportAppCar = transportAppCar;
	}

	public Set<YNConstructionSite> getYnConstructionSites() {
		return ynConstructionSites;
	}

	public void setYnConstructionSites(Set<YNConstructionSite> ynConstructionSites) {
		this.ynConstructionSites = ynConstructionSites;
	}

	public Set<YNEmission> getYnEmissions() {
		return ynEmissions;
	}

	public void setYnEmissions(Set<YNEmission> ynEmissions) {
		this.ynEmissions = ynEmissions;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDeclaration_time() {
		return declaration_time;
	}

	public void setDeclaration_time(Timestamp declaration_time) {
		this.declaration_time = declaration_time;
	}
}
