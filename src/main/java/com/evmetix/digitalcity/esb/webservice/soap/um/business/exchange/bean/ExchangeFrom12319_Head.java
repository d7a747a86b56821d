/*
 * Bean for the head of a 12319 exchange message, holding the sender, serial number and business
 * code as text. It has no other head fields, so any further head values in a message have no place
 * here.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

/**
 * 12319 exchange message head (sender, serial number, business code).
 */
public class ExchangeFrom12319_Head {

    private String sender;

    private String sn;

    private String businessCode;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }
}
