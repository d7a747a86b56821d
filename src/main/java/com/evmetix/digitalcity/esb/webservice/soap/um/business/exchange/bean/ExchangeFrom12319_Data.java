/*
 * Payload of an inbound message: one table-data entry wrapping a case, plus a list of attachments.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFrom12319_Data {

    private ExchangeFrom12319_TableData tableData;

    /**
     * Starts as an empty list, so addAttachment works without any setup. setAttachments replaces
     * the whole list, and getAttachments returns the live list, so callers can change it directly.
     */
    private List<ExchangeFrom12319_Attachment> attachments = new ArrayList<ExchangeFrom12319_Attachment>();

    public ExchangeFrom12319_Data() {
    }


    public void addAttachment(ExchangeFrom12319_Attachment attachment){
        this.attachments.add(attachment);
    }

    public ExchangeFrom12319_TableData getTableData() {
        return tableData;
    }

    public void setTableData(ExchangeFrom12319_TableData tableData) {
        this.tableData = tableData;
    }

    public List<ExchangeFrom12319_Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ExchangeFrom12319_Attachment> attachments) {
        this.attachments = attachments;
    }
}
