/*
 * Wraps one ReplyFrom12319_Case in the _case property, which is null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ReplyFrom12319_TableData {

    private ReplyFrom12319_Case _case;

    public ReplyFrom12319_TableData() {
    }

    public ReplyFrom12319_Case get_case() {
        return _case;
    }

    public void set_case(ReplyFrom12319_Case _case) {
        this._case = _case;
    }
}
