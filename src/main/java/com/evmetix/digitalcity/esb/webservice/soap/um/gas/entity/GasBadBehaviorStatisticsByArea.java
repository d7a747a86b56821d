/*
 * Carries warning counts for one district: the District reference plus the company, total, direct
 * and indirect warning counts, each with a plain getter and setter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.geo.District;

public class GasBadBehaviorStatisticsByArea {
	/**
	 * Held by reference as given; null until setDistrict is called.
	 */
	private District district;
	private int gascom_num;//企业数量
	private int warning_num;//预警总数
	/**
	 * Direct and indirect counts are stored apart from warning_num; nothing here makes them add up
	 * to it.
	 */
	private int direct_warning_num;//直接匹配数量
	private int general_warning_num;//间接匹配数量
	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	public int getGascom_num() {
		return gascom_num;
	}
	public void setGascom_num(int gascomNum) {
		gascom_num = gascomNum;
	}
	public int getWarning_num() {
		return warning_num;
	}
	public void setWarning_num(int warningNum) {
		warning_num = warningNum;
	}
	public int getDirect_warning_num() {
		return direct_warning_num;
	}
	public void setDirect_warning_num(int directWarningNum) {
		direct_warning_num = directWarningNum;
	}
	public int getGeneral_warning_num() {
		return general_warning_num;
	}
	public void setGeneral_warning_num(int generalWarningNum) {
		general_warning_num = generalWarningNum;
	}
	
	
}
