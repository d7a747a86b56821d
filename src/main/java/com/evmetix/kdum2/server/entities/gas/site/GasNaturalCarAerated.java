/*
 * Keeps a natural gas vehicle filling site as a GAS_T_SITE row under the parent's single-table
 * inheritance, adding an install type and three storage figures. Sibling classes declare the same
 * four fields by name, so all of them read and write the same columns of the shared table.
 */
package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 天然气汽车加气站
 */
@javax.persistence.Entity
public class GasNaturalCarAerated extends GasSite {

	private String install_type;
	/**
	 * Primitive capacity and count fields default to zero, so a site saved without them stores 0.
	 */
	private double one_max_cubic;
	private double store_cubic;
	private int store_num;

	public String getInstall_type() {
		return install_type;
	}

	public void setInstall_type(String install_type) {
		this.install_type = install_type;
	}

	public double getOne_max_cubic() {
		return one_max_cubic;
	}

	public void setOne_max_cubic(double one_max_cubic) {
		this.one_max_cubic = one_max_cubic;
	}

	public double getStore_cubic() {
		return store_cubic;
	}

	public void setStore_cubic(double store_cubic) {
		this.store_cubic = store_cubic;
	}

	public int getStore_num() {
		return store_num;
	}

	public void setStore_num(int store_num) {
		this.store_num = store_num;
	}
}
