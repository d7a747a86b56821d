/*
 * Carries one district's statistics result for a year, month and half-year code: an overall stat
 * point, several period-specific point figures, and two lists of content entries. The class only
 * stores and returns these values. It neither sums the half-year figures into stat_point nor
 * checks that year, mouth and halfYear agree.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.geo.District;

import java.util.List;

/**
 * No constructor is declared, so both lists start as null and readers must handle a result whose
 * lists were never set.
 */
public class AssStatResult {
	private String id;
	private District district;
	private double stat_point; //统计积分
	private double mouth_dark_point; //月黑点积分
	/**
	 * Each half-year pair is stored separately; nothing here links the 1-6 value to the 7-12 value
	 * or to mouth.
	 */
	private double byear_bright1_6_point;//半年明亮街1-6月积分
	private double byear_bright7_12_point;//半年明亮街7-12月积分
	private double man_1_6_Investigation_point;//人居环境整治调查 1-6月积分
	private double man_7_12_Investigation_point;//人居环境整治调查 7-12月积分
	
	private int year;// 年份
	private int mouth;// 月份
	private int halfYear;// 半年  0全年或起始 1 下半年 2最终 此时该条为总平均成绩
	/**
	 * Both list setters keep the caller's list reference rather than a copy. Later changes to that
	 * list show through the getter, and the getters hand out that same mutable list.
	 */
	private List<AssContentInfo> assStartList;//占分基数
	private List<AssContentInfo> assEndList;//占分基数
	
	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	public double getStat_point() {
		return stat_point;
	}
	public void setStat_point(double stat_point) {
		this.stat_point = stat_point;
	}
	public double getMouth_dark_point() {
		return mouth_dark_point;
	}
	public void setMouth_dark_point(double mouth_dark_point) {
		this.mouth_dark_point = mouth_dark_point;
	}
	public double getByear_bright1_6_point() {
		return byear_bright1_6_point;
	}
	public void setByear_bright1_6_point(double byear_bright1_6_point) {
		this.byear_bright1_6_point = byear_bright1_6_point;
	}
	public double getByear_bright7_12_point() {
		return byear_bright7_12_point;
	}
	public void setByear_bright7_12_point(double byear_bright7_12_point) {
		this.byear_bright7_12_point = byear_bright7_12_point;
	}
	public double getMan_1_6_Investigation_point() {
		return man_1_6_Investigation_point;
	}
	public void setMan_1_6_Investigation_point(double man_1_6_Investigation_point) {
		this.man_1_6_Investigation_point = man_1_6_Investigation_point;
	}
	public double getMan_7_12_Investigation_point() {
		return man_7_12_Investigation_point;
	}
	public void setMan_7_12_Investigation_point(double man_7_12_Investigation_point) {
		this.man_7_12_Investigation_point = man_7_12_Investigation_point;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public int getMouth() {
		return mouth;
	}
	public void setMouth(int mouth) {
		this.mouth = mouth;
	}
	public int getHalfYear() {
		return halfYear;
	}
	public void setHalfYear(int halfYear) {
		this.halfYear = halfYear;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<AssContentInfo> getAssStartList() {
		return assStartList;
	}
	public void setAssStartList(List<AssContentInfo> assStartList) {
		this.assStartList = assStartList;
	}
	public List<AssContentInfo> getAssEndList() {
		return assEndList;
	}
	public void setAssEndList(List<AssContentInfo> assEndList) {
		this.assEndList = assEndList;
	}
	
	
}
