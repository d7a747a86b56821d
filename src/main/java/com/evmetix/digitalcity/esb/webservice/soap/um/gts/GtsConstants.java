/*
 * Holds fixed resource-code text parts and the two resource status codes, 1 and -1, with their
 * labels. The codes are exposed both as an ordered list of Element pairs and as a key-to-label
 * lookup.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态资源
 */
public abstract class GtsConstants {

	public static final String RES_ACCEPT_CODE_HEAD = "郴城运";
	public static final String RES_ACCEPT_CODE_BODY = "字第";
	public static final String RES_ACCEPT_CODE_FOOT = "号";
	public static final String acceptCodeYear = "RES_ACCEPT_CODE_YEAR";
	
	public static final int RES_NORMAL_KEY = 1;			//正常
	private static final String RES_NORMAL_VALUE = "正常";
	
	public static final int RES_DEL_KEY = -1;			//删除
	private static final String RES_DEL_VALUE = "删除";
	
	
	
	public static String getResCodeHead() {
		return RES_ACCEPT_CODE_HEAD;
	}

	/**
	 * This list is declared before the static block, so it exists when the block fills it. All
	 * callers share this one mutable list.
	 */
	private static final List<Element> resStatusList = new ArrayList<Element>(); 
	private static final Map<Integer, String> resStatusMap;
	
	static {
		resStatusList.add(new Element(RES_NORMAL_KEY, RES_NORMAL_VALUE));
		resStatusList.add(new Element(RES_DEL_KEY, RES_DEL_VALUE));
		
		resStatusMap = new HashMap<Integer, String>();
		resStatusMap.put(RES_NORMAL_KEY, RES_NORMAL_VALUE);
		resStatusMap.put(RES_DEL_KEY, RES_DEL_VALUE);
	}
	
	public static List<Element> getResStatusList() {
		return resStatusList;
	}
	
	/**
	 * Returns null for any key other than 1 or -1.
	 */
	public static String getResStatusValue(int key) {
		return resStatusMap.get(key);
	}
	
}
