/*
 * Holds one assessment statistics record as a plain bean: the period it covers (year, cycle,
 * month), the department, assessment type and observer it refers to, and a set of point, bonus and
 * fine figures. Each instance field has a getter and setter that store and return the value
 * unchanged. There is no validation or cross-field logic, so any consistency between fields is up
 * to the code that fills the object.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssType;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

/**
 * No constructor is declared, so a new instance has null references and zero for every number,
 * including the int codes cycle, mouth and isHeGe.
 */
public class AssStatInfo {
	private static final long serialVersionUID = 1L;
	private String id;
	private int year;
	/**
	 * The setter accepts any int; nothing here restricts cycle to the codes listed in this
	 * comment.
	 */
	private int cycle;//年分成  上下半年  0全年或起始 1 下半年 2最终 此时该条为总平均成绩
	private int mouth;//单月
	/**
	 * The department object and pmiDeptName are independent fields, and setting one never updates
	 * the other; the same holds for assType with assTypeName and observer with observerName.
	 */
	private PmiDepartment pmiDept;	//考核的部门
	private String pmiDeptName;	//考核的部门名称
	private AssType assType;// 考核类
	private String assTypeName;// 考核类名称
	private Observer observer;//考核人员
	private String observerName;//考核人员名称
	private double assOpint;//工作积分
	private double supOpint;//监管积分
	private double otherOpint;//其他
	/**
	 * allPoint is not derived from assOpint, supOpint and otherOpint here. For example, setting
	 * those to 10, 5 and 1 leaves allPoint at 0 until setAllPoint is called.
	 */
	private double allPoint;
	private int isHeGe;
	private double bonus;
	private double fine;//罚款
	
	/**
	 * Kept as a String, so this class does no date parsing or formatting.
	 */
	private String create_time;
	
	private double datePoint;//每天
	private double weekPoint;//每周
	private double bMouthPoint;
	private double mouthPoint;//每月积分
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public PmiDepartment getPmiDept() {
		return pmiDept;
	}
	public void setPmiDept(PmiDepartment pmiDept) {
		this.pmiDept = pmiDept;
	}
	public String getPmiDeptName() {
		return pmiDeptName;
	}
	public void setPmiDeptName(String pmiDeptName) {
		this.pmiDeptName = pmiDeptName;
	}
	public AssType getAssType() {
		return assType;
	}
	public void setAssType(AssType assType) {
		this.assType = assType;
	}
	public String getAssTypeName() {
		return assTypeName;
	}
	public void setAssTypeName(String assTypeName) {
		this.assTypeName = assTypeName;
	}
	public Observer getObserver() {
		return observer;
	}
	public void setObserver(Observer observer) {
		this.observer = observer;
	}
	public String getObserverName() {
		return observerName;
	}
	public void setObserverName(String observerName) {
		this.observerName = observerName;
	}
	public double getAssOpint() {
		return assOpint;
	}
	public void setAssOpint(double assOpint) {
		this.assOpint = assOpint;
	}
	public double getSupOpint() {
		return supOpint;
	}
	public void setSupOpint(double supOpint) {
		this.supOpint = supOpint;
	}
	public double getOtherOpint() {
		return otherOpint;
	}
	public void setOtherOpint(double otherOpint) {
		this.otherOpint = otherOpint;
	}
	public double getAllPoint() {
		return allPoint;
	}
	public void setAllPoint(double allPoint) {
		this.allPoint = allPoint;
	}
	public int getIsHeGe() {
		return isHeGe;
	}
	public void setIsHeGe(int isHeGe) {
		this.isHeGe = isHeGe;
	}
	public double getBonus() {
		return bonus;
	}
	public void setBonus(double bonus) {
		this.bonus = bonus;
	}
	public double getFine() {
		return fine;
	}
	public void setFine(double fine) {
		this.fine = fine;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public int getCycle() {
		return cycle;
	}
	public void setCycle(int cycle) {
		this.cycle = cycle;
	}
	public int getMouth() {
		return mouth;
	}
	public void setMouth(int mouth) {
		this.mouth = mouth;
	}
	public double getDatePoint() {
		return datePoint;
	}
	public void setDatePoint(double datePoint) {
		this.datePoint = datePoint;
	}
	public double getWeekPoint() {
		return weekPoint;
	}
	public void setWeekPoint(double weekPoint) {
		this.weekPoint = weekPoint;
	}
	/**
	 * These accessors keep the field's lowercase b after get and set, so callers and bean-property
	 * lookups depend on that exact spelling.
	 */
	public double getbMouthPoint() {
		return bMouthPoint;
	}
	public void setbMouthPoint(double bMouthPoint) {
		this.bMouthPoint = bMouthPoint;
	}
	public double getMouthPoint() {
		return mouthPoint;
	}
	public void setMouthPoint(double mouthPoint) {
		this.mouthPoint = mouthPoint;
	}
	
	
}
