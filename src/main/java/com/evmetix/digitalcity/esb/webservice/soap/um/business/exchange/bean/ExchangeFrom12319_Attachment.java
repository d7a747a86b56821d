package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

/**
 * One attachment of a 12319 exchange: stored file name and display name.
 */
public class ExchangeFrom12319_Attachment {

    private String fileName;

    private String displayName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
