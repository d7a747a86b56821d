/*
 * Flat record of enterprise details in which every field is a string, including capital, area,
 * phone numbers, postcode and validity dates, so no numeric or date parsing happens here. Getters
 * and setters pass values through unchanged and appear in a different order from the fields, with
 * the qydlyszh pair first.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

public class YNEnterpriseInfo {
	
	//主键
	private String id; 
	//企业名称  申请单位（物流公司）
	private String sqdw; 
	//企业简称
	private String qyjc; 
	//企业电话 企业联系电话
	private String qyphone; 
	//注册资本  单位-万元
	private String zczj; 
	//停车场面积(平方米)
	private String tccmj; 
	//企业地址  企业基本信息 地址
	private String address; 
	//邮编
	private String post; 
	//传真
	private String cz; 
	//企业法人  法人
	private String frxm; 
	//法人电话 企业联系电话
	private String frphone; 
	//业务联系人  
	private String ywlxr; 
	//业务联系人电话 企业联系电话
	private String ywlxrtel; 
	//组织机构代码
	private String zydm; 
	//工商注册登记号  营业执照号码
	private String gszcdjh; 
	//工商注册登记有效期
	private String gszcdjyxq; 
	//企业道路运输证号
	private String qydlyszh; 
	//企业道路运输证有效期
	private String qydlyszyxq; 
	//资质等级
	private String zzdj; 
	//所属县
	private String cls; 

	
	public String getQydlyszh() {
		return qydlyszh;
	}
	
	public void setQydlyszh(String qydlyszh) {
		this.qydlyszh = qydlyszh;
	}
	
	public String getQydlyszyxq() {
		return qydlyszyxq;
	}
	
	public void setQydlyszyxq(String qydlyszyxq) {
		this.qydlyszyxq = qydlyszyxq;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getSqdw() {
		return sqdw;
	}
	
	public void setSqdw(String sqdw) {
		this.sqdw = sqdw;
	}
	
	public String getQyjc() {
		return qyjc;
	}
	
	public void setQyjc(String qyjc) {
		this.qyjc = qyjc;
	}
	
	public String getQyphone() {
		return qyphone;
	}
	
	public void setQyphone(String qyphone) {
		this.qyphone = qyphone;
	}
	
	public String getZczj() {
		return zczj;
	}
	
	/**
	 * zczj is stored exactly as given, so a value such as "500" stays text and is not converted
	 * from the unit named on the field.
	 */
	public void setZczj(String zczj) {
		this.zczj = zczj;
	}
	
	public String getTccmj() {
		return tccmj;
	}
	
	/**
	 * tccmj, like zczj, is text, so decimal areas and any separators are kept as given.
	 */
	public void setTccmj(String tccmj) {
		this.tccmj = tccmj;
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
	
	public String getCz() {
		return cz;
	}
	
	public void setCz(String cz) {
		this.cz = cz;
	}
	
	public String getFrxm() {
		return frxm;
	}
	
	public void setFrxm(String frxm) {
		this.frxm = frxm;
	}
	
	public String getFrphone() {
		return frphone;
	}
	
	public void setFrphone(String frphone) {
		this.frphone = frphone;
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
	
	/**
	 * ywlxrtel, frphone and qyphone are strings, so leading zeros and symbols survive unchanged.
	 */
	public void setYwlxrtel(String ywlxrtel) {
		this.ywlxrtel = ywlxrtel;
	}

	public String getZydm() {
		return zydm;
	}
	
	public void setZydm(String zydm) {
		this.zydm = zydm;
	}
	
	public String getGszcdjh() {
		return gszcdjh;
	}
	
	public void setGszcdjh(String gszcdjh) {
		this.gszcdjh = gszcdjh;
	}
	
	/**
	 * gszcdjyxq and qydlyszyxq are strings with no format enforced, so any comparison against a
	 * date must parse them first.
	 */
	public String getGszcdjyxq() {
		return gszcdjyxq;
	}
	
	public void setGszcdjyxq(String gszcdjyxq) {
		this.gszcdjyxq = gszcdjyxq;
	}
	
	public String getZzdj() {
		return zzdj;
	}
	
	public void setZzdj(String zzdj) {
		this.zzdj = zzdj;
	}

	public String getCls() {
		return cls;
	}
	
	public void setCls(String cls) {
		this.cls = cls;
	}
	
}
