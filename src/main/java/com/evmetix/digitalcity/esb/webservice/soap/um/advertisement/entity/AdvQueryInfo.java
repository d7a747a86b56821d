/*
 * Carries the optional filters for the outdoor advertisement list query.
 * AdvServiceImpl.formatQueryWhere reads each getter and adds an AND clause only for the fields
 * that StringUtils.isInvalid does not flag, so every filter that is set narrows the result
 * together with the others. The fields code, name, cotent, location, request_name and spCode are
 * matched as substrings with like %value%. The fields advType, advUse, sitetype and spStatu must
 * match exactly. A field left unset adds no condition.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity;

/**
 *------------------------类描述------------------------
 * 广告基本信息查询入参类
 * @see AdvQueryInfo
 */
public class AdvQueryInfo {
	private String  code;		//广告编号
	private String  name;		//户外广告名称
	private String  cotent;		  //户外广告类型
	private String  location;		  //户外广告具体位置
	private String  request_name;		  //申请单位名称
	private String advType;		  //户外广告设置形式-设置形式id
	private String advUse;		  //户外广告设置形式-广告用途id
	/**
	 * Compared with = against the sitetype column of the list view.
	 */
	private String sitetype;
	/**
	 * Matched as a substring, like %value%, against the spCode column.
	 */
	private String spCode;
	private String spStatu;        //审核状态
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCotent() {
		return cotent;
	}
	public void setCotent(String cotent) {
		this.cotent = cotent;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getRequest_name() {
		return request_name;
	}
	public void setRequest_name(String request_name) {
		this.request_name = request_name;
	}
	public String getAdvType() {
		return advType;
	}
	public void setAdvType(String advType) {
		this.advType = advType;
	}
	public String getAdvUse() {
		return advUse;
	}
	public void setAdvUse(String advUse) {
		this.advUse = advUse;
	}
	public String getSitetype() {
		return sitetype;
	}
	public void setSitetype(String sitetype) {
		this.sitetype = sitetype;
	}
	public String getSpCode() {
		return spCode;
	}
	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}
	public String getSpStatu() {
		return spStatu;
	}
	public void setSpStatu(String spStatu) {
		this.spStatu = spStatu;
	}
	
	
	
}
