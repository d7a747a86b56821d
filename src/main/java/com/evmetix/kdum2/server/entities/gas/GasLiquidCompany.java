package com.evmetix.kdum2.server.entities.gas;


/**
 * 液化石油气企业
 */
@javax.persistence.Entity
public class GasLiquidCompany extends GasCompany {


}
