/*
 * Extends the assessment content entity with a list of big classes, twelve numbered score slots,
 * twelve numbered rank slots plus an overall rank, and an event count. The big-class list links
 * down to AssEventBClassInfo, which carries its own small classes, so content, big class and small
 * class form a tree. Every member is a plain field with accessors, and nothing here computes, sums
 * or checks the slots.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssContent;

import java.util.List;

public class AssContentInfo extends AssContent{

	/**
	 * Explicit serialization version, so recompiling or adding members does not by itself change
	 * the stream identity.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 大类集合 */
	private List<AssEventBClassInfo> assBList;
	/** 传递各大类的分数*/
	private double point_1;
	/**
	 * Scores sit in separate fields point_1 to point_12, not an array, so code must pick the slot
	 * by name; an unset slot reads 0.0 and looks the same as a real score of zero.
	 */
	private double point_2;
	private double point_3;
	private double point_4;
	private double point_5;
	private double point_6;
	private double point_7;
	private double point_8;
	private double point_9;
	private double point_10;
	private double point_11;
	private double point_12;
	/** 排名 */
	private int rank_num;
	/**
	 * rank_num_1 to rank_num_12 share their suffixes with point_1 to point_12, but nothing links a
	 * rank to its score; rank_num stands apart, and any unset rank reads 0.
	 */
	private int rank_num_1;
	private int rank_num_2;
	private int rank_num_3;
	private int rank_num_4;
	private int rank_num_5;
	private int rank_num_6;
	private int rank_num_7;
	private int rank_num_8;
	private int rank_num_9;
	private int rank_num_10;
	private int rank_num_11;
	private int rank_num_12;
	/** 事件数 */
	private int eventNum;
	
	public double getPoint_1() {
		return point_1;
	}
	public void setPoint_1(double point_1) {
		this.point_1 = point_1;
	}
	public double getPoint_2() {
		return point_2;
	}
	public void setPoint_2(double point_2) {
		this.point_2 = point_2;
	}
	public double getPoint_3() {
		return point_3;
	}
	public void setPoint_3(double point_3) {
		this.point_3 = point_3;
	}
	public double getPoint_4() {
		return point_4;
	}
	public void setPoint_4(double point_4) {
		this.point_4 = point_4;
	}
	public double getPoint_5() {
		return point_5;
	}
	public void setPoint_5(double point_5) {
		this.point_5 = point_5;
	}
	public double getPoint_6() {
		return point_6;
	}
	public void setPoint_6(double point_6) {
		this.point_6 = point_6;
	}
	public double getPoint_7() {
		return point_7;
	}
	public void setPoint_7(double point_7) {
		this.point_7 = point_7;
	}
	public double getPoint_8() {
		return point_8;
	}
	public void setPoint_8(double point_8) {
		this.point_8 = point_8;
	}
	public double getPoint_9() {
		return point_9;
	}
	public void setPoint_9(double point_9) {
		this.point_9 = point_9;
	}
	public double getPoint_10() {
		return point_10;
	}
	public void setPoint_10(double point_10) {
		this.point_10 = point_10;
	}
	public double getPoint_11() {
		return point_11;
	}
	public void setPoint_11(double point_11) {
		this.point_11 = point_11;
	}
	public double getPoint_12() {
		return point_12;
	}
	public void setPoint_12(double point_12) {
		this.point_12 = point_12;
	}
	/**
	 * Returns the held list itself, so changes made through it show up in this object; it stays
	 * null until setAssBList is called.
	 */
	public List<AssEventBClassInfo> getAssBList() {
		return assBList;
	}
	public void setAssBList(List<AssEventBClassInfo> assBList) {
		this.assBList = assBList;
	}
	/**
	 * Reads 0 until set; it is not derived from the size of assBList or of any event list.
	 */
	public int getEventNum() {
		return eventNum;
	}
	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}
	public int getRank_num_1() {
		return rank_num_1;
	}
	public void setRank_num_1(int rank_num_1) {
		this.rank_num_1 = rank_num_1;
	}
	public int getRank_num_2() {
		return rank_num_2;
	}
	public void setRank_num_2(int rank_num_2) {
		this.rank_num_2 = rank_num_2;
	}
	public int getRank_num_3() {
		return rank_num_3;
	}
	public void setRank_num_3(int rank_num_3) {
		this.rank_num_3 = rank_num_3;
	}
	public int getRank_num_4() {
		return rank_num_4;
	}
	public void setRank_num_4(int rank_num_4) {
		this.rank_num_4 = rank_num_4;
	}
	public int getRank_num_5() {
		return rank_num_5;
	}
	public void setRank_num_5(int rank_num_5) {
		this.rank_num_5 = rank_num_5;
	}
	public int getRank_num_6() {
		return rank_num_6;
	}
	public void setRank_num_6(int rank_num_6) {
		this.rank_num_6 = rank_num_6;
	}
	public int getRank_num_7() {
		return rank_num_7;
	}
	public void setRank_num_7(int rank_num_7) {
		this.rank_num_7 = rank_num_7;
	}
	public int getRank_num_8() {
		return rank_num_8;
	}
	public void setRank_num_8(int rank_num_8) {
		this.rank_num_8 = rank_num_8;
	}
	public int getRank_num_9() {
		return rank_num_9;
	}
	public void setRank_num_9(int rank_num_9) {
		this.rank_num_9 = rank_num_9;
	}
	public int getRank_num_10() {
		return rank_num_10;
	}
	public void setRank_num_10(int rank_num_10) {
		this.rank_num_10 = rank_num_10;
	}
	public int getRank_num_11() {
		return rank_num_11;
	}
	public void setRank_num_11(int rank_num_11) {
		this.rank_num_11 = rank_num_11;
	}
	public int getRank_num_12() {
		return rank_num_12;
	}
	public void setRank_num_12(int rank_num_12) {
		this.rank_num_12 = rank_num_12;
	}
	/**
	 * The unsuffixed overall rank, set and read independently of the twelve numbered ranks.
	 */
	public int getRank_num() {
		return rank_num;
	}
	public void setRank_num(int rank_num) {
		this.rank_num = rank_num;
	}
}
