/*
 * Holds one case as flat String fields, each with a getter and a setter. Every value is kept as
 * text, including the registration time and the coordinates, so this bean does no parsing or
 * validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ExchangeFrom12319_Case {

    private String caseId;//事件ID: 编码 事件ID
    private String jbr;//经办人:姓名 经办人
    private String syhm;//受理号码:号码 市民来电的电话号码
    /**
     * The time is stored unparsed, so any conversion to a date happens in the caller.
     */
    private String ajdjsj;//案件登记时间:时间 案件登记时间YYYY-MM-DD hh24:mi:ss
    private String ajlb;//案件类别:类别 案件类型编码
    private String ssqy;//所属区域:区域 所属网格的区域
    /**
     * Longitude and latitude are strings rather than numbers, so callers must convert them before
     * doing any arithmetic.
     */
    private String jd;//经度:度数 事件的GPS经度
    private String wd;//纬度:度数 事件的GPS纬度
    private String gzwgbm;//工作网格编码:编码 网格编码
    private String dywgbm;//地域网格编码:编码地域网格编码
    private String sfwz; //是否位置:是/否 如果是
    /**
     * The length limits noted on wtms and bz are not enforced by this bean.
     */
    private String wtms;//问题描述:中文字符串 最大长度 1000个中文字
    private String bz;//备注:中文字符串 最大长度 400个中文字
    /**
     * Attachment info is a single String here; the bean does not model it as a list or an object.
     */
    private String fjxx; //附件信息:通用附件结构

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getJbr() {
        return jbr;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public String getSyhm() {
        return syhm;
    }

    public void setSyhm(String syhm) {
        this.syhm = syhm;
    }

    public String getAjdjsj() {
        return ajdjsj;
    }

    public void setAjdjsj(String ajdjsj) {
        this.ajdjsj = ajdjsj;
    }

    public String getAjlb() {
        return ajlb;
    }

    public void setAjlb(String ajlb) {
        this.ajlb = ajlb;
    }

    public String getSsqy() {
        return ssqy;
    }

    public void setSsqy(String ssqy) {
        this.ssqy = ssqy;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getGzwgbm() {
        return gzwgbm;
    }

    public void setGzwgbm(String gzwgbm) {
        this.gzwgbm = gzwgbm;
    }

    public String getDywgbm() {
        return dywgbm;
    }

    public void setDywgbm(String dywgbm) {
        this.dywgbm = dywgbm;
    }

    public String getSfwz() {
        return sfwz;
    }

    public void setSfwz(String sfwz) {
        this.sfwz = sfwz;
    }

    public String getWtms() {
        return wtms;
    }

    public void setWtms(String wtms) {
        this.wtms = wtms;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getFjxx() {
        return fjxx;
    }

    public void setFjxx(String fjxx) {
        this.fjxx = fjxx;
    }
}
