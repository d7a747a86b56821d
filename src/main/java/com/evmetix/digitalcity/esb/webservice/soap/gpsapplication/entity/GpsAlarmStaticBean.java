/*
 * Serializable per-vehicle alarm tally: plate number and vehicle id, plus one int counter for each
 * alarm kind named by a numbered field. Counters read 0 until set, and nothing here adds them up
 * or checks that they are non-negative.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;

/**
 * 单车各类报警的次数
 */
public class GpsAlarmStaticBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String carno; // 车牌号
    private String carid; // 车辆ID
    /**
     * a30 to a0 are independent counters. Each holds only the count its setter was given.
     */
    private int a30;
    private int a29;
    private int a11;
    private int a10;
    private int a27;
    private int a0;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public int getA30() {
        return a30;
    }

    public void setA30(int a30) {
        this.a30 = a30;
    }

    public int getA29() {
        return a29;
    }

    public void setA29(int a29) {
        this.a29 = a29;
    }

    public int getA11() {
        return a11;
    }

    public void setA11(int a11) {
        this.a11 = a11;
    }

    public int getA10() {
        return a10;
    }

    public void setA10(int a10) {
        this.a10 = a10;
    }

    public int getA27() {
        return a27;
    }

    public void setA27(int a27) {
        this.a27 = a27;
    }

    public int getA0() {
        return a0;
    }

    public void setA0(int a0) {
        this.a0 = a0;
    }
}
