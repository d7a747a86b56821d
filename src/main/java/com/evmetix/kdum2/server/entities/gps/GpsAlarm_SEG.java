/*
 * Maps one row of GPS_T_ALARM_SEG: thirty-two Byte columns in eight numbered groups of four,
 * aram1_1 through aram8_4, plus a many-to-one link to a GpsRealtimeCoord through realtimeCoord_ID.
 * Each aram field is a Byte wrapper rather than a primitive, so an empty column reads back as null
 * instead of 0, and callers must check for null before unboxing. The class does no packing, range
 * checking or interpretation; each getter and setter moves one field unchanged.
 */
package com.evmetix.kdum2.server.entities.gps;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_ALARM_SEG")
public class GpsAlarm_SEG implements Entity {

	/**
	 * Null until first persisted; the uuid generator then assigns it.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * First slot of group 1; each aramN_M holds one value from -128 to 127, the range of Byte, and
	 * no field in a group depends on another.
	 */
	private Byte aram1_1;

	private Byte aram1_2;

	private Byte aram1_3;

	private Byte aram1_4;

	/**
	 * Group 2 repeats the four-slot layout of group 1, and every later group up to aram8 does the
	 * same, so adding a slot means a new field, getter and setter in each group.
	 */
	private Byte aram2_1;

	private Byte aram2_2;

	private Byte aram2_3;

	private Byte aram2_4;

	private Byte aram3_1;

	private Byte aram3_2;

	private Byte aram3_3;

	private Byte aram3_4;

	private Byte aram4_1;

	private Byte aram4_2;

	private Byte aram4_3;

	private Byte aram4_4;

	private Byte aram5_1;

	private Byte aram5_2;

	private Byte aram5_3;

	private Byte aram5_4;

	private Byte aram6_1;

	private Byte aram6_2;

	private Byte aram6_3;

	private Byte aram6_4;

	private Byte aram7_1;

	private Byte aram7_2;

	private Byte aram7_3;

	private Byte aram7_4;

	/**
	 * Last group; aram8_4 is the thirty-second and final slot.
	 */
	private Byte aram8_1;

	private Byte aram8_2;

	private Byte aram8_3;

	private Byte aram8_4;

	/**
	 * This class owns the link; many alarm rows may reference one GpsRealtimeCoord, whose key is
	 * stored in realtimeCoord_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "realtimeCoord_ID")
	private GpsRealtimeCoord realtimeCoord;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the boxed value; assigning it to a byte when the column was null throws
	 * NullPointerException.
	 */
	public Byte getAram1_1() {
		return aram1_1;
	}

	/**
	 * Accepts null, which stores NULL in the column on the next flush.
	 */
	public void setAram1_1(Byte aram1_1) {
		this.aram1_1 = aram1_1;
	}

	public Byte getAram1_2() {
		return aram1_2;
	}

	public void setAram1_2(Byte aram1_2) {
		this.aram1_2 = aram1_2;
	}

	public Byte getAram1_3() {
		return aram1_3;
	}

	public void setAram1_3(Byte aram1_3) {
		this.aram1_3 = aram1_3;
	}

	public Byte getAram1_4() {
		return aram1_4;
	}

	public void setAram1_4(Byte aram1_4) {
		this.aram1_4 = aram1_4;
	}

	public Byte getAram2_1() {
		return aram2_1;
	}

	public void setAram2_1(Byte aram2_1) {
		this.aram2_1 = aram2_1;
	}

	public Byte getAram2_2() {
		return aram2_2;
	}

	public void setAram2_2(Byte aram2_2) {
		this.aram2_2 = aram2_2;
	}

	public Byte getAram2_3() {
		return aram2_3;
	}

	public void setAram2_3(Byte aram2_3) {
		this.aram2_3 = aram2_3;
	}

	public Byte getAram2_4() {
		return aram2_4;
	}

	public void setAram2_4(Byte aram2_4) {
		this.aram2_4 = aram2_4;
	}

	public Byte getAram3_1() {
		return aram3_1;
	}

	public void setAram3_1(Byte aram3_1) {
		this.aram3_1 = aram3_1;
	}

	public Byte getAram3_2() {
		return aram3_2;
	}

	public void setAram3_2(Byte aram3_2) {
		this.aram3_2 = aram3_2;
	}

	public Byte getAram3_3() {
		return aram3_3;
	}

	public void setAram3_3(Byte aram3_3) {
		this.aram3_3 = aram3_3;
	}

	public Byte getAram3_4() {
		return aram3_4;
	}

	public void setAram3_4(Byte aram3_4) {
		this.aram3_4 = aram3_4;
	}

	public Byte getAram4_1() {
		return aram4_1;
	}

	public void setAram4_1(Byte aram4_1) {
		this.aram4_1 = aram4_1;
	}

	public Byte getAram4_2() {
		return aram4_2;
	}

	public void setAram4_2(Byte aram4_2) {
		this.aram4_2 = aram4_2;
	}

	public Byte getAram4_3() {
		return aram4_3;
	}

	public void setAram4_3(Byte aram4_3) {
		this.aram4_3 = aram4_3;
	}

	public Byte getAram4_4() {
		return aram4_4;
	}

	public void setAram4_4(Byte aram4_4) {
		this.aram4_4 = aram4_4;
	}

	public Byte getAram5_1() {
		return aram5_1;
	}

	public void setAram5_1(Byte aram5_1) {
		this.aram5_1 = aram5_1;
	}

	public Byte getAram5_2() {
		return aram5_2;
	}

	public void setAram5_2(Byte aram5_2) {
		this.aram5_2 = aram5_2;
	}

	public Byte getAram5_3() {
		return aram5_3;
	}

	public void setAram5_3(Byte aram5_3) {
		this.aram5_3 = aram5_3;
	}

	public Byte getAram5_4() {
		return aram5_4;
	}

	public void setAram5_4(Byte aram5_4) {
		this.aram5_4 = aram5_4;
	}

	public Byte getAram6_1() {
		return aram6_1;
	}

	public void setAram6_1(Byte aram6_1) {
		this.aram6_1 = aram6_1;
	}

	public Byte getAram6_2() {
		return aram6_2;
	}

	public void setAram6_2(Byte aram6_2) {
		this.aram6_2 = aram6_2;
	}

	public Byte getAram6_3() {
		return aram6_3;
	}

	public void setAram6_3(Byte aram6_3) {
		this.aram6_3 = aram6_3;
	}

	public Byte getAram6_4() {
		return aram6_4;
	}

	public void setAram6_4(Byte aram6_4) {
		this.aram6_4 = aram6_4;
	}

	public Byte getAram7_1() {
		return aram7_1;
	}

	public void setAram7_1(Byte aram7_1) {
		this.aram7_1 = aram7_1;
	}

	public Byte getAram7_2() {
		return aram7_2;
	}

	public void setAram7_2(Byte aram7_2) {
		this.aram7_2 = aram7_2;
	}

	public Byte getAram7_3() {
		return aram7_3;
	}

	public void setAram7_3(Byte aram7_3) {
		this.aram7_3 = aram7_3;
	}

	public Byte getAram7_4() {
		return aram7_4;
	}

	public void setAram7_4(Byte aram7_4) {
		this.aram7_4 = aram7_4;
	}

	public Byte getAram8_1() {
		return aram8_1;
	}

	public void setAram8_1(Byte aram8_1) {
		this.aram8_1 = aram8_1;
	}

	public Byte getAram8_2() {
		return aram8_2;
	}

	public void setAram8_2(Byte aram8_2) {
		this.aram8_2 = aram8_2;
	}

	public Byte getAram8_3() {
		return aram8_3;
	}

	public void setAram8_3(Byte aram8_3) {
		this.aram8_3 = aram8_3;
	}

	public Byte getAram8_4() {
		return aram8_4;
	}

	public void setAram8_4(Byte aram8_4) {
		this.aram8_4 = aram8_4;
	}

	/**
	 * May be null when the row has no realtimeCoord_ID.
	 */
	public GpsRealtimeCoord getRealtimeCoord() {
		return realtimeCoord;
	}

	public void setRealtimeCoord(GpsRealtimeCoord realtimeCoord) {
		this.realtimeCoord = realtimeCoord;
	}

}
