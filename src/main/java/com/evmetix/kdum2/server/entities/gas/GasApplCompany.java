/*
 * A subtype of GasCompany stored in the same GAS_T_COMPANY table through single-table inheritance.
 * It adds three integer counts, which stay 0 until set.
 */
package com.evmetix.kdum2.server.entities.gas;


/**
 * 管道燃气企业
 */
@javax.persistence.Entity
public class GasApplCompany extends GasCompany {

	/**
	 * These columns belong only to rows of this subtype, and rows saved as a plain GasCompany
	 * leave them empty.
	 */
	private int gasApp_num;
	private int gasOther_num;
	private int gasWelfare_num;

	public int getGasApp_num() {
		return gasApp_num;
	}

	public void setGasApp_num(int gasApp_num) {
		this.gasApp_num = gasApp_num;
	}

	public int getGasOther_num() {
		return gasOther_num;
	}

	public void setGasOther_num(int gasOther_num) {
		this.gasOther_num = gasOther_num;
	}

	public int getGasWelfare_num() {
		return gasWelfare_num;
	}

	public void setGasWelfare_num(int gasWelfare_num) {
		this.gasWelfare_num = gasWelfare_num;
	}
}
