/*
 * Extends the alarm record with the owning unit, an alarm index and the handling details: time,
 * text, handler and a time difference. Inherits every GpsMonitorBean field and its Serializable
 * contract.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.util.Date;

/**
 * 车辆报警记录，带所属单位与处理信息
 */
public class GpsMonitorBean1 extends GpsMonitorBean {
    /**
     * Declared again so this subclass has its own serialized form version, separate from the
     * parent's.
     */
    private static final long serialVersionUID = 1L;
    private String unitname; // 所属单位
    /**
     * Plain int alarm index, 0 until set, and not checked against any alarm table here.
     */
    private int alarmindex; // 报警序号
    private Date processtime; // 处理时间
    private String processtext; // 处理内容
    private String processman; // 处理人
    /**
     * Time difference as an int, with no unit fixed by this class.
     */
    private int mistiming; // 时间差

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public int getAlarmindex() {
        return alarmindex;
    }

    public void setAlarmindex(int alarmindex) {
        this.alarmindex = alarmindex;
    }

    public Date getProcesstime() {
        return processtime;
    }

    public void setProcesstime(Date processtime) {
        this.processtime = processtime;
    }

    public String getProcesstext() {
        return processtext;
    }

    public void setProcesstext(String processtext) {
        this.processtext = processtext;
    }

    public String getProcessman() {
        return processman;
    }

    public void setProcessman(String processman) {
        this.processman = processman;
    }

    public int getMistiming() {
        return mistiming;
    }

    public void setMistiming(int mistiming) {
        this.mistiming = mistiming;
    }
}
