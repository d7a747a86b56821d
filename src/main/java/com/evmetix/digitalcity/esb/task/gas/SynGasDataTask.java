/*
 * synGasComData makes three calls on the injected IGasSynDataService in a fixed sequence; if one
 * throws, the remaining calls are skipped for that invocation.
 */
package com.evmetix.digitalcity.esb.task.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSynDataService;

import org.springframework.beans.factory.annotation.Autowired;

public class SynGasDataTask {

    @Autowired
    private IGasSynDataService gasSynDataService;

    public void synGasComData() {
        gasSynDataService.sysnGasBasicData();
        gasSynDataService.sysnYnCarDatas();
        gasSynDataService.sysnYnYsqyDatas();
    }

}
