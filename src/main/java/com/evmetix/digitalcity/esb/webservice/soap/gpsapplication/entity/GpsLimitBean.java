/*
 * Holds one vehicle restriction rule as a serializable bean: a set of on/off flags, a time window,
 * a speed cap, a waiting time, a point string, a road width and the user who set it, all moved
 * through plain getters and setters. Only toString has logic: it turns the time window and the
 * speed cap into a short Chinese summary and ignores every other field.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.Serializable;
import java.util.Date;

/**
 * 车辆限行、超速信息
 * 
 */
public class GpsLimitBean implements Serializable {
    /**
     * Fixed serial version, so serialized copies stay readable while the field layout stays
     * compatible; change it only when that layout changes incompatibly.
     */
    private static final long serialVersionUID = 7919655858884072422L;
    private int id; // 表id
    private boolean onTime; // 设置时间
    private boolean onSpeed; // 设置限速
    private boolean inDriver; // 驶入公路
    private boolean inPlatform; // 驶入高架
    private boolean outDriver; // 驶出公路
    private boolean outPlatform; // 驶出高架
    private boolean latitude; // 超地域
    private boolean longitude;
    /**
     * toString shows the time window only when start and end are both non-null; if just one is
     * set, the window is left out.
     */
    private Date start; // 限时开始时间
    private Date end; // 限时结束时间
    /**
     * Zero, the default, counts as no speed cap: toString prints only a positive value.
     */
    private int maxSpeed; // 最大限速值
    private int maxSecond; // 等红灯会车的时间
    private String points; // 点
    private int raodWidth; // 路宽
    private PmiUser setUser; // 设置人

    public GpsLimitBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isOnTime() {
        return onTime;
    }

    public void setOnTime(boolean onTime) {
        this.onTime = onTime;
    }

    public boolean isOnSpeed() {
        return onSpeed;
    }

    public void setOnSpeed(boolean onSpeed) {
        this.onSpeed = onSpeed;
    }

    public boolean isInDriver() {
        return inDriver;
    }

    public void setInDriver(boolean inDriver) {
        this.inDriver = inDriver;
    }

    public boolean isInPlatform() {
        return inPlatform;
    }

    public void setInPlatform(boolean inPlatform) {
        this.inPlatform = inPlatform;
    }

    public boolean isOutDriver() {
        return outDriver;
    }

    public void setOutDriver(boolean outDriver) {
        this.outDriver = outDriver;
    }

    public boolean isOutPlatform() {
        return outPlatform;
    }

    public void setOutPlatform(boolean outPlatform) {
        this.outPlatform = outPlatform;
    }

    public boolean isLatitude() {
        return latitude;
    }

    public void setLatitude(boolean latitude) {
        this.latitude = latitude;
    }

    public boolean isLongitude() {
        return longitude;
    }

    public void setLongitude(boolean longitude) {
        this.longitude = longitude;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(int maxSecond) {
        this.maxSecond = maxSecond;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getRaodWidth() {
        return raodWidth;
    }

    public void setRaodWidth(int raodWidth) {
        this.raodWidth = raodWidth;
    }

    public PmiUser getSetUser() {
        return setUser;
    }

    public void setSetUser(PmiUser setUser) {
        this.setUser = setUser;
    }

    /**
     * Builds the summary from two independent parts and returns an empty string when neither
     * applies. For example, with no dates and maxSpeed 60 the result is 限速：【60KM/H】. With both
     * dates set and maxSpeed 0, only the 限时行驶 part appears, each date formatted by
     * TimeUtil.formatDateTime.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (start != null && end != null) {
            sb.append("限时行驶:【");
            sb.append(TimeUtil.formatDateTime(start));
            sb.append("——");
            sb.append(TimeUtil.formatDateTime(end));
            sb.append("】");
        }
        if (maxSpeed > 0) {
            sb.append("限速：【");
            sb.append(maxSpeed);
            sb.append("KM/H】");
        }
        return sb.toString();
    }

}
