/*
 * Holds one command record for a GPS device: the target identifiers factoryId, simno and carNo, a
 * code and the command text, an int sendStatus, the set and send times, a desctiption and the
 * sending user's name and id. No logic runs here; each accessor reads or writes its field
 * directly, and the class is Serializable.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.Date;

public class GpsCommandBean implements Serializable {


    private static final long serialVersionUID = -272066741123973786L;

    private String factoryId;

    private String simno;

    private String carNo;

    private String code;

    private String commandString;

    /**
     * Starts at 0 on a new bean; nothing in this class gives a meaning to any status value.
     */
    private int sendStatus;

    /**
     * Both dates start null, and the getters return the stored Date object itself, so changing it
     * through a getter changes this bean too.
     */
    private Date settime;

    private Date sendtime;

    private String desctiption;

    private String sendUserName;

    /**
     * Stored apart from sendUserName; nothing here checks that the two describe the same user.
     */
    private String sendUserId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getSimno() {
        return simno;
    }

    public void setSimno(String simno) {
        this.simno = simno;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommandString() {
        return commandString;
    }

    public void setCommandString(String commandString) {
        this.commandString = commandString;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Date getSettime() {
        return settime;
    }

    public void setSettime(Date settime) {
        this.settime = settime;
    }

    public Date getSendtime() {
        return sendtime;
    }

    public void setSendtime(Date sendtime) {
        this.sendtime = sendtime;
    }

    public String getDesctiption() {
        return desctiption;
    }

    public void setDesctiption(String desctiption) {
        this.desctiption = desctiption;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }


}
