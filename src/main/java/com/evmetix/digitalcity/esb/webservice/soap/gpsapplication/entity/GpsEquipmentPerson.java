/*
 * Pairs one piece of equipment with a list of persons. The list is kept as passed in, so it is
 * null until set and shared with whoever holds it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;

import java.util.List;

public class GpsEquipmentPerson {

    private GpsEquipment equipment;

    private List<GpsPerson> persons;

    public GpsEquipment getEquipment() {
        return equipment;
    }

    public void setEquipment(GpsEquipment equipment) {
        this.equipment = equipment;
    }

    public List<GpsPerson> getPersons() {
        return persons;
    }

    public void setPersons(List<GpsPerson> persons) {
        this.persons = persons;
    }
}
