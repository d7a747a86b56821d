/*
 * Delegates each run to the injected IAdvSynDataService's synAdvData call and keeps no state of
 * its own between runs.
 */
package com.evmetix.digitalcity.esb.task.adv;

import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvSynDataService;

import org.springframework.beans.factory.annotation.Autowired;

public class SynAdvDataTask {

    @Autowired
    private IAdvSynDataService advSynDataService;

    public void run() {
        advSynDataService.synAdvData();
    }
}
