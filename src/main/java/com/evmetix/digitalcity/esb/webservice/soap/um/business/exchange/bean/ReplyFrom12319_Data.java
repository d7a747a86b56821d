/*
 * Reply payload holding a ReplyFrom12319_TableData and a list of attachments. The attachments use
 * the same ExchangeFrom12319_Attachment type as the inbound data.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

import java.util.ArrayList;
import java.util.List;

public class ReplyFrom12319_Data {

    private ReplyFrom12319_TableData tableData;
    /**
     * Starts as an empty list, so addAttachment does not meet null unless setAttachments has been
     * passed null. getAttachments returns the live list.
     */
    private List<ExchangeFrom12319_Attachment> attachments = new ArrayList<ExchangeFrom12319_Attachment>();

    public void addAttachment(ExchangeFrom12319_Attachment attachment){
        this.attachments.add(attachment);
    }

    public ReplyFrom12319_Data() {
    }

    public ReplyFrom12319_TableData getTableData() {
        return tableData;
    }

    public void setTableData(ReplyFrom12319_TableData tableData) {
        this.tableData = tableData;
    }

    public List<ExchangeFrom12319_Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ExchangeFrom12319_Attachment> attachments) {
        this.attachments = attachments;
    }
}
