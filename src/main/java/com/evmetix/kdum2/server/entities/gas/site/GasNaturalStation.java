package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 天然气门站
 */
@javax.persistence.Entity
public class GasNaturalStation extends GasSite {


}
