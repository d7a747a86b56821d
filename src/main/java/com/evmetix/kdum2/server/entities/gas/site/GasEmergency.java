/*
 * Extends a gas site with two counts, stored as extra GAS_T_SITE columns; it is the only site kind
 * that GasSiteEquipment can reference.
 */
package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 燃气抢险点
 */
@javax.persistence.Entity
public class GasEmergency extends GasSite {

	/**
	 * Both counts are primitive ints and start at 0 on a new object.
	 */
	private int rescue_car_total;
	private int rescue_man_num;

	public int getRescue_car_total() {
		return rescue_car_total;
	}

	public void setRescue_car_total(int rescue_car_total) {
		this.rescue_car_total = rescue_car_total;
	}

	public int getRescue_man_num() {
		return rescue_man_num;
	}

	public void setRescue_man_num(int rescue_man_num) {
		this.rescue_man_num = rescue_man_num;
	}
}
