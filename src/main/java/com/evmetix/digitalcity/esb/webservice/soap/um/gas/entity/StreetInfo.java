/*
 * Extends the geo Street entity with a list of CommunityInfo children and a set of street
 * counters. Each counter getter starts from the value last set on the street and adds the matching
 * value from every community in the list, reading the list again through getCommunity() on each
 * call. The treatment rate instead adds the mean of the community rates. Because totals are
 * computed at read time, the community list and the counters can be set in either order. points is
 * the one counter returned as stored.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.geo.Street;

import java.util.List;

public class StreetInfo extends Street {
    /**
     * Fixed serialization version id, so it does not change when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Children whose counters are folded into every aggregating getter; null and empty both mean
     * only the stored street values are returned.
     */
    private List<CommunityInfo> community; // 社区info
    /**
     * Each counter below holds its setter value. Getters add the community values to it without
     * storing the sum.
     */
    private int coverNum;                  // 井盖总数
    private int siteNum;                   // 场站总数
    /**
     * Unlike the other counters it is a double, so its total is a floating-point sum.
     */
    private double conLong;                // 管道总数
    private int eventNum;                  // 案件数量
    private int complaintNum;              // 约访数量
    private int videoNum;                  // 视频
    private int patrolNum;                 // 巡访数量
    /**
     * The average of the community rates is added onto this stored rate.
     */
    private double treatmentRate;          // 巡访量和案件量占总量百分比

    // 井盖类型
    private int cover_num_1;
    /**
     * Twenty cover counters, each summed with the same-numbered community counter by its getter.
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
    
    /**
     * Six gas counters, aggregated by their getters in the same way as the cover counters.
     */
    private int gas_num_1;
    private int gas_num_2;
    private int gas_num_3;
    private int gas_num_4;
    private int gas_num_5;
    private int gas_num_6;
    
    /**
     * Returned exactly as set; no community values are added to it.
     */
    private double points; // 完成率得分
    
    
	/**
	 * Returns the stored list reference; every aggregating getter goes through this method.
	 */
	public List<CommunityInfo> getCommunity() {
		return community;
	}
	/**
	 * Stores the given reference, so later changes the caller makes to that list show up in the
	 * next getter results.
	 */
	public void setCommunity(List<CommunityInfo> community) {
		this.community = community;
	}
	/**
	 * Each call adds every community's count onto the stored field without keeping the sum. With a
	 * stored 0 and communities of 3 and 4, every call returns 7.
	 */
	public int getCoverNum() {
		// Starts from the stored street value, so what the setter sets is added to, not replaced
		// by, the community total.
		int coverNum = this.coverNum;
		// A null list skips the loop, and the getter returns just the stored value.
		if (this.getCommunity() != null) {
			// An empty list also returns the stored value unchanged.
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					// Plain int addition, so a total above Integer.MAX_VALUE wraps to a negative
					// number without any error.
					coverNum = coverNum + s.getCoverNum();
				}
			}
		}
		return coverNum;
	}
	/**
	 * Passing a getter result back into this setter counts the communities twice: with a stored 0
	 * and communities of 3 and 4, getCoverNum gives 7, setCoverNum(7) then makes it give 14.
	 */
	public void setCoverNum(int coverNum) {
		this.coverNum = coverNum;
	}
	/**
	 * Same summing as getCoverNum. A stored 2 with communities of 1 and 1 gives 4 on every call.
	 */
	public int getSiteNum() {
		int siteNum = this.siteNum;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					siteNum = siteNum + s.getSiteNum();
				}
			}
		}
		return siteNum;
	}
	public void setSiteNum(int siteNum) {
		this.siteNum = siteNum;
	}
	/**
	 * Summed in double. The total is not kept in the field, so every call returns the same sum.
	 */
	public double getConLong() {
		// Starts from the stored street length before adding each community's double value.
		double conLong = this.conLong;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					conLong = conLong + s.getConLong();
				}
			}
		}
		return conLong;
	}
	public void setConLong(double conLong) {
		this.conLong = conLong;
	}
	/**
	 * Each read adds the community event counts onto the stored field without keeping the sum.
	 */
	public int getEventNum() {
		// Same null and empty handling as getCoverNum; the stored value is the result when there
		// are no communities.
		int eventNum = this.eventNum;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					eventNum = eventNum + s.getEventNum();
				}
			}
		}
		return eventNum;
	}
	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}
	public int getComplaintNum() {
		// Returns the stored complaint count plus every community's complaint count.
		int complaintNum = this.complaintNum;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					complaintNum = complaintNum + s.getComplaintNum();
				}
			}
		}
		return complaintNum;
	}
	public void setComplaintNum(int complaintNum) {
		this.complaintNum = complaintNum;
	}
	public int getVideoNum() {
		// Returns the stored video count plus the sum over communities.
		int videoNum = this.videoNum;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					videoNum = videoNum + s.getVideoNum();
				}
			}
		}
		return videoNum;
	}
	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}
	public int getPatrolNum() {
		// Returns the stored patrol count plus each community's patrol count.
		int patrolNum = this.patrolNum;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					patrolNum = patrolNum + s.getPatrolNum();
				}
			}
		}
		return patrolNum;
	}
	public void setPatrolNum(int patrolNum) {
		this.patrolNum = patrolNum;
	}
	/**
	 * With a stored 0 and community rates of 0.5 and 0.25, every call returns 0.375.
	 */
	public double getTreatmentRate() {
		// Starts from the stored base rate; the community part added to it is their mean, not
		// their sum.
		double treatmentRate = this.treatmentRate;
		if (this.getCommunity() != null) {
			// This check keeps the division below from running with a size of zero.
			if (this.getCommunity().size() > 0) {

				for (CommunityInfo s : this.getCommunity()) {
					// Dividing each rate by the list size inside the loop adds up to the mean:
					// with a stored 0.1 and rates 0.6 and 0.2, it adds 0.3 and 0.1 and returns
					// 0.5.
					treatmentRate += s.getTreatmentRate() / this.getCommunity().size();
				}
			}
		}
		return treatmentRate;
	}
	/**
	 * Sets the base that the next getTreatmentRate call adds the average community rate onto.
	 */
	public void setTreatmentRate(double treatmentRate) {
		this.treatmentRate = treatmentRate;
	}
	/**
	 * Like every cover_num getter, each call adds the community values onto the stored field
	 * without keeping the sum, so repeated calls return the same total.
	 */
	public int getCover_num_1() {
		// Local copy of the stored value; the sum stays in this local and is never written back.
		int cover_num_1 = this.cover_num_1;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_1 = cover_num_1 + s.getCover_num_1();
				}
			}
		}
		return cover_num_1;
	}
	/**
	 * Like every cover setter, stores only the street's own count, to which the communities are
	 * added on read.
	 */
	public void setCover_num_1(int cover_num_1) {
		this.cover_num_1 = cover_num_1;
	}
	public int getCover_num_2() {
		int cover_num_2 = this.cover_num_2;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_2 = cover_num_2 + s.getCover_num_2();
				}
			}
		}
		return cover_num_2;
	}
	public void setCover_num_2(int cover_num_2) {
		this.cover_num_2 = cover_num_2;
	}
	public int getCover_num_3() {
		int cover_num_3 = this.cover_num_3;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_3 = cover_num_3 + s.getCover_num_3();
				}
			}
		}
		return cover_num_3;
	}
	public void setCover_num_3(int cover_num_3) {
		this.cover_num_3 = cover_num_3;
	}
	public int getCover_num_4() {
		int cover_num_4 = this.cover_num_4;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_4 = cover_num_4 + s.getCover_num_4();
				}
			}
		}
		return cover_num_4;
	}
	public void setCover_num_4(int cover_num_4) {
		this.cover_num_4 = cover_num_4;
	}
	public int getCover_num_5() {
		int cover_num_5 = this.cover_num_5;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_5 = cover_num_5 + s.getCover_num_5();
				}
			}
		}
		return cover_num_5;
	}
	public void setCover_num_5(int cover_num_5) {
		this.cover_num_5 = cover_num_5;
	}
	public int getCover_num_6() {
		int cover_num_6 = this.cover_num_6;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_6 = cover_num_6 + s.getCover_num_6();
				}
			}
		}
		return cover_num_6;
	}
	public void setCover_num_6(int cover_num_6) {
		this.cover_num_6 = cover_num_6;
	}
	public int getCover_num_7() {
		int cover_num_7 = this.cover_num_7;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_7 = cover_num_7 + s.getCover_num_7();
				}
			}
		}
		return cover_num_7;
	}
	public void setCover_num_7(int cover_num_7) {
		this.cover_num_7 = cover_num_7;
	}
	public int getCover_num_8() {
		int cover_num_8 = this.cover_num_8;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_8 = cover_num_8 + s.getCover_num_8();
				}
			}
		}
		return cover_num_8;
	}
	public void setCover_num_8(int cover_num_8) {
		this.cover_num_8 = cover_num_8;
	}
	public int getCover_num_9() {
		int cover_num_9 = this.cover_num_9;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_9 = cover_num_9 + s.getCover_num_9();
				}
			}
		}
		return cover_num_9;
	}
	public void setCover_num_9(int cover_num_9) {
		this.cover_num_9 = cover_num_9;
	}
	public int getCover_num_10() {
		int cover_num_10 = this.cover_num_10;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_10 = cover_num_10 + s.getCover_num_10();
				}
			}
		}
		return cover_num_10;
	}
	public void setCover_num_10(int cover_num_10) {
		this.cover_num_10 = cover_num_10;
	}
	public int getCover_num_11() {
		int cover_num_11 = this.cover_num_11;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_11 = cover_num_11 + s.getCover_num_11();
				}
			}
		}
		return cover_num_11;
	}
	public void setCover_num_11(int cover_num_11) {
		this.cover_num_11 = cover_num_11;
	}
	public int getCover_num_12() {
		int cover_num_12 = this.cover_num_12;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_12 = cover_num_12 + s.getCover_num_12();
				}
			}
		}
		return cover_num_12;
	}
	public void setCover_num_12(int cover_num_12) {
		this.cover_num_12 = cover_num_12;
	}
	public int getCover_num_13() {
		int cover_num_13 = this.cover_num_13;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_13 = cover_num_13 + s.getCover_num_13();
				}
			}
		}
		return cover_num_13;
	}
	public void setCover_num_13(int cover_num_13) {
		this.cover_num_13 = cover_num_13;
	}
	public int getCover_num_14() {
		int cover_num_14 = this.cover_num_14;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_14 = cover_num_14 + s.getCover_num_14();
				}
			}
		}
		return cover_num_14;
	}
	public void setCover_num_14(int cover_num_14) {
		this.cover_num_14 = cover_num_14;
	}
	public int getCover_num_15() {
		int cover_num_15 = this.cover_num_15;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_15 = cover_num_15 + s.getCover_num_15();
				}
			}
		}
		return cover_num_15;
	}
	public void setCover_num_15(int cover_num_15) {
		this.cover_num_15 = cover_num_15;
	}
	public int getCover_num_16() {
		int cover_num_16 = this.cover_num_16;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_16 = cover_num_16 + s.getCover_num_16();
				}
			}
		}
		return cover_num_16;
	}
	public void setCover_num_16(int cover_num_16) {
		this.cover_num_16 = cover_num_16;
	}
	public int getCover_num_17() {
		int cover_num_17 = this.cover_num_17;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_17 = cover_num_17 + s.getCover_num_17();
				}
			}
		}
		return cover_num_17;
	}
	public void setCover_num_17(int cover_num_17) {
		this.cover_num_17 = cover_num_17;
	}
	public int getCover_num_18() {
		int cover_num_18 = this.cover_num_18;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_18 = cover_num_18 + s.getCover_num_18();
				}
			}
		}
		return cover_num_18;
	}
	public void setCover_num_18(int cover_num_18) {
		this.cover_num_18 = cover_num_18;
	}
	public int getCover_num_19() {
		int cover_num_19 = this.cover_num_19;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_19 = cover_num_19 + s.getCover_num_19();
				}
			}
		}
		return cover_num_19;
	}
	public void setCover_num_19(int cover_num_19) {
		this.cover_num_19 = cover_num_19;
	}
	/**
	 * The last cover getter, summing the stored count with each community's twentieth cover
	 * counter.
	 */
	public int getCover_num_20() {
		int cover_num_20 = this.cover_num_20;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					cover_num_20 = cover_num_20 + s.getCover_num_20();
				}
			}
		}
		return cover_num_20;
	}
	/**
	 * Stores the street's own value for the twentieth cover type.
	 */
	public void setCover_num_20(int cover_num_20) {
		this.cover_num_20 = cover_num_20;
	}
	/**
	 * The gas_num getters sum the same way. A stored 0 with communities of 2 and 5 gives 7 on
	 * every call.
	 */
	public int getGas_num_1() {
		int gas_num_1 = this.gas_num_1;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_1 = gas_num_1 + s.getGas_num_1();
				}
			}
		}
		return gas_num_1;
	}
	public void setGas_num_1(int gas_num_1) {
		this.gas_num_1 = gas_num_1;
	}
	public int getGas_num_2() {
		int gas_num_2 = this.gas_num_2;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_2 = gas_num_2 + s.getGas_num_2();
				}
			}
		}
		return gas_num_2;
	}
	public void setGas_num_2(int gas_num_2) {
		this.gas_num_2 = gas_num_2;
	}
	public int getGas_num_3() {
		int gas_num_3 = this.gas_num_3;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_3 = gas_num_3 + s.getGas_num_3();
				}
			}
		}
		return gas_num_3;
	}
	public void setGas_num_3(int gas_num_3) {
		this.gas_num_3 = gas_num_3;
	}
	public int getGas_num_4() {
		int gas_num_4 = this.gas_num_4;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_4 = gas_num_4 + s.getGas_num_4();
				}
			}
		}
		return gas_num_4;
	}
	public void setGas_num_4(int gas_num_4) {
		this.gas_num_4 = gas_num_4;
	}
	public int getGas_num_5() {
		int gas_num_5 = this.gas_num_5;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_5 = gas_num_5 + s.getGas_num_5();
				}
			}
		}
		return gas_num_5;
	}
	public void setGas_num_5(int gas_num_5) {
		this.gas_num_5 = gas_num_5;
	}
	/**
	 * The last gas getter, adding every community's sixth gas counter to the stored value.
	 */
	public int getGas_num_6() {
		int gas_num_6 = this.gas_num_6;
		if (this.getCommunity() != null) {
			if (this.getCommunity().size() > 0) {
				for (CommunityInfo s : this.getCommunity()) {
					gas_num_6 = gas_num_6 + s.getGas_num_6();
				}
			}
		}
		return gas_num_6;
	}
	/**
	 * Stores the street's own sixth gas count; passing a getter result back here counts the
	 * communities twice.
	 */
	public void setGas_num_6(int gas_num_6) {
		this.gas_num_6 = gas_num_6;
	}
    /**
     * Returns the stored score as set, with no community values added, unlike the counters above.
     */
    public double getPoints() {
		return points;
	}

	/**
	 * Overwrites the score; no other member reads or changes it.
	 */
	public void setPoints(double points) {
		this.points = points;
	}

}
