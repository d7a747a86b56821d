/*
 * A mutable bean of nineteen String properties, each with a plain getter and setter that store and
 * return the value unchanged, with no validation or conversion. Numeric-looking or
 * coordinate-looking data therefore travels through it as text and must be parsed by whoever reads
 * it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dabean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every property null until its
 * setter is called.
 */
public class Feedback {
    private String ssq;
    private String sdqbh;
    private String sdqmc;
    private String sdqdz;
    private String ldlb;
    private String mj;
    private String twsl;
    private String jyzl;
    private String sdsj;
    private String cxsj;
    private String bmsd;
    private String bjsd;
    private String glzrdw;
    private String glzrr;
    private String zrrlxdh;
    private String bz;
    /**
     * op is stored like the other fields; nothing in this class limits which values it may hold.
     */
    private String op;
    /**
     * regionPoint and regionPolygon are kept as opaque strings; no format check or parsing happens
     * here, so a malformed value is only caught by the code that reads it.
     */
    private String regionPoint;
    private String regionPolygon;
    /**
     * Getters return the stored reference as is, so a property that was never set reads as null
     * rather than as an empty string.
     */
    public String getSsq() {
        return ssq;
    }
    /**
     * Setters accept null and empty strings alike and overwrite any earlier value without
     * comparison.
     */
    public void setSsq(String ssq) {
        this.ssq = ssq;
    }
    public String getSdqbh() {
        return sdqbh;
    }
    public void setSdqbh(String sdqbh) {
        this.sdqbh = sdqbh;
    }
    public String getSdqmc() {
        return sdqmc;
    }
    public void setSdqmc(String sdqmc) {
        this.sdqmc = sdqmc;
    }
    public String getSdqdz() {
        return sdqdz;
    }
    public void setSdqdz(String sdqdz) {
        this.sdqdz = sdqdz;
    }
    public String getLdlb() {
        return ldlb;
    }
    public void setLdlb(String ldlb) {
        this.ldlb = ldlb;
    }
    public String getMj() {
        return mj;
    }
    public void setMj(String mj) {
        this.mj = mj;
    }
    public String getTwsl() {
        return twsl;
    }
    public void setTwsl(String twsl) {
        this.twsl = twsl;
    }
    public String getJyzl() {
        return jyzl;
    }
    public void setJyzl(String jyzl) {
        this.jyzl = jyzl;
    }
    public String getSdsj() {
        return sdsj;
    }
    public void setSdsj(String sdsj) {
        this.sdsj = sdsj;
    }
    public String getCxsj() {
        return cxsj;
    }
    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }
    public String getBmsd() {
        return bmsd;
    }
    public void setBmsd(String bmsd) {
        this.bmsd = bmsd;
    }
    public String getBjsd() {
        return bjsd;
    }
    public void setBjsd(String bjsd) {
        this.bjsd = bjsd;
    }
    public String getGlzrdw() {
        return glzrdw;
    }
    public void setGlzrdw(String glzrdw) {
        this.glzrdw = glzrdw;
    }
    public String getGlzrr() {
        return glzrr;
    }
    public void setGlzrr(String glzrr) {
        this.glzrr = glzrr;
    }
    public String getZrrlxdh() {
        return zrrlxdh;
    }
    public void setZrrlxdh(String zrrlxdh) {
        this.zrrlxdh = zrrlxdh;
    }
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
    }
    public String getOp() {
        return op;
    }
    public void setOp(String op) {
        this.op = op;
    }
    public String getRegionPoint() {
        return regionPoint;
    }
    public void setRegionPoint(String regionPoint) {
        this.regionPoint = regionPoint;
    }
    public String getRegionPolygon() {
        return regionPolygon;
    }
    public void setRegionPolygon(String regionPolygon) {
        this.regionPolygon = regionPolygon;
    }
}
