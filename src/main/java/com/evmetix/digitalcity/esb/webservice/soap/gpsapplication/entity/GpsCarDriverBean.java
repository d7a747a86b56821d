/*
 * Serializable holder for the driver identity a terminal reports: name, ID card number,
 * qualification certificate code, issuing body and sign-in flag. String fields stay null and loged
 * stays false until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;

/**
 * 终端上报的驾驶员身份信息（0702）
 */
public class GpsCarDriverBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String driverName; // 驾驶员姓名
    private String idCard; // 身份证号
    private String cyzgzNo; // 从业资格证编码
    private String fzOrgName; // 发证机构名称
    /**
     * Defaults to false, so a bean built without this setter reads as not signed in.
     */
    private boolean loged; // 是否签到

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCyzgzNo() {
        return cyzgzNo;
    }

    public void setCyzgzNo(String cyzgzNo) {
        this.cyzgzNo = cyzgzNo;
    }

    public String getFzOrgName() {
        return fzOrgName;
    }

    public void setFzOrgName(String fzOrgName) {
        this.fzOrgName = fzOrgName;
    }

    public boolean isLoged() {
        return loged;
    }

    public void setLoged(boolean loged) {
        this.loged = loged;
    }
}
