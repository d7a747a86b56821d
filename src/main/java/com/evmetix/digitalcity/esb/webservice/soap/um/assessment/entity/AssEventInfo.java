/*
 * Extends the event entity with a date range, a list of integer codes, a creating user, two
 * counters and two flags, each a plain field with accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;
import java.util.List;

public class AssEventInfo extends AssEvent {

	private static final long serialVersionUID = 1L;
	
	private Date startDate;
	private Date endDate;
	/**
	 * Holds the list reference as given; it is null until set, and order and duplicates stay as
	 * the caller supplied them.
	 */
	private List<Integer> businessList;
	private PmiUser create_man;
	private int assigned;
	private int ann_num;
	private boolean is_pda;
	private boolean is_group;
	
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public List<Integer> getBusinessList() {
		return businessList;
	}
	public void setBusinessList(List<Integer> businessList) {
		this.businessList = businessList;
	}
	public PmiUser getCreate_man() {
		return create_man;
	}
	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}
	/**
	 * assigned and ann_num are plain ints that read 0 when unset.
	 */
	public int getAssigned() {
		return assigned;
	}
	public void setAssigned(int assigned) {
		this.assigned = assigned;
	}
	public int getAnn_num() {
		return ann_num;
	}
	public void setAnn_num(int ann_num) {
		this.ann_num = ann_num;
	}
	/**
	 * JavaBeans reads isIs_pda as the property is_pda, and isIs_group as is_group.
	 */
	public boolean isIs_pda() {
		return is_pda;
	}
	public void setIs_pda(boolean is_pda) {
		this.is_pda = is_pda;
	}
	public boolean isIs_group() {
		return is_group;
	}
	public void setIs_group(boolean is_group) {
		this.is_group = is_group;
	}
}
