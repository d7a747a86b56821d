/*
 * Alarm statistics record that inherits every field of GpsMonitorBean and adds none of its own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

/**
 * 报警统计记录
 */
public class GpsStaticBean extends GpsMonitorBean {
    private static final long serialVersionUID = 1L;
}
