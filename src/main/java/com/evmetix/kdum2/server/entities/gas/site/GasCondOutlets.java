package com.evmetix.kdum2.server.entities.gas.site;

import com.evmetix.kdum2.server.entities.gas.GasSite;

/**
 * 压缩天然气销售网点
 */
@javax.persistence.Entity
public class GasCondOutlets extends GasSite {


}
