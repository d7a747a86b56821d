/*
 * Carries public satisfaction figures for one area, handling unit or event class, returned in
 * lists by the satisfaction statistics web methods. Each field is a plain value with a getter and
 * setter, and nothing is derived or validated here. The percent fields hold whatever the filler
 * computed, and they do not update when the counts they relate to change later.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity;

public class PublicSatisfactionStatistics {
	/**
	 * The id, name and level fields place the row in the hierarchy that the parentId and level
	 * query arguments select. The id and name are null until set, and level defaults to 0.
	 */
	private String id;
	private String name;
	private int level;
	private int public_report_num;
	private int send_satisfaction_msg_num;
	private int public_feedback_num;
	private double public_feedback_percent;
	/**
	 * Four numbered result counts are kept, but only results 1 and 3 have a matching percent
	 * field. A rate for 2 or 4 would need a new field with its own getter and setter.
	 */
	private int public_reresult_1_num;
	private int public_reresult_2_num;
	private int public_reresult_3_num;
	private int public_reresult_4_num;
	private double public_reresult_1_percent;
	private double public_reresult_3_percent;
	/**
	 * This failure count is stored apart from send_satisfaction_msg_num, and the bean does not
	 * relate the two. No total of send attempts is kept here.
	 */
	private int send_msg_fail_num;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getPublic_report_num() {
		return public_report_num;
	}
	public void setPublic_report_num(int public_report_num) {
		this.public_report_num = public_report_num;
	}
	public int getSend_satisfaction_msg_num() {
		return send_satisfaction_msg_num;
	}
	public void setSend_satisfaction_msg_num(int send_satisfaction_msg_num) {
		this.send_satisfaction_msg_num = send_satisfaction_msg_num;
	}
	public int getPublic_feedback_num() {
		return public_feedback_num;
	}
	public void setPublic_feedback_num(int public_feedback_num) {
		this.public_feedback_num = public_feedback_num;
	}
	public double getPublic_feedback_percent() {
		return public_feedback_percent;
	}
	public void setPublic_feedback_percent(double public_feedback_percent) {
		this.public_feedback_percent = public_feedback_percent;
	}
	public int getPublic_reresult_1_num() {
		return public_reresult_1_num;
	}
	public void setPublic_reresult_1_num(int public_reresult_1_num) {
		this.public_reresult_1_num = public_reresult_1_num;
	}
	public int getPublic_reresult_2_num() {
		return public_reresult_2_num;
	}
	public void setPublic_reresult_2_num(int public_reresult_2_num) {
		this.public_reresult_2_num = public_reresult_2_num;
	}
	public int getPublic_reresult_3_num() {
		return public_reresult_3_num;
	}
	public void setPublic_reresult_3_num(int public_reresult_3_num) {
		this.public_reresult_3_num = public_reresult_3_num;
	}

	/**
	 * Accessor names mirror the underscored fields, so they fix the property names seen by web
	 * service clients, and renaming one changes the exchanged format.
	 */
	public int getPublic_reresult_4_num() {
		return public_reresult_4_num;
	}
	public void setPublic_reresult_4_num(int public_reresult_4_num) {
		this.public_reresult_4_num = public_reresult_4_num;
	}
	public double getPublic_reresult_1_percent() {
		return public_reresult_1_percent;
	}
	public void setPublic_reresult_1_percent(double public_reresult_1_percent) {
		this.public_reresult_1_percent = public_reresult_1_percent;
	}
	public double getPublic_reresult_3_percent() {
		return public_reresult_3_percent;
	}
	public void setPublic_reresult_3_percent(double public_reresult_3_percent) {
		this.public_reresult_3_percent = public_reresult_3_percent;
	}
	public int getSend_msg_fail_num() {
		return send_msg_fail_num;
	}
	public void setSend_msg_fail_num(int send_msg_fail_num) {
		this.send_msg_fail_num = send_msg_fail_num;
	}


}
