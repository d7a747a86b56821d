/*
 * Defines one event subcategory in EVT_T_EVENT_SMALL_CLASS, tied to its EventBigClass through
 * EVENTBIGCLASS_ID and to a directing department. It keeps time limits for disposal, processing,
 * inspection, verification and checking as integers. Switches such as isverify, ischeck, isreckon
 * and isusetime sit beside them, and two flags mark Saturday and Sunday as working days.
 * Departments linked to the subcategory sit in join table PMI_T_CLASS_DEPARMENT and are read
 * lazily, while the two many-to-one links load eagerly with the row.
 */
package com.evmetix.kdum2.server.entities.event;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

/**
 * 事件小类
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_SMALL_CLASS")
public class EventSmallClass implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * No unique constraint is declared on code or name in this mapping.
	 */
	private String code;
	private String name;
	@Column(length = 4000)
	private String description;
	/**
	 * Eager by default, so each subcategory load also loads its big class.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENTBIGCLASS_ID")
	private EventBigClass eventBigClass;
	private int order_num;
	/**
	 * db_status and layerindex are raw ints whose codes are not defined in this class; unset they
	 * read 0.
	 */
	private int db_status;
	private int layerindex;
	private String ioc_name;
	/**
	 * director is free text kept apart from director_dep, which is a real join; this class does
	 * not keep the two consistent.
	 */
	private String director;
	@ManyToOne
	@JoinColumn(name = "DIRECTOR_DEP_ID")
	private PmiDepartment director_dep;
	/**
	 * The A, B and C dispose times and the other limits below are plain ints; their unit is not
	 * fixed here and an unset limit reads 0.
	 */
	private int disposeTimeA;
	private int disposeTimeB;
	private int disposeTimeC;
	private int processtime;
	private int comprocesstime;
	private int especially_dispose_time;
	private int project_dispose_time;
	private int inspectiontime;
	private int verifytime;
	private int checktime;
	/**
	 * isverify and isverifytime, and ischeck and ischecktime, are separate columns; nothing here
	 * stops a time flag being true while its partner is false.
	 */
	private boolean isverify;
	private boolean isverifytime;
	private boolean ischeck;
	private boolean ischecktime;
	private boolean isreckon;
	private boolean isusetime;
	/**
	 * noworktime1 and noworktime2 are free strings; their format is not checked in this class.
	 */
	private String noworktime1;
	private String noworktime2;
	/**
	 * Primitive booleans, so a subcategory saved without setting them stores both as false.
	 */
	private boolean saturdaywork;
	private boolean sundaywork;
	/**
	 * Many-to-many loads lazily by default, so touching repunits after the Hibernate session
	 * closes can throw LazyInitializationException; changing the spelling of PMI_T_CLASS_DEPARMENT
	 * or DEPARMENT_ID would point the mapping at a different table or column.
	 */
	@ManyToMany
	@JoinTable(name = "PMI_T_CLASS_DEPARMENT", joinColumns = @JoinColumn(name = "CLASS_ID"), inverseJoinColumns = @JoinColumn(name = "DEPARMENT_ID"))
	private Set<PmiDepartment> repunits;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public EventBigClass getEventBigClass() {
		return eventBigClass;
	}

	public void setEventBigClass(EventBigClass eventBigClass) {
		this.eventBigClass = eventBigClass;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getLayerindex() {
		return layerindex;
	}

	public void setLayerindex(int layerindex) {
		this.layerindex = layerindex;
	}

	public String getIoc_name() {
		return ioc_name;
	}

	public void setIoc_name(String ioc_name) {
		this.ioc_name = ioc_name;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public PmiDepartment getDirector_dep() {
		return director_dep;
	}

	public void setDirector_dep(PmiDepartment director_dep) {
		this.director_dep = director_dep;
	}

	public int getDisposeTimeA() {
		return disposeTimeA;
	}

	public void setDisposeTimeA(int disposeTimeA) {
		this.disposeTimeA = disposeTimeA;
	}

	public int getDisposeTimeB() {
		return disposeTimeB;
	}

	public void setDisposeTimeB(int disposeTimeB) {
		this.disposeTimeB = disposeTimeB;
	}

	public int getDisposeTimeC() {
		return disposeTimeC;
	}

	public void setDisposeTimeC(int disposeTimeC) {
		this.disposeTimeC = disposeTimeC;
	}

	public int getProcesstime() {
		return processtime;
	}

	public void setProcesstime(int processtime) {
		this.processtime = processtime;
	}

	public int getComprocesstime() {
		return comprocesstime;
	}

	public void setComprocesstime(int comprocesstime) {
		this.comprocesstime = comprocesstime;
	}

	public int getEspecially_dispose_time() {
		return especially_dispose_time;
	}

	public void setEspecially_dispose_time(int especially_dispose_time) {
		this.especially_dispose_time = especially_dispose_time;
	}

	public int getProject_dispose_time() {
		return project_dispose_time;
	}

	public void setProject_dispose_time(int project_dispose_time) {
		this.project_dispose_time = project_dispose_time;
	}

	public int getInspectiontime() {
		return inspectiontime;
	}

	public void setInspectiontime(int inspectiontime) {
		this.inspectiontime = inspectiontime;
	}

	public int getVerifytime() {
		return verifytime;
	}

	public void setVerifytime(int verifytime) {
		this.verifytime = verifytime;
	}

	public int getChecktime() {
		return checktime;
	}

	public void setChecktime(int checktime) {
		this.checktime = checktime;
	}

	public boolean isIsverify() {
		return isverify;
	}

	public void setIsverify(boolean isverify) {
		this.isverify = isverify;
	}

	public boolean isIsverifytime() {
		return isverifytime;
	}

	public void setIsverifytime(boolean isverifytime) {
		this.isverifytime = isverifytime;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public boolean isIschecktime() {
		return ischecktime;
	}

	public void setIschecktime(boolean ischecktime) {
		this.ischecktime = ischecktime;
	}

	/**
	 * isreckon and isusetime use get rather than is; both prefixes give the same property name to
	 * JavaBeans readers, and Hibernate reads the field anyway.
	 */
	public boolean getIsreckon() {
		return isreckon;
	}

	public void setIsreckon(boolean isreckon) {
		this.isreckon = isreckon;
	}

	public boolean getIsusetime() {
		return isusetime;
	}

	public void setIsusetime(boolean isusetime) {
		this.isusetime = isusetime;
	}

	public String getNoworktime1() {
		return noworktime1;
	}

	public void setNoworktime1(String noworktime1) {
		this.noworktime1 = noworktime1;
	}

	public String getNoworktime2() {
		return noworktime2;
	}

	public void setNoworktime2(String noworktime2) {
		this.noworktime2 = noworktime2;
	}

	public boolean isSaturdaywork() {
		return saturdaywork;
	}

	public void setSaturdaywork(boolean saturdaywork) {
		this.saturdaywork = saturdaywork;
	}

	public boolean isSundaywork() {
		return sundaywork;
	}

	public void setSundaywork(boolean sundaywork) {
		this.sundaywork = sundaywork;
	}

	/**
	 * Returns the field itself, so on a managed entity, adding or removing departments here
	 * rewrites the join table on flush.
	 */
	public Set<PmiDepartment> getRepunits() {
		return repunits;
	}

	public void setRepunits(Set<PmiDepartment> repunits) {
		this.repunits = repunits;
	}
}
