/*
 * Groups the GpsTrackBean vehicles that belong to one unit, identified by unit ID and name.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个单位的车辆
 */
public class UnitCarBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String unitId; // 单位ID
    private String unitName; // 单位名称
    /**
     * Starts as an empty ArrayList, so getCars().add works without calling setCars first. setCars
     * replaces the list reference, and passing null makes getCars return null.
     */
    private List<GpsTrackBean> cars = new ArrayList<GpsTrackBean>(); // 车辆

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

    public List<GpsTrackBean> getCars() {
        return cars;
    }

    public void setCars(List<GpsTrackBean> cars) {
        this.cars = cars;
    }
}
