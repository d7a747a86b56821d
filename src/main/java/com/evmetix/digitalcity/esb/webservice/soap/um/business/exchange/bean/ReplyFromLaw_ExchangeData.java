/*
 * Message bean that reuses the head and body types of ReplyFrom12319_ExchangeData, so it has the
 * same shape as that reply. Both fields are null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

/**
 * 法规维护回复门户
 */
public class ReplyFromLaw_ExchangeData {

    private ReplyFrom12319_Head head;

    private ReplyFrom12319_Body body;

    public ReplyFromLaw_ExchangeData() {
    }

    public ReplyFrom12319_Head getHead() {
        return head;
    }

    public void setHead(ReplyFrom12319_Head head) {
        this.head = head;
    }

    public ReplyFrom12319_Body getBody() {
        return body;
    }

    public void setBody(ReplyFrom12319_Body body) {
        this.body = body;
    }
}
