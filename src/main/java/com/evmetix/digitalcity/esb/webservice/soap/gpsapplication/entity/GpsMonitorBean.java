/*
 * Serializable record of one vehicle alarm. It holds the vehicle's plate and SIM number, the
 * position, speed, altitude and heading at alarm time, a description and two int codes for
 * processing status and business alarm type. It has no logic; GpsMonitorBean1 extends it with unit
 * and handling details. Until set, numbers read 0, strings and alarmTime read null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 车辆报警记录
 */
public class GpsMonitorBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String carNo; // 车牌号
    private String simid; // SIM卡号
    /**
     * Longitude and latitude are bare doubles with no separate hemisphere mark, unlike GpsStatus,
     * so any sign or range rule comes from whoever fills them.
     */
    private double longitude; // 经度
    private double latitude; // 纬度
    private double speed; // 速度
    private double altitude; // 海拔
    private double azimuth; // 方向
    /**
     * A null alarmTime means the setter was never called.
     */
    private Date alarmTime; // 报警时间
    private String description; // 报警描述
    /**
     * Plain int whose codes are not defined in this class. It defaults to 0.
     */
    private int processStatus; // 处理状态
    /**
     * Same as processStatus: an undefined int code, 0 until set.
     */
    private int businessAlramType; // 业务报警类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getBusinessAlramType() {
        return businessAlramType;
    }

    public void setBusinessAlramType(int businessAlramType) {
        this.businessAlramType = businessAlramType;
    }
}
