package com.evmetix.kdum2.server.entities.gas;


/**
 * 压缩天然气企业
 */
@javax.persistence.Entity
public class GasCondCompay extends GasCompany {


}
