/*
 * Extends the GpsTrack entity with values sent along with a GPS upload or query: whether to update
 * the live online state, the car number, the car's run state, and a start and end time for
 * building a remote track. The two timestamps pass through TimestampAdapter on both the getter and
 * the setter, so XML binding converts them with that adapter instead of its default handling.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 扩展GpsTrack属性，装载查询时上传的gps信息
 * 
 */
public class GpsQueryInfoGpsTrack extends GpsTrack {
    private static final long serialVersionUID = 2289431839763918178L;
    private boolean doOnline; // 上传数据时是否进行实时在线状态
    private String carNo; // 对应车辆id
    private int carLoad; // 车辆运行状态
    private Timestamp stime; // 构造远程gps线路的起始时间
    private Timestamp etime; // 构造远程gps线路的结束时间

    public boolean isDoOnline() {
        return doOnline;
    }

    public void setDoOnline(boolean doOnline) {
        this.doOnline = doOnline;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(int carLoad) {
        this.carLoad = carLoad;
    }

    /**
     * Annotating both the getter and the setter parameter keeps the same conversion for reading
     * and for writing.
     */
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getStime() {
        return stime;
    }

    public void setStime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp stime) {
        this.stime = stime;
    }

    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getEtime() {
        return etime;
    }

    public void setEtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp etime) {
        this.etime = etime;
    }

}
