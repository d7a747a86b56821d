/*
 * Wraps a single ExchangeFrom12319_Case in the _case property, which is null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ExchangeFrom12319_TableData {

    private ExchangeFrom12319_Case _case;

    public ExchangeFrom12319_TableData() {
    }

    public ExchangeFrom12319_Case get_case() {
        return _case;
    }

    public void set_case(ExchangeFrom12319_Case _case) {
        this._case = _case;
    }
}
