/*
 * Holds one company record as text: every field is a String, with a getter and setter that store
 * and return it unchanged, with no parsing, trimming or checks. GasComData carries an array of
 * these.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

public class GasCompanyBean {
	/**
	 * Every field starts null, and each getter returns null until its setter is called.
	 */
	private String sqdw;
    private String address;//地址
    /**
     * Kept as a String, so leading zeros survive that a numeric type would drop.
     */
    private String post;//邮编
    /**
     * Held as text, not a Date; comparing or sorting by it needs parsing first.
     */
    private String clsj;//成立时间
    private String gszcdjh;//注册号
    private String ywlxr;//业务联系人
    /**
     * Phone numbers here and in fwdh and qxdh are unchecked strings, so any format or separators
     * pass through.
     */
    private String ywlxrtel;//业务联系人电话
    /**
     * No address format check is made.
     */
    private String email;//邮箱
    private String qywz;//网址
    private String fddbr;//法定代表人
    /**
     * Each role is three separate strings, the name and then its Zw and Zc fields; setting one
     * leaves the others as they were.
     */
    private String fddbrZw;//法定代表人职务
    private String fddbrZc;//法定代表人职称
    private String zyfzr;//主要负责人
    private String zyfzrZw;//主要负责人职务
    private String zyfzrZc;//主要负责人职称
    private String jsfzr;//技术负责人
    private String jsfzrZw;//技术负责人职务
    private String jsfzrZc;//技术负责人职称
    /**
     * An amount held as text; arithmetic on it needs parsing, which may fail if the value includes
     * units or separators.
     */
    private String zczj;//注册资金
    /**
     * Category is any string, not a fixed set of values.
     */
    private String qylx;//企业类别
    private String jyfw;
    /**
     * One string; several areas, if present, stay in whatever form the caller set.
     */
    private String gqqy;//供气区域
    private String fwdh;//服务电话
    private String qxdh;//区县服务电话
    /**
     * A long text field; no length limit is applied here.
     */
    private String qyjj;//企业简介
    private String aqfzr;//安全负责人
    private String aqfzrZw;//安全负责人职务
    private String aqfzrZc;//安全负责人职称
    private String cz;//传真

	/**
	 * Getters return the stored reference directly; Strings are immutable, so callers cannot
	 * change the bean through it.
	 */
	public String getSqdw() {
        return sqdw;
    }

    public void setSqdw(String sqdw) {
        this.sqdw = sqdw;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getGszcdjh() {
        return gszcdjh;
    }

    public void setGszcdjh(String gszcdjh) {
        this.gszcdjh = gszcdjh;
    }

    public String getYwlxr() {
        return ywlxr;
    }

    public void setYwlxr(String ywlxr) {
        this.ywlxr = ywlxr;
    }

    public String getYwlxrtel() {
        return ywlxrtel;
    }

    public void setYwlxrtel(String ywlxrtel) {
        this.ywlxrtel = ywlxrtel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQywz() {
        return qywz;
    }

    public void setQywz(String qywz) {
        this.qywz = qywz;
    }

    public String getFddbr() {
        return fddbr;
    }

    public void setFddbr(String fddbr) {
        this.fddbr = fddbr;
    }

    public String getFddbrZw() {
        return fddbrZw;
    }

    public void setFddbrZw(String fddbrZw) {
        this.fddbrZw = fddbrZw;
    }

    public String getFddbrZc() {
        return fddbrZc;
    }

    public void setFddbrZc(String fddbrZc) {
        this.fddbrZc = fddbrZc;
    }

    public String getZyfzr() {
        return zyfzr;
    }

    public void setZyfzr(String zyfzr) {
        this.zyfzr = zyfzr;
    }

    public String getZyfzrZw() {
        return zyfzrZw;
    }

    public void setZyfzrZw(String zyfzrZw) {
        this.zyfzrZw = zyfzrZw;
    }

    public String getZyfzrZc() {
        return zyfzrZc;
    }

    public void setZyfzrZc(String zyfzrZc) {
        this.zyfzrZc = zyfzrZc;
    }

    public String getJsfzr() {
        return jsfzr;
    }

    public void setJsfzr(String jsfzr) {
        this.jsfzr = jsfzr;
    }

    public String getJsfzrZw() {
        return jsfzrZw;
    }

    public void setJsfzrZw(String jsfzrZw) {
        this.jsfzrZw = jsfzrZw;
    }

    public String getJsfzrZc() {
        return jsfzrZc;
    }

    public void setJsfzrZc(String jsfzrZc) {
        this.jsfzrZc = jsfzrZc;
    }

    public String getZczj() {
        return zczj;
    }

    public void setZczj(String zczj) {
        this.zczj = zczj;
    }

    public String getQylx() {
        return qylx;
    }

    public void setQylx(String qylx) {
        this.qylx = qylx;
    }

    public String getJyfw() {
        return jyfw;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    public String getGqqy() {
        return gqqy;
    }

    public void setGqqy(String gqqy) {
        this.gqqy = gqqy;
    }

    public String getFwdh() {
        return fwdh;
    }

    public void setFwdh(String fwdh) {
        this.fwdh = fwdh;
    }

    public String getQxdh() {
        return qxdh;
    }

    public void setQxdh(String qxdh) {
        this.qxdh = qxdh;
    }

    public String getQyjj() {
        return qyjj;
    }

    public void setQyjj(String qyjj) {
        this.qyjj = qyjj;
    }

    public String getAqfzr() {
        return aqfzr;
    }

    public void setAqfzr(String aqfzr) {
        this.aqfzr = aqfzr;
    }

    public String getAqfzrZw() {
        return aqfzrZw;
    }

    public void setAqfzrZw(String aqfzrZw) {
        this.aqfzrZw = aqfzrZw;
    }

    public String getAqfzrZc() {
        return aqfzrZc;
    }

    public void setAqfzrZc(String aqfzrZc) {
        this.aqfzrZc = aqfzrZc;
    }

    public String getCz() {
        return cz;
    }

    /**
     * Last setter; like the rest, it accepts null and empty strings without complaint.
     */
    public void setCz(String cz) {
        this.cz = cz;
    }


}
