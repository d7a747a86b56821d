/*
 * Extends Community with per-community statistics for display: population category counts, gas
 * counts, pipe length, event, complaint, video and patrol counts, a rate and points. Most
 * accessors simply read and write their own field. Three getters work differently: getCoverNum and
 * getSiteNum compute their results from per-category fields, and getYnNum reads yn_num_1. Whatever
 * their setters store in coverNum, siteNum and ynNum is never what those getters return. Nothing
 * is validated, so a caller must fill the category fields before reading the derived totals.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.geo.Community;

/**
 * 
* @ClassName: CommunityInfo 
* @Description: 运营中心小区信息。
 */
public class CommunityInfo extends Community {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    // 覆盖重点人口
    private int coverNum;

    // 地址坐标个数
    private int siteNum;

    // 管线长度
    private double conLong;

    // 事件处理数量
    private int eventNum;

    // 投诉数量
    private int complaintNum;

    // 视频数量
    private int videoNum;

    // 巡检数量
    private int patrolNum;

    // 异常处理率
    private double treatmentRate;
    // 重点人群数量
    private int cover_num_1; // 老年人
    /**
     * Each cover_num field counts one population category, named in its trailing comment. Fields 1
     * through 20 feed getCoverNum.
     */
    private int cover_num_2; // 残疾人
    private int cover_num_3; // 低保户
    private int cover_num_4; // 五保户
    private int cover_num_5; // 低收入
    private int cover_num_6; // 特困供养
    private int cover_num_7; // 重点关注人员
    private int cover_num_8; // 独住老人
    private int cover_num_9; // 空巢老人
    private int cover_num_10; // 特殊困难群体
    private int cover_num_11; // 独居老人
    private int cover_num_12; // 失独老人
    private int cover_num_13; // 高龄老人
    private int cover_num_14; // 严重慢性病人
    private int cover_num_15; // 肢体残疾人
    private int cover_num_16; // 吸毒人员
    private int cover_num_17; // 低收入家庭人口
    private int cover_num_18; // 智力残疾人
    private int cover_num_19; // 精神病患者
    private int cover_num_20; // 孕(产)妇
    /**
     * cover_num_21 is outside the getCoverNum sum and is exposed only through its own accessors at
     * the end of the class.
     */
    private int cover_num_21; // 低保人员
    
    // 燃气阀数量
    private int gas_num_1;
    /**
     * Together with gas_num_1, these five counts make up the total returned by getSiteNum.
     */
    private int gas_num_2;
    private int gas_num_3;
    private int gas_num_4;
    private int gas_num_5;
    private int gas_num_6;

    // 安检完好小区积分
    private double points;
    
    // 燃气隐患处理率
    private int yn_num_1;
    
    /**
     * setYnNum writes this field, but getYnNum returns yn_num_1 and not this field.
     */
    private int ynNum;

    /**
     * Builds the total by adding cover_num_1 through cover_num_20 on every call, ignoring the
     * coverNum field. For example, cover_num_1 = 3, cover_num_2 = 2, all others 0 and cover_num_21
     * = 4 gives 5. The int addition wraps silently if the counts are near Integer.MAX_VALUE.
     */
    public int getCoverNum() {
        return cover_num_1 + cover_num_2 + cover_num_3 + cover_num_4 + cover_num_5 + cover_num_6 + cover_num_7 + cover_num_8 + cover_num_9 + cover_num_10 + cover_num_11 + cover_num_12 + cover_num_13 + cover_num_14 + cover_num_15 + cover_num_16 + cover_num_17 + cover_num_18 + cover_num_19 + cover_num_20;
    }

    /**
     * The value stored here is not read by getCoverNum. After setCoverNum(10), getCoverNum still
     * returns the category sum, so setting the total has no visible effect through the getter.
     */
    public void setCoverNum(int coverNum) {
        this.coverNum = coverNum;
    }

    /**
     * Returns the sum of gas_num_1 through gas_num_6, not the siteNum field. For example, counts
     * 2, 0, 1, 0, 0, 3 give 6. A negative count, which no setter rejects, lowers the total.
     */
    public int getSiteNum() {
        return gas_num_1 + gas_num_2 + gas_num_3 + gas_num_4 + gas_num_5 + gas_num_6;
    }

    /**
     * Stores into siteNum, which getSiteNum never reads, so only the gas_num setters change the
     * site count a caller sees.
     */
    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }

    public double getConLong() {
        return conLong;
    }

    public void setConLong(double conLong) {
        this.conLong = conLong;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public int getComplaintNum() {
        return complaintNum;
    }

    public void setComplaintNum(int complaintNum) {
        this.complaintNum = complaintNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getPatrolNum() {
        return patrolNum;
    }

    public void setPatrolNum(int patrolNum) {
        this.patrolNum = patrolNum;
    }

    /**
     * Stored exactly as passed. No range such as 0 to 1 or 0 to 100 is enforced.
     */
    public double getTreatmentRate() {
        return treatmentRate;
    }

    public void setTreatmentRate(double treatmentRate) {
        this.treatmentRate = treatmentRate;
    }

    /**
     * Static accessor exposing the class's serialization version constant, which is 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * From here the cover_num and gas_num accessors are plain field reads and writes with no
     * checks. Changing any of cover_num_1 to cover_num_20 alters the next getCoverNum result, and
     * changing any gas_num alters the next getSiteNum result.
     */
    public int getCover_num_1() {
        return cover_num_1;
    }

    public void setCover_num_1(int cover_num_1) {
        this.cover_num_1 = cover_num_1;
    }

    public int getCover_num_2() {
        return cover_num_2;
    }

    public void setCover_num_2(int cover_num_2) {
        this.cover_num_2 = cover_num_2;
    }

    public int getCover_num_3() {
        return cover_num_3;
    }

    public void setCover_num_3(int cover_num_3) {
        this.cover_num_3 = cover_num_3;
    }

    public int getCover_num_4() {
        return cover_num_4;
    }

    public void setCover_num_4(int cover_num_4) {
        this.cover_num_4 = cover_num_4;
    }

    public int getCover_num_5() {
        return cover_num_5;
    }

    public void setCover_num_5(int cover_num_5) {
        this.cover_num_5 = cover_num_5;
    }

    public int getCover_num_6() {
        return cover_num_6;
    }

    public void setCover_num_6(int cover_num_6) {
        this.cover_num_6 = cover_num_6;
    }

    public int getCover_num_7() {
        return cover_num_7;
    }

    public void setCover_num_7(int cover_num_7) {
        this.cover_num_7 = cover_num_7;
    }

    public int getCover_num_8() {
        return cover_num_8;
    }

    public void setCover_num_8(int cover_num_8) {
        this.cover_num_8 = cover_num_8;
    }

    public int getCover_num_9() {
        return cover_num_9;
    }

    public void setCover_num_9(int cover_num_9) {
        this.cover_num_9 = cover_num_9;
    }

    public int getCover_num_10() {
        return cover_num_10;
    }

    public void setCover_num_10(int cover_num_10) {
        this.cover_num_10 = cover_num_10;
    }

    public int getCover_num_11() {
        return cover_num_11;
    }

    public void setCover_num_11(int cover_num_11) {
        this.cover_num_11 = cover_num_11;
    }

    public int getCover_num_12() {
        return cover_num_12;
    }

    public void setCover_num_12(int cover_num_12) {
        this.cover_num_12 = cover_num_12;
    }

    public int getCover_num_13() {
        return cover_num_13;
    }

    public void setCover_num_13(int cover_num_13) {
        this.cover_num_13 = cover_num_13;
    }

    public int getCover_num_14() {
        return cover_num_14;
    }

    public void setCover_num_14(int cover_num_14) {
        this.cover_num_14 = cover_num_14;
    }

    public int getCover_num_15() {
        return cover_num_15;
    }

    public void setCover_num_15(int cover_num_15) {
        this.cover_num_15 = cover_num_15;
    }

    public int getCover_num_16() {
        return cover_num_16;
    }

    public void setCover_num_16(int cover_num_16) {
        this.cover_num_16 = cover_num_16;
    }

    public int getCover_num_17() {
        return cover_num_17;
    }

    public void setCover_num_17(int cover_num_17) {
        this.cover_num_17 = cover_num_17;
    }

    public int getCover_num_18() {
        return cover_num_18;
    }

    public void setCover_num_18(int cover_num_18) {
        this.cover_num_18 = cover_num_18;
    }

    public int getCover_num_19() {
        return cover_num_19;
    }

    public void setCover_num_19(int cover_num_19) {
        this.cover_num_19 = cover_num_19;
    }

    public int getCover_num_20() {
        return cover_num_20;
    }

    public void setCover_num_20(int cover_num_20) {
        this.cover_num_20 = cover_num_20;
    }

    public int getGas_num_1() {
        return gas_num_1;
    }

    public void setGas_num_1(int gas_num_1) {
        this.gas_num_1 = gas_num_1;
    }

    public int getGas_num_2() {
        return gas_num_2;
    }

    public void setGas_num_2(int gas_num_2) {
        this.gas_num_2 = gas_num_2;
    }

    public int getGas_num_3() {
        return gas_num_3;
    }

    public void setGas_num_3(int gas_num_3) {
        this.gas_num_3 = gas_num_3;
    }

    public int getGas_num_4() {
        return gas_num_4;
    }

    public void setGas_num_4(int gas_num_4) {
        this.gas_num_4 = gas_num_4;
    }

    public int getGas_num_5() {
        return gas_num_5;
    }

    public void setGas_num_5(int gas_num_5) {
        this.gas_num_5 = gas_num_5;
    }

    public int getGas_num_6() {
        return gas_num_6;
    }

    public void setGas_num_6(int gas_num_6) {
        this.gas_num_6 = gas_num_6;
    }

    /**
     * Points are held as a double and stored as given, with no rounding or bounds.
     */
    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    /**
     * yn_num_1 serves two getters: this one and getYnNum both return it.
     */
    public int getYn_num_1() {
        return yn_num_1;
    }

    public void setYn_num_1(int yn_num_1) {
        this.yn_num_1 = yn_num_1;
    }

    /**
     * Reads yn_num_1, not ynNum. So setYn_num_1(7) makes this return 7, while setYnNum(7) leaves
     * it unchanged.
     */
    public int getYnNum() {
        return yn_num_1;
    }

    /**
     * Writes ynNum, which no getter in this class returns. To change what getYnNum reports, call
     * setYn_num_1 instead.
     */
    public void setYnNum(int ynNum) {
        this.ynNum = ynNum;
    }

    /**
     * Plain accessors for the last population category. Because getCoverNum stops at cover_num_20,
     * changing this value never changes the covered total.
     */
    public int getCover_num_21() {
        return cover_num_21;
    }

    public void setCover_num_21(int cover_num_21) {
        this.cover_num_21 = cover_num_21;
    }

}
