/*
 * Groups a list of UnitCarBean cars under one online state, given both as a flag and as display
 * text. The flag and the text are set separately and are not kept in step.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线车辆
 * 
 */
public class OnlineCarBean implements Serializable {
    private static final long serialVersionUID = -2240446315242363420L;
    private String onlineText; // 在线描述
    private boolean isOnline; // 是否在线
    /**
     * Starts as an empty list, so getCarBeans returns a list that callers can add to until
     * setCarBeans replaces it with whatever is passed, null included.
     */
    private List<UnitCarBean> carBeans = new ArrayList<UnitCarBean>(); // 车辆

    public String getOnlineText() {
        return onlineText;
    }

    public void setOnlineText(String onlineText) {
        this.onlineText = onlineText;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public List<UnitCarBean> getCarBeans() {
        return carBeans;
    }

    public void setCarBeans(List<UnitCarBean> carBeans) {
        this.carBeans = carBeans;
    }

}
