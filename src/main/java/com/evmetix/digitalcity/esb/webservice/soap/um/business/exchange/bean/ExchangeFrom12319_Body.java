/*
 * Body of an inbound exchange message. It is a plain bean holding an error message string and an
 * ExchangeFrom12319_Data payload, both null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ExchangeFrom12319_Body {

    private String errorMsg;

    private ExchangeFrom12319_Data data;

    public ExchangeFrom12319_Body() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ExchangeFrom12319_Data getData() {
        return data;
    }

    public void setData(ExchangeFrom12319_Data data) {
        this.data = data;
    }
}
