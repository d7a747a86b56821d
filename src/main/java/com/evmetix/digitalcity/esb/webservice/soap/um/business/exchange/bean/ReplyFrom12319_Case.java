/*
 * Reply case bean with three String fields, each exposed through a getter and a setter and null
 * until set. It does no validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean;

public class ReplyFrom12319_Case {

    private String caseId;//受理编码
    private String bz;//备注
    private String fjlx;//附件类型

    public ReplyFrom12319_Case() {
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getFjlx() {
        return fjlx;
    }

    public void setFjlx(String fjlx) {
        this.fjlx = fjlx;
    }
}
