/*
 * Holds a district's gas statistics on top of the inherited District fields and rolls them up from
 * a list of StreetInfo children. Each count getter starts from the district's own stored value and
 * adds the matching StreetInfo getter for every street. It recomputes on every call and stores
 * nothing. getTreatmentRate instead adds the mean of the street rates. Setters store only the
 * district's own part, so the street list and the stored fields together make up each total.
 * Points and the two assessment lists are returned as stored and never look at the streets.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssContentInfo;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.geo.District;

import java.util.List;

//辖区

public class DistrictInfo extends District{

	//街道列表
	private List<StreetInfo> street;
	//电子井盖数量
	private int coverNum;
	//监测点数量
	private int siteNum;
	//管线长度
	private double conLong;
	//事件总量
	private int eventNum;
	//投诉总量
	private int complaintNum;
	//视频点总量
	private int videoNum;
	//巡查总量
	private int patrolNum;
	//井盖异常处理率
	private double treatmentRate;
	//井盖各状态总数
		private int cover_num_1;
		/**
		 * Statuses 2 to 20 follow cover_num_1: each field keeps only this district's own count,
		 * and its getter adds the StreetInfo value with the same number.
		 */
		private int cover_num_2;
		private int cover_num_3;
		private int cover_num_4;
		private int cover_num_5;
		private int cover_num_6;
		private int cover_num_7;
		private int cover_num_8;
		private int cover_num_9;
		private int cover_num_10;
		private int cover_num_11;
		private int cover_num_12;
		private int cover_num_13;
		private int cover_num_14;
		private int cover_num_15;
		private int cover_num_16;
		private int cover_num_17;
		private int cover_num_18;
		private int cover_num_19;
		private int cover_num_20;
		//燃气各状态总数
		private int gas_num_1;
		/**
		 * Gas statuses 2 to 6 work the same way as the cover statuses, summed against StreetInfo's
		 * gas getters of the same number.
		 */
		private int gas_num_2;
		private int gas_num_3;
		private int gas_num_4;
		private int gas_num_5;
		private int gas_num_6;
	//管线对应等级列表
	private List<AssContentInfo> conList;
	//事件对应等级列表
	private List<AssEvent> eventList;
	//得分情况
	private double points;
	
	/**
	 * Returns the stored reference itself, so changes made through it show up in the next call of
	 * any summing getter.
	 */
	public List<StreetInfo> getStreet() {
		return street;
	}
	/**
	 * Keeps the reference it is given; null or an empty list makes every summing getter return
	 * just the stored district field.
	 */
	public void setStreet(List<StreetInfo> street) {
		this.street = street;
	}
	/**
	 * Adds each street's cover count onto the stored field without keeping the total. For example,
	 * a stored 2 with streets of 3 and 4 returns 9 on every call and leaves 2 stored. The int sum
	 * wraps past Integer.MAX_VALUE.
	 */
	public int getCoverNum() {
		// The local shadows the field, so the field keeps its stored value and repeated calls give
		// the same total while the streets are unchanged.
		int coverNum = this.coverNum;
		// The null test prevents a NullPointerException; the size test changes nothing for the
		// sum, since an empty list would add zero anyway.
		if (this.getStreet()!=null && this.getStreet().size()>0){
			// A null element in the list makes the getter call below throw a NullPointerException.
			for(StreetInfo s : this.getStreet()){
				coverNum = coverNum +s.getCoverNum();
			}
		}
		return coverNum;
	}
	/**
	 * Store the district's own count only, because saving a getter result back counts the streets
	 * twice: with streets of 3 and 4, setting 9 makes the next get return 16.
	 */
	public void setCoverNum(int coverNum) {
		this.coverNum = coverNum;
	}
	/**
	 * Same rule as getCoverNum: street site counts are added onto the stored field and the total
	 * is not kept.
	 */
	public int getSiteNum() {
		int siteNum = this.siteNum;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				// Summed in int, so a total past Integer.MAX_VALUE wraps to a negative number.
				siteNum = siteNum +s.getSiteNum();
			}
		}
		return siteNum;
	}
	/**
	 * Same double-count rule as setCoverNum: pass the district's own sites, not a value read from
	 * getSiteNum.
	 */
	public void setSiteNum(int siteNum) {
		this.siteNum = siteNum;
	}
	/**
	 * Same rule in double: street pipeline lengths are added onto the stored length and the total
	 * is not kept.
	 */
	public double getConLong() {
		double conLong = this.conLong;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				// Summed in double, so fractional lengths pick up binary rounding; for example 0.1
				// plus 0.2 gives 0.30000000000000004.
				conLong = conLong +s.getConLong();
			}
		}
		return conLong;
	}
	/**
	 * Takes the district's own length only; the street lengths are added back on every read.
	 */
	public void setConLong(double conLong) {
		this.conLong = conLong;
	}
	/**
	 * Stored events plus each street's events: a stored 1 with streets of 5 and 0 returns 6, and
	 * the field stays 1.
	 */
	public int getEventNum() {
		int eventNum = this.eventNum;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				eventNum = eventNum +s.getEventNum();
			}
		}
		return eventNum;
	}
	/**
	 * Saving a getEventNum result back here double-counts the streets on the next read.
	 */
	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}
	/**
	 * Same rollup: the stored complaint count plus every street's, recomputed on each call.
	 */
	public int getComplaintNum() {
		int complaintNum = this.complaintNum;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				complaintNum = complaintNum +s.getComplaintNum();
			}
		}
		return complaintNum;
	}
	public void setComplaintNum(int complaintNum) {
		this.complaintNum = complaintNum;
	}
	/**
	 * Same rollup for video points, in int, wrapping on overflow.
	 */
	public int getVideoNum() {
		int videoNum = this.videoNum;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				videoNum = videoNum +s.getVideoNum();
			}
		}
		return videoNum;
	}
	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}
	/**
	 * Same rollup for patrol counts; the loop walks the list afresh on every call.
	 */
	public int getPatrolNum() {
		int patrolNum = this.patrolNum;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				patrolNum = patrolNum +s.getPatrolNum();
			}
		}
		return patrolNum;
	}
	public void setPatrolNum(int patrolNum) {
		this.patrolNum = patrolNum;
	}
	/**
	 * The average of the street rates is added onto the stored rate. Two streets at 0.5 and 0.25
	 * with a stored 0 return 0.375.
	 */
	public double getTreatmentRate() {
		double treatmentRate = this.treatmentRate;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				// Division binds tighter than addition, so each street adds its rate divided by
				// the street count, and every street weighs the same. The stored rate is added
				// whole, so a stored 0.5 with streets at 0.5 and 0.25 returns 0.875, and nothing
				// here caps the result.
				treatmentRate = treatmentRate +s.getTreatmentRate() / this.getStreet().size();
			}
		}
		return treatmentRate;
	}
	/**
	 * Store only the district's own part; the street mean is added again on every read.
	 */
	public void setTreatmentRate(double treatmentRate) {
		this.treatmentRate = treatmentRate;
	}
	/**
	 * From here the cover status getters repeat the rollup: stored count plus each street's count
	 * of the same status, recomputed per call.
	 */
	public int getCover_num_1() {
		int cover_num_1 = this.cover_num_1;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_1 = cover_num_1 +s.getCover_num_1();
			}
		}
		return cover_num_1;
	}
	public void setCover_num_1(int cover_num_1) {
		this.cover_num_1 = cover_num_1;
	}
	public int getCover_num_2() {
		int cover_num_2 = this.cover_num_2;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_2 = cover_num_2 +s.getCover_num_2();
			}
		}
		return cover_num_2;
	}
	public void setCover_num_2(int cover_num_2) {
		this.cover_num_2 = cover_num_2;
	}
	public int getCover_num_3() {
		int cover_num_3 = this.cover_num_3;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_3 = cover_num_3 +s.getCover_num_3();
			}
		}
		return cover_num_3;
	}
	public void setCover_num_3(int cover_num_3) {
		this.cover_num_3 = cover_num_3;
	}
	public int getCover_num_4() {
		int cover_num_4 = this.cover_num_4;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_4 = cover_num_4 +s.getCover_num_4();
			}
		}
		return cover_num_4;
	}
	public void setCover_num_4(int cover_num_4) {
		this.cover_num_4 = cover_num_4;
	}
	public int getCover_num_5() {
		int cover_num_5 = this.cover_num_5;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_5 = cover_num_5 +s.getCover_num_5();
			}
		}
		return cover_num_5;
	}
	public void setCover_num_5(int cover_num_5) {
		this.cover_num_5 = cover_num_5;
	}
	public int getCover_num_6() {
		int cover_num_6 = this.cover_num_6;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_6 = cover_num_6 +s.getCover_num_6();
			}
		}
		return cover_num_6;
	}
	public void setCover_num_6(int cover_num_6) {
		this.cover_num_6 = cover_num_6;
	}
	public int getCover_num_7() {
		int cover_num_7 = this.cover_num_7;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_7 = cover_num_7 +s.getCover_num_7();
			}
		}
		return cover_num_7;
	}
	public void setCover_num_7(int cover_num_7) {
		this.cover_num_7 = cover_num_7;
	}
	public int getCover_num_8() {
		int cover_num_8 = this.cover_num_8;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_8 = cover_num_8 +s.getCover_num_8();
			}
		}
		return cover_num_8;
	}
	public void setCover_num_8(int cover_num_8) {
		this.cover_num_8 = cover_num_8;
	}
	public int getCover_num_9() {
		int cover_num_9 = this.cover_num_9;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_9 = cover_num_9 +s.getCover_num_9();
			}
		}
		return cover_num_9;
	}
	public void setCover_num_9(int cover_num_9) {
		this.cover_num_9 = cover_num_9;
	}
	public int getCover_num_10() {
		int cover_num_10 = this.cover_num_10;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_10 = cover_num_10 +s.getCover_num_10();
			}
		}
		return cover_num_10;
	}
	public void setCover_num_10(int cover_num_10) {
		this.cover_num_10 = cover_num_10;
	}
	public int getCover_num_11() {
		int cover_num_11 = this.cover_num_11;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_11 = cover_num_11 +s.getCover_num_11();
			}
		}
		return cover_num_11;
	}
	public void setCover_num_11(int cover_num_11) {
		this.cover_num_11 = cover_num_11;
	}
	public int getCover_num_12() {
		int cover_num_12 = this.cover_num_12;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_12 = cover_num_12 +s.getCover_num_12();
			}
		}
		return cover_num_12;
	}
	public void setCover_num_12(int cover_num_12) {
		this.cover_num_12 = cover_num_12;
	}
	public int getCover_num_13() {
		int cover_num_13 = this.cover_num_13;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_13 = cover_num_13 +s.getCover_num_13();
			}
		}
		return cover_num_13;
	}
	public void setCover_num_13(int cover_num_13) {
		this.cover_num_13 = cover_num_13;
	}
	public int getCover_num_14() {
		int cover_num_14 = this.cover_num_14;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_14 = cover_num_14 +s.getCover_num_14();
			}
		}
		return cover_num_14;
	}
	public void setCover_num_14(int cover_num_14) {
		this.cover_num_14 = cover_num_14;
	}
	public int getCover_num_15() {
		int cover_num_15 = this.cover_num_15;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_15 = cover_num_15 +s.getCover_num_15();
			}
		}
		return cover_num_15;
	}
	public void setCover_num_15(int cover_num_15) {
		this.cover_num_15 = cover_num_15;
	}
	public int getCover_num_16() {
		int cover_num_16 = this.cover_num_16;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_16 = cover_num_16 +s.getCover_num_16();
			}
		}
		return cover_num_16;
	}
	public void setCover_num_16(int cover_num_16) {
		this.cover_num_16 = cover_num_16;
	}
	public int getCover_num_17() {
		int cover_num_17 = this.cover_num_17;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_17 = cover_num_17 +s.getCover_num_17();
			}
		}
		return cover_num_17;
	}
	public void setCover_num_17(int cover_num_17) {
		this.cover_num_17 = cover_num_17;
	}
	public int getCover_num_18() {
		int cover_num_18 = this.cover_num_18;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_18 = cover_num_18 +s.getCover_num_18();
			}
		}
		return cover_num_18;
	}
	public void setCover_num_18(int cover_num_18) {
		this.cover_num_18 = cover_num_18;
	}
	public int getCover_num_19() {
		int cover_num_19 = this.cover_num_19;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_19 = cover_num_19 +s.getCover_num_19();
			}
		}
		return cover_num_19;
	}
	public void setCover_num_19(int cover_num_19) {
		this.cover_num_19 = cover_num_19;
	}
	public int getCover_num_20() {
		int cover_num_20 = this.cover_num_20;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				cover_num_20 = cover_num_20 +s.getCover_num_20();
			}
		}
		return cover_num_20;
	}
	public void setCover_num_20(int cover_num_20) {
		this.cover_num_20 = cover_num_20;
	}
	/**
	 * Gas status getters use the same rollup against StreetInfo's matching gas getters.
	 */
	public int getGas_num_1() {
		int gas_num_1 = this.gas_num_1;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_1 = gas_num_1 +s.getGas_num_1();
			}
		}
		return gas_num_1;
	}
	public void setGas_num_1(int gas_num_1) {
		this.gas_num_1 = gas_num_1;
	}
	public int getGas_num_2() {
		int gas_num_2 = this.gas_num_2;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_2 = gas_num_2 +s.getGas_num_2();
			}
		}
		return gas_num_2;
	}
	public void setGas_num_2(int gas_num_2) {
		this.gas_num_2 = gas_num_2;
	}
	public int getGas_num_3() {
		int gas_num_3 = this.gas_num_3;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_3 = gas_num_3 +s.getGas_num_3();
			}
		}
		return gas_num_3;
	}
	public void setGas_num_3(int gas_num_3) {
		this.gas_num_3 = gas_num_3;
	}
	public int getGas_num_4() {
		int gas_num_4 = this.gas_num_4;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_4 = gas_num_4 +s.getGas_num_4();
			}
		}
		return gas_num_4;
	}
	public void setGas_num_4(int gas_num_4) {
		this.gas_num_4 = gas_num_4;
	}
	public int getGas_num_5() {
		int gas_num_5 = this.gas_num_5;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_5 = gas_num_5 +s.getGas_num_5();
			}
		}
		return gas_num_5;
	}
	public void setGas_num_5(int gas_num_5) {
		this.gas_num_5 = gas_num_5;
	}
	public int getGas_num_6() {
		int gas_num_6 = this.gas_num_6;
		if (this.getStreet()!=null && this.getStreet().size()>0){
			for(StreetInfo s : this.getStreet()){
				gas_num_6 = gas_num_6 +s.getGas_num_6();
			}
		}
		return gas_num_6;
	}
	public void setGas_num_6(int gas_num_6) {
		this.gas_num_6 = gas_num_6;
	}
	/**
	 * Points are not rolled up from streets; this returns exactly what setPoints stored, 0 by
	 * default.
	 */
	public double getPoints() {
		return points;
	}
	public void setPoints(double points) {
		this.points = points;
	}
	/**
	 * Returned as stored, without consulting the street list; null comes back if it was never set.
	 */
	public List<AssContentInfo> getConList() {
		return conList;
	}
	public void setConList(List<AssContentInfo> conList) {
		this.conList = conList;
	}
	/**
	 * Same as getConList: the stored event list, null until set, with no street merge.
	 */
	public List<AssEvent> getEventList() {
		return eventList;
	}
	public void setEventList(List<AssEvent> eventList) {
		this.eventList = eventList;
	}
	
	
}
