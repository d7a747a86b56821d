/*
 * Serializable bean for one vehicle's position on the map. It holds the identifiers (car ID,
 * plate, SIM), the fix time, longitude and latitude, speed and heading, the owning unit, an online
 * flag and a contact person. It only stores values, with one getter and setter per field and no
 * checks, so coordinates, speed and azimuth keep whatever the caller supplies. Primitive fields
 * read as 0 or false when never set. UnitCarBean groups instances of this bean per unit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 地图上的车辆位置
 */
public class GpsTrackBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String carId; // 车辆ID
    private String carNo; // 车牌号
    private String simid; // SIM卡号
    /**
     * The bean property name comptertime comes from the getComptertime/setComptertime pair, so any
     * bean-property mapping must use that exact name.
     */
    private Date comptertime; // 定位时间
    /**
     * Longitude, latitude, speed and azimuth are stored as doubles with no range check; their
     * coordinate system and units are whatever the caller supplies.
     */
    private double longitude; // 经度
    private double latitude; // 纬度
    private double speed; // 速度
    private double azimuth; // 方向
    private String unitId; // 所属单位ID
    private String unitName; // 所属单位
    /**
     * The getter is the is-prefixed isDoOnline, so introspection exposes the boolean property as
     * doOnline.
     */
    private boolean doOnline; // 是否在线
    private String driverName; // 联系人
    private String driverMobile; // 联系电话

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public Date getComptertime() {
        return comptertime;
    }

    public void setComptertime(Date comptertime) {
        this.comptertime = comptertime;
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

    public double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isDoOnline() {
        return doOnline;
    }

    public void setDoOnline(boolean doOnline) {
        this.doOnline = doOnline;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }
}
