/*
 * Extends Statistical with int site and company counts, a double condL and a GasSite reference.
 * siteNum, comNum and condL are primitives that start at zero, so an unset value reads as 0 rather
 * than null, while gasSite stays null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.kdum2.server.entities.gas.GasSite;

public class GasStatInfo extends Statistical {

	private static final long serialVersionUID = 1L;
	
	private int     siteNum; // 站点数
	private double  condL =0;//计量
	private int		comNum;
	private GasSite gasSite;
	public int getSiteNum() {
		return siteNum;
	}
	public void setSiteNum(int siteNum) {
		this.siteNum = siteNum;
	}
	public double getCondL() {
		return condL;
	}
	public void setCondL(double condL) {
		this.condL = condL;
	}
	public GasSite getGasSite() {
		return gasSite;
	}
	public void setGasSite(GasSite gasSite) {
		this.gasSite = gasSite;
	}
	public int getComNum() {
		return comNum;
	}
	public void setComNum(int comNum) {
		this.comNum = comNum;
	}
	
}
