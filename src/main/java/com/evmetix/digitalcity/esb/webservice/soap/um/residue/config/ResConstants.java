/*
 * Fixed parts of the residue processing number, and the two record status codes (1 normal, -1
 * deleted) with their labels. The static block fills the list and the lookup map once, when the
 * class loads.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.config;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ResConstants {
	/**
	 * 剩余物处理编号头
	 * */
	public final static String RES_ACCEPT_CODE_HEAD = "郴城运";
	/**
	 * 剩余物处理编号字
	 * */
	public final static String RES_ACCEPT_CODE_BODY = "字第";
	/**
	 * 剩余物处理编号尾
	 * */
	public final static String RES_ACCEPT_CODE_FOOT = "号";

	/**
	 * 剩余物处理编号年份的键
	 * */
	public static final String acceptCodeYear = "RES_ACCEPT_CODE_YEAR";

	public static final int RES_NORMAL_KEY = 1;
	private static final String RES_NORMAL_VALUE = "正常";

	public static final int RES_DEL_KEY = -1;
	private static final String RES_DEL_VALUE = "删除";

	private static final List<Element> resStatusList = new ArrayList<Element>();

	private static final Map<Integer, String> resStatusMap = new HashMap<Integer, String>();

	public static String getResCodeHead(){
		return RES_ACCEPT_CODE_HEAD;
	}

	static {
		resStatusList.add(new Element(RES_NORMAL_KEY, RES_NORMAL_VALUE));
		resStatusList.add(new Element(RES_DEL_KEY, RES_DEL_VALUE));
		
		resStatusMap.put(RES_NORMAL_KEY, RES_NORMAL_VALUE);
		resStatusMap.put(RES_DEL_KEY, RES_DEL_VALUE);
	}

	/**
	 * Returns the shared list itself, so a caller that adds to it changes it for every later
	 * caller.
	 */
	public static List<Element> getResStatusList() {
		return resStatusList;
	}
	
	/**
	 * Gives null for any key other than 1 or -1.
	 */
	public static  String getResStatusValue(int key) {
		return resStatusMap.get(key);
	}

}
