/*
 * Top-level inbound message bean that pairs a head with a body. Neither is created by default, so
 * both stay null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ExchangeFrom12319_ExchangeData {

    private ExchangeFrom12319_Head head;

    private ExchangeFrom12319_Body body;

    public ExchangeFrom12319_Head getHead() {
        return head;
    }

    public void setHead(ExchangeFrom12319_Head head) {
        this.head = head;
    }

    public ExchangeFrom12319_Body getBody() {
        return body;
    }

    public void setBody(ExchangeFrom12319_Body body) {
        this.body = body;
    }
}
