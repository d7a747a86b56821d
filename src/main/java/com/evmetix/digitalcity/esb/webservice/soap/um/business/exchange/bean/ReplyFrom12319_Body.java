/*
 * Body of a reply message, built like the inbound body: an error message string plus a
 * ReplyFrom12319_Data payload, both null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ReplyFrom12319_Body {

    private String errorMsg;

    private ReplyFrom12319_Data data;

    public ReplyFrom12319_Body() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ReplyFrom12319_Data getData() {
        return data;
    }

    public void setData(ReplyFrom12319_Data data) {
        this.data = data;
    }
}
