package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 瓶装液化石油气供应站
 */
@javax.persistence.Entity
public class GasBotLiqSupply extends GasSite {


}
