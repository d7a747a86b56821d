/*
 * Defines the integer codes and Chinese labels used for handheld device interactions, check
 * statuses, punch types and message channels, and builds lookup tables from them. The static
 * blocks run once when the class loads, so obsPdaMsgResultList, obsPdaMsgList and the punch map
 * are filled before any getter or getPunchDesc call can read them. Each list holds Element pairs
 * of code and label. The lists are plain ArrayLists returned as is, so every caller shares the
 * same mutable instance.
 */
package com.evmetix.digitalcity.esb.common;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采集员手持设备常量
 * 
 */
public abstract class ObserverConstants {
	/**
	 * 验证类型->值班验证
	 */
	public final static int ADUIT_VERIFY_TYPE_V = 1;
	
	/**
	 * 验证类型->领导通验证
	 */
	public final static int ADUIT_VERIFY_TYPE_A = 2;
	
	/**
	 * 核查、核实状态->待处理
	 */
	public final static int ADUIT_VERIFY_STATUS_NEED = 0;
	/**
	 * 核查、核实状态->超时
	 */
	public final static int ADUIT_VERIFY_STATUS_OUTTIME = 1;
	
	/**
	 * 核查、核实状态->无效
	 */
	public final static int ADUIT_VERIFY_STATUS_NOT = 2;
	
	/**
	 * 打卡类型->上班打卡
	 */
	public final static int PUNCH_TYPE_START = 1;
	
	/**
	 * 打卡类型->下班打卡
	 */
	public final static int PUNCH_TYPE_END = 2;
	
	/**
	 * PDA密钥状态0未启用、1启用 
	 */
	public final static int PDA_STATUS_UNUSED_KEY = 0;
	public final static int PDA_STATUS_ACTIVE_KEY = 1;
	/**
	 * 采集员是否启用
	 */
	public static boolean PDA_MODE_GRID = false;
	
	/**
	 * Has the value 2, the same as SEND_MSG_TYPE_CH_SMS, so a stored 2 alone does not tell which
	 * of the two constants was meant.
	 */
	public final static int SEND_MSG_TYPE_CH_PICK=2;
	
	/**发送消息渠道->系统获取*/
    public static final int SEND_MSG_TYPE_CH_SYSTEM=0;  
    
    /**发送消息渠道->因业务触发*/
    public static final int SEND_MSG_TYPE_CH_BUSINESS=1;
    
    /**发送消息渠道->短信*/
    public static final int SEND_MSG_TYPE_CH_SMS=2; 
    
    public static final String OBS_PDA_MSG_SESSION_KEY="obs_pda_msg";
	
	public static final String OBS_PDA_MSG_RESULT_SESSION_KEY="obs_pda_msg_result";
	
	/**
	 * Each result code is paired with the label on the next line when obsPdaMsgResultList is
	 * built.
	 */
	public static final int OBS_PDA_MSG_RESULT_1=1;
	public static final String OBS_PDA_MSG_RESULT_1_VALUE="成功";
	
	public static final int OBS_PDA_MSG_RESULT_2=2;
	public static final String OBS_PDA_MSG_RESULT_2_VALUE="失败";
	/**
	 * Final only as a reference; the first static block assigns it and adds two entries, success
	 * then failure.
	 */
	public static final List<Element> obsPdaMsgResultList;
	
	/*
	 * 采集员移动终端交互类型
	 */
	public static final int PDA_OBS_LOGIN = 1;	
	/**
	 * This label and its code are paired into obsPdaMsgList by the static block below.
	 */
	public static final String PDA_OBS_LOGIN_VALUE = "采集员登录";
	
	public static final int PDA_OBS_OUT = 2;
	public static final String PDA_OBS_OUT_VALUE = "采集员退出";
	
	public static final int PDA_OBS_UPDATE_PASSWORD = 3;
	public static final String PDA_OBS_UPDATE_PASSWORD_VALUE = "采集员修改密码";
	
	public static final int PDA_OBS_ONWORK = 4;
	public static final String PDA_OBS_ONWORK_VALUE = "采集员上班打卡";
	
	public static final int PDA_OBS_OUTWORK = 5;
	public static final String PDA_OBS_OUTWORK_VALUE = "采集员下班打卡";
	
	public static final int PDA_OBS_REPORT_GPS = 6;
	public static final String PDA_OBS_REPORT_GPS_VALUE = "采集员上报gps信息";
	
	public static final int PDA_OBS_REPORT_EVENT = 7;
	public static final String PDA_OBS_REPORT_EVENT_VALUE = "采集员上报案件";
	
	public static final int PDA_OBS_REPORT_FAST = 8;
	public static final String PDA_OBS_REPORT_FAST_VALUE = "采集员快速上报案件";
	
	public static final int PDA_OBS_REPORT_LEAVER = 9;
	public static final String PDA_OBS_REPORT_LEAVER_VALUE = "领导通上报";
	
	public static final int PDA_OBS_REPORT_WORKMSG = 10;
	public static final String PDA_OBS_REPORT_WORKMSG_VALUE = "提交工作日志";
	
	public static final int PDA_OBS_VERIFY_EVENT = 11;
	public static final String PDA_OBS_VERIFY_EVENT_VALUE = "采集员核查案件";
	
	public static final int PDA_OBS_ADUIT_EVENT =  12;
	public static final String PDA_OBS_ADUIT_EVENT_VALUE = "采集员核实案件";
	
	public static final int PDA_OBS_LEAVE_MESSAGE =  13;
	public static final String PDA_OBS_LEAVE_MESSAGE_VALUE = "采集员留言";
	
	public static final int PDA_OBS_UPDATE_TIME =  14;
	public static final String PDA_OBS_UPDATE_TIME_VALUE = "采集员同步时间";
	
	public static final int PDA_OBS_ASK_LEAVE =  15;
	public static final String PDA_OBS_ASK_LEAVE_VALUE = "采集员请假";
	
	
	
	/*
	 * 考评员移动终端交互类型
	 * 
	 * */
	public static final int PDA_ASS_LOGIN = 16;	
	/**
	 * The assessor login, logout and report codes 16 to 18 are declared here but are not added to
	 * obsPdaMsgList, so list lookups will not find them.
	 */
	public static final String PDA_ASS_LOGIN_VALUE = "考评员登录";
	
	public static final int PDA_ASS_OUT = 17;
	public static final String PDA_ASS_OUT_VALUE = "考评员退出";
	
	public static final int PDA_ASS_REPORT_EVENT = 18;
	public static final String PDA_ASS_REPORT_EVENT_VALUE = "考评员上报案件";
	
	public static final int PDA_ASS_UPDATE_VERSION = 19;
	public static final String PDA_ASS_UPDATE_VERSION_VALUE = "PDA版本更新";
	
	
	// PDA 交互 功能列表
	public static final List<Element> obsPdaMsgList;
	
	static{
		
		obsPdaMsgResultList = new ArrayList<Element>();
		
		obsPdaMsgResultList.add(new Element(OBS_PDA_MSG_RESULT_1,OBS_PDA_MSG_RESULT_1_VALUE));
		obsPdaMsgResultList.add(new Element(OBS_PDA_MSG_RESULT_2,OBS_PDA_MSG_RESULT_2_VALUE));
		
		// Holds 14 entries: codes 1 to 8 and 10 to 14 from the collector group, plus code 19.
		// Codes 9, 15, 16, 17 and 18 are left out.
		obsPdaMsgList = new ArrayList<Element>();
		
		// Entries keep insertion order, not numeric order, so code 3 comes before code 2.
		obsPdaMsgList.add(new Element(PDA_OBS_LOGIN,PDA_OBS_LOGIN_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_UPDATE_PASSWORD,PDA_OBS_UPDATE_PASSWORD_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_OUT,PDA_OBS_OUT_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_ONWORK,PDA_OBS_ONWORK_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_OUTWORK,PDA_OBS_OUTWORK_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_REPORT_GPS,PDA_OBS_REPORT_GPS_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_REPORT_EVENT,PDA_OBS_REPORT_EVENT_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_REPORT_FAST,PDA_OBS_REPORT_FAST_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_REPORT_WORKMSG,PDA_OBS_REPORT_WORKMSG_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_VERIFY_EVENT,PDA_OBS_VERIFY_EVENT_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_ADUIT_EVENT,PDA_OBS_ADUIT_EVENT_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_LEAVE_MESSAGE,PDA_OBS_LEAVE_MESSAGE_VALUE));
		obsPdaMsgList.add(new Element(PDA_OBS_UPDATE_TIME,PDA_OBS_UPDATE_TIME_VALUE));
		// The only assessor-group code placed in the list.
		obsPdaMsgList.add(new Element(PDA_ASS_UPDATE_VERSION, PDA_ASS_UPDATE_VERSION_VALUE));
		
	}
	
	/**
	 * Private and filled by the next static block with exactly two entries, keyed by
	 * PUNCH_TYPE_START and PUNCH_TYPE_END.
	 */
	private final static Map<Integer,String> PUNCH_TYPE_DESC_MAP = new HashMap<Integer,String>();
	
	static{
		PUNCH_TYPE_DESC_MAP.put(PUNCH_TYPE_START, "上班打卡");
		PUNCH_TYPE_DESC_MAP.put(PUNCH_TYPE_END, "下班打卡");
	}
	
	public static String getPunchDesc(int i)
	{
		// The int is autoboxed to an Integer key, and get returns null for an absent key. For
		// example, getPunchDesc(1) returns 上班打卡, while getPunchDesc(3) finds nothing and returns
		// 未知班次.
		if(PUNCH_TYPE_DESC_MAP.get(i)!=null){
			return PUNCH_TYPE_DESC_MAP.get(i);
		}else{
			return "未知班次";
		}
	}
	
	/**
	 * Returns the shared list itself, so an add or remove by one caller is seen by every later
	 * caller.
	 */
	public static List<Element> getObspdamsglist() {
		return obsPdaMsgList;
	}

	public static List<Element> getObspdamsgresultlist() {
		return obsPdaMsgResultList;
	}
	
}
