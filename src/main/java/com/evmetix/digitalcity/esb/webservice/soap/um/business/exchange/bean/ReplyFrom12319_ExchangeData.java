/*
 * Top-level reply message bean pairing a ReplyFrom12319_Head with a ReplyFrom12319_Body. Both stay
 * null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ReplyFrom12319_ExchangeData {

    private ReplyFrom12319_Head head;

    private ReplyFrom12319_Body body;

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
