/*
 * Emergency equipment entry for a company: name, quantity and model, all stored as text.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 企业应急设备
 */
public class GasSiteEquip {
	private String mc;		//名称
	/**
	 * Quantity is a String, so it must be parsed before summing or comparing amounts.
	 */
	private String sl;		//数量
	private String ggxh;	//规格型号

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getGgxh() {
		return ggxh;
	}

	public void setGgxh(String ggxh) {
		this.ggxh = ggxh;
	}
	
}
