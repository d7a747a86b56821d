/*
 * Holds the integer codes and display labels for three groups: resource status, approval status
 * and bad-behaviour category, plus the pieces of an acceptance code. Two static blocks fill each
 * group at class load, once as an ordered Element list and, for resource and approval status, once
 * as a code-to-label map. The list getters hand back the same list instance on every call, so all
 * callers share it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.config;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class YnConstants {
	
    /**
     * Head, body and foot texts of an acceptance code; only the head has a getter here.
     */
    public static final String RES_ACCEPT_CODE_HEAD = "广城运";
    public static final String RES_ACCEPT_CODE_BODY = "字第";
    public static final String RES_ACCEPT_CODE_FOOT = "号";
    
    /**
     * Holds a key name, not a year value.
     */
    public static final String acceptCodeYear = "RES_ACCEPT_CODE_YEAR";
    
	public static final int RES_NORMAL_KEY = 1;
	private static final String RES_NORMAL_VALUE = "正常";
	public static final int RES_DEL_KEY = -1;
	private static final String RES_DEL_VALUE = "删除";
	
	public static String getResCodeHead(){
		return RES_ACCEPT_CODE_HEAD;
	}
	
	private static final List<Element> resStatusList = new ArrayList<Element>();
	private static final List<Element> approvalStatusList; 
	
	/**
	 * Approval codes run 0, 1, -1; RES_APP_1_KEY and RES_NORMAL_KEY are both 1, so a bare code
	 * only has meaning within its group.
	 */
	public static final int RES_APP_0_KEY = 0;
	public static final int RES_APP_1_KEY = 1;
	public static final int RES_APP_2_KEY = -1;
	
	private static final String YN_APP_VALUE = "通过";
	private static final String YN_DAPP_VALUE = "未通过";
	private static final String YN_NAPP_VALUE = "未审核";
	
	public static final String YN_BAD_BEHAV_SESSION_KEY = "yn_bad_behav";
	public static final int YN_BAD_BEHAV_1_KEY = 1;
	public static final String YN_BAD_BEHAV_1_VALUE = "车辆";
	public static final int YN_BAD_BEHAV_2_KEY = 2;
	public static final String YN_BAD_BEHAV_2_VALUE = "企业";
	
	private static final List<Element> ynBadBehavList; 
	
	static{
		resStatusList.add(new Element(RES_NORMAL_KEY,RES_NORMAL_VALUE));
		resStatusList.add(new Element(RES_DEL_KEY,RES_DEL_VALUE));
		
        approvalStatusList = new ArrayList<Element>();
		// List order is approved (1), not approved (-1), not reviewed (0), which is not the key
		// order.
		approvalStatusList.add(new Element(RES_APP_1_KEY,YN_APP_VALUE));
		approvalStatusList.add(new Element(RES_APP_2_KEY,YN_DAPP_VALUE));
		approvalStatusList.add(new Element(RES_APP_0_KEY,YN_NAPP_VALUE));
		
		ynBadBehavList = new ArrayList<Element>();
		ynBadBehavList.add(new Element(YN_BAD_BEHAV_1_KEY,YN_BAD_BEHAV_1_VALUE));
		ynBadBehavList.add(new Element(YN_BAD_BEHAV_2_KEY,YN_BAD_BEHAV_2_VALUE));
	}
	
	/**
	 * The caller gets the shared list itself, so anything it adds or removes shows up for every
	 * later caller.
	 */
	public static List<Element> getResStatusList() {
		return resStatusList;
	}
	
	public static List<Element> getApprovalStatusList() {
		return approvalStatusList;
	}
	
	public static List<Element> getBadBehavList() {
		return ynBadBehavList;
	}
	
	private static final Map<Integer,String> resStatusMap = new HashMap<Integer, String>();
	private static final Map<Integer,String> ynAppStatusMap = new HashMap<Integer, String>();
	static{
		resStatusMap.put(RES_NORMAL_KEY,RES_NORMAL_VALUE);
		resStatusMap.put(RES_DEL_KEY,RES_DEL_VALUE);
		ynAppStatusMap.put(RES_APP_0_KEY,YN_NAPP_VALUE);
		ynAppStatusMap.put(RES_APP_1_KEY,YN_APP_VALUE);
		ynAppStatusMap.put(RES_APP_2_KEY,YN_DAPP_VALUE);
		
	}
	
	
	/**
	 * The int is boxed for the lookup; any key other than 1 or -1 returns null.
	 */
	public static String getResStatusValue(int key){
		return resStatusMap.get(key);
	}
	
	/**
	 * Returns the approval status text for RES_APP_0_KEY, RES_APP_1_KEY or RES_APP_2_KEY, and null
	 * for any other key.
	 */
	public static String getYnAppStatusValue(int key){
		return ynAppStatusMap.get(key);
	}
	
}
