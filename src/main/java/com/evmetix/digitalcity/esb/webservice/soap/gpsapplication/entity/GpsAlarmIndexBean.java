/*
 * Serializable description of one alarm bit: its display name, its bit index and a type code, with
 * type 0 marking an alarm flag bit per the header.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;

/**
 * 报警位：名称、报警标志位序号、类型（0 为报警标志位）
 */
public class GpsAlarmIndexBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name; // 名称
    private int index; // 报警标志位序号
    private int type; // 类型

    public GpsAlarmIndexBean() {
    }

    /**
     * Stores the three values as given, without range checks on index or type.
     */
    public GpsAlarmIndexBean(String name, int index, int type) {
        this.name = name;
        this.index = index;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
