/*
 * Pairs a total count, kept as a String, with an array of AdvInfo entries; it has only plain
 * getters and setters and no logic of its own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity;

public class AdvBean {
	/**
	 * 总条数
	 */
	private String totalcount;
	/**
	 * 户外广告信息数组
	 */
	private AdvInfo[]  hwgg;

	public String getTotalcount(){
		return totalcount;
	}
	
	public void setTotalcount(String totalcount){
		this.totalcount = totalcount;
	}
	
	public AdvInfo[] getHwgg(){
		return hwgg;
	}
	
	public void setHwgg(AdvInfo[] hwgg){
		this.hwgg = hwgg;
	}
}
