/*
 * Holds the fixed catalogue of twenty manhole-cover types as pairs of int keys and display names.
 * A static initializer gathers the pairs into one Element list, so callers read the whole
 * catalogue through a single getter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 井盖常量类
 */
public class CoverConstants {
	/**
	 * This string key sits beside the type catalogue, but nothing in this class reads it.
	 */
	public static final String COVER_TYPE_TYPE_SESSION_KEY="cover_type_type";
	
	/**
	 * Keys run from 1 to 20 with no gaps, and each one is paired with the _VALUE constant of the
	 * same number; the list below depends on that pairing.
	 */
	public static final int COVER_TYPE_TYPE_1_KEY = 1;
	/**
	 * Display names are stored in Chinese: type 1 is water-supply covers, type 2 is sewage covers
	 * and type 3 is rainwater covers.
	 */
	public static final String COVER_TYPE_TYPE_1_VALUE = "上水井盖";
	public static final int COVER_TYPE_TYPE_2_KEY = 2;
	public static final String COVER_TYPE_TYPE_2_VALUE = "污水井盖";
	public static final int COVER_TYPE_TYPE_3_KEY = 3;
	public static final String COVER_TYPE_TYPE_3_VALUE = "雨水井盖";
	public static final int COVER_TYPE_TYPE_4_KEY = 4;
	/**
	 * Type 4 is a rainwater grate rather than a cover, yet it shares the same key space as the
	 * covers.
	 */
	public static final String COVER_TYPE_TYPE_4_VALUE = "雨水箅子";
	public static final int COVER_TYPE_TYPE_5_KEY = 5;
	public static final String COVER_TYPE_TYPE_5_VALUE = "电力井盖";
	public static final int COVER_TYPE_TYPE_6_KEY = 6;
	public static final String COVER_TYPE_TYPE_6_VALUE = "路灯井盖";
	public static final int COVER_TYPE_TYPE_7_KEY = 7;
	public static final String COVER_TYPE_TYPE_7_VALUE = "通讯井盖";
	public static final int COVER_TYPE_TYPE_8_KEY = 8;
	public static final String COVER_TYPE_TYPE_8_VALUE = "电视井盖";
	public static final int COVER_TYPE_TYPE_9_KEY = 9;
	public static final String COVER_TYPE_TYPE_9_VALUE = "网络井盖";
	public static final int COVER_TYPE_TYPE_10_KEY = 10;
	public static final String COVER_TYPE_TYPE_10_VALUE = "热力井盖";
	public static final int COVER_TYPE_TYPE_11_KEY = 11;
	public static final String COVER_TYPE_TYPE_11_VALUE = "燃气井盖";
	public static final int COVER_TYPE_TYPE_12_KEY = 12;
	public static final String COVER_TYPE_TYPE_12_VALUE = "公安井盖";
	public static final int COVER_TYPE_TYPE_13_KEY = 13;
	public static final String COVER_TYPE_TYPE_13_VALUE = "中水井盖";
	public static final int COVER_TYPE_TYPE_14_KEY = 14;
	public static final String COVER_TYPE_TYPE_14_VALUE = "公交井盖";
	public static final int COVER_TYPE_TYPE_15_KEY = 15;
	public static final String COVER_TYPE_TYPE_15_VALUE = "输油井盖";
	public static final int COVER_TYPE_TYPE_16_KEY = 16;
	public static final String COVER_TYPE_TYPE_16_VALUE = "特殊井盖";
	public static final int COVER_TYPE_TYPE_17_KEY = 17;
	public static final String COVER_TYPE_TYPE_17_VALUE = "民用井盖";
	public static final int COVER_TYPE_TYPE_18_KEY = 18;
	public static final String COVER_TYPE_TYPE_18_VALUE = "国防井盖";
	public static final int COVER_TYPE_TYPE_19_KEY = 19;
	public static final String COVER_TYPE_TYPE_19_VALUE = "园林井盖";
	public static final int COVER_TYPE_TYPE_20_KEY = 20;
	/**
	 * Type 20, septic-tank covers, is the last key. A new type needs both a constant pair here and
	 * an add call below, or getGastypelist will not include it.
	 */
	public static final String COVER_TYPE_TYPE_20_VALUE = "化粪池井盖";

	/**
	 * Built once when the class loads. Insertion order is key order, so index i holds key i+1.
	 */
	private static final List<Element> gasTypeList = new ArrayList<Element>();
	static{
		// For example, get(0) returns key 1 with 上水井盖, and get(19) returns key 20 with 化粪池井盖.
		gasTypeList.add(new Element(COVER_TYPE_TYPE_1_KEY,COVER_TYPE_TYPE_1_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_2_KEY,COVER_TYPE_TYPE_2_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_3_KEY,COVER_TYPE_TYPE_3_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_4_KEY,COVER_TYPE_TYPE_4_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_5_KEY,COVER_TYPE_TYPE_5_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_6_KEY,COVER_TYPE_TYPE_6_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_7_KEY,COVER_TYPE_TYPE_7_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_8_KEY,COVER_TYPE_TYPE_8_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_9_KEY,COVER_TYPE_TYPE_9_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_10_KEY,COVER_TYPE_TYPE_10_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_11_KEY,COVER_TYPE_TYPE_11_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_12_KEY,COVER_TYPE_TYPE_12_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_13_KEY,COVER_TYPE_TYPE_13_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_14_KEY,COVER_TYPE_TYPE_14_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_15_KEY,COVER_TYPE_TYPE_15_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_16_KEY,COVER_TYPE_TYPE_16_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_17_KEY,COVER_TYPE_TYPE_17_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_18_KEY,COVER_TYPE_TYPE_18_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_19_KEY,COVER_TYPE_TYPE_19_VALUE));
		gasTypeList.add(new Element(COVER_TYPE_TYPE_20_KEY,COVER_TYPE_TYPE_20_VALUE));
		
	}
	
	/**
	 * Returns the static list itself, not a copy, so an add, remove or sort by any caller changes
	 * what every later caller sees.
	 */
	public static List<Element> getGastypelist(){
		return gasTypeList;
	}
}
