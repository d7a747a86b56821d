/*
 * Text holder for one outdoor advertisement record from the sync message. It covers the
 * identifying code and name, content and location, applicant and contact details, advertisement
 * type, use and site type, dimensions, licence validity period, and a separate group of
 * sp-prefixed values. Every field is a String, including dimensions and dates, so callers do any
 * numeric or date parsing. Each field has exactly one plain getter and setter, with no constructor
 * of its own and no validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity;

/**
 * 户外广告信息（同步报文 &lt;hwgg&gt;，值均为文本）
 */
public class AdvInfo {
	private String code;
	private String name;
	/**
	 * The property is named cotent through getCotent/setCotent, and any mapping must use that
	 * spelling.
	 */
	private String cotent;
	private String location;
	/**
	 * Underscored field names produce getters such as getRequest_name and getLegal_man, so bean
	 * introspection exposes these properties under exactly those names.
	 */
	private String request_name;
	private String phone;
	private String address;
	private String legal_man;
	private String handling_man;
	private String advType;
	private String advUse;
	private String sitetype;
	/**
	 * Length, width and thick are kept as text exactly as received; no unit or numeric format is
	 * enforced here.
	 */
	private String length;
	private String width;
	private String thick;
	/**
	 * Licence start and end are text too, so comparing or ordering them requires parsing the
	 * received format first.
	 */
	private String license_time_begin;
	private String license_time_end;
	/**
	 * The four sp-prefixed fields form their own group, each stored as text like the rest.
	 */
	private String spCode;
	private String spConent;
	private String spStatu;
	private String spTime;
	
	public String getCode(){
		return code;
	}
	
	public void setCode(String code){
		this.code = code;
	}
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	public String getCotent(){
		return cotent;
	}
	
	public void setCotent(String cotent){
		this.cotent = cotent;
	}
	public String getLocation(){
		return location;
	}
	
	public void setLocation(String location){
		this.location = location;
	}
	public String getRequest_name(){
		return request_name;
	}
	
	public void setRequest_name(String request_name){
		this.request_name = request_name;
	}
	public String getPhone(){
		return phone;
	}
	
	public void setPhone(String phone){
		this.phone = phone;
	}
	public String getAddress(){
		return address;
	}
	
	public void setAddress(String address){
		this.address = address;
	}
	public String getLegal_man(){
		return legal_man;
	}
	
	public void setLegal_man(String legal_man){
		this.legal_man = legal_man;
	}
	public String getHandling_man(){
		return handling_man;
	}
	
	public void setHandling_man(String handling_man){
		this.handling_man = handling_man;
	}
	public String getAdvType(){
		return advType;
	}
	
	public void setAdvType(String advType){
		this.advType = advType;
	}
	public String getAdvUse(){
		return advUse;
	}
	
	public void setAdvUse(String advUse){
		this.advUse = advUse;
	}
	public String getSitetype(){
		return sitetype;
	}
	
	public void setSitetype(String sitetype){
		this.sitetype = sitetype;
	}
	public String getLength(){
		return length;
	}
	
	public void setLength(String length){
		this.length = length;
	}
	public String getWidth(){
		return width;
	}
	
	public void setWidth(String width){
		this.width = width;
	}
	public String getThick(){
		return thick;
	}
	
	public void setThick(String thick){
		this.thick = thick;
	}
	public String getLicense_time_begin(){
		return license_time_begin;
	}
	
	public void setLicense_time_begin(String license_time_begin){
		this.license_time_begin = license_time_begin;
	}
	public String getLicense_time_end(){
		return license_time_end;
	}
	
	public void setLicense_time_end(String license_time_end){
		this.license_time_end = license_time_end;
	}
	public String getSpCode(){
		return spCode;
	}
	
	public void setSpCode(String spCode){
		this.spCode = spCode;
	}
	public String getSpConent(){
		return spConent;
	}
	
	public void setSpConent(String spConent){
		this.spConent = spConent;
	}
	public String getSpStatu(){
		return spStatu;
	}
	
	public void setSpStatu(String spStatu){
		this.spStatu = spStatu;
	}
	public String getSpTime(){
		return spTime;
	}
	
	public void setSpTime(String spTime){
		this.spTime = spTime;
	}
}
