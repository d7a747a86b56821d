/*
 * Wraps a GasSiteEquip array under qxsb; the getter and setter pass the same array reference
 * through.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 企业应急车辆/设备信息
 */
public class GasEmerData {
	private GasSiteEquip[] qxsb;

	public GasSiteEquip[] getQxsb() {
		return qxsb;
	}

	public void setQxsb(GasSiteEquip[] qxsb) {
		this.qxsb = qxsb;
	}
	
}
