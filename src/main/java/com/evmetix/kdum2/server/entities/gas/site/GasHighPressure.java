package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 高压调压站
 */
@javax.persistence.Entity
public class GasHighPressure extends GasSite {


}
