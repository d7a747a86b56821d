/*
 * Pairs one department with its list of equipment. The list is stored and returned as given, so it
 * stays null until set, and changes made through the getter show up in the bean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import java.util.List;

public class GpsDeptEquipment {

    private GpsDepartment department;

    private List<GpsEquipment> equipments;

    public GpsDepartment getDepartment() {
        return department;
    }

    public void setDepartment(GpsDepartment department) {
        this.department = department;
    }

    public List<GpsEquipment> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<GpsEquipment> equipments) {
        this.equipments = equipments;
    }
}
