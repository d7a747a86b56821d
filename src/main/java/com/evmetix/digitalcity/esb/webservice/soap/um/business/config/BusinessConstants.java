/*
 * Holds the fixed integer codes, display labels, session key names, HTML status fragments and
 * exchange folder paths that business code reads by name. For most categories, each code and label
 * is paired into an Element in a static block that runs once, when the class loads. The pairs go
 * into a private list that a static getter returns. Two categories, event source and event level,
 * also have a lookup that turns a code back into its label by scanning that list. Every getter
 * returns the same ArrayList instance to every caller, so the lists are process-wide shared state.
 * The exchange paths are built at class load from
 * SysConfigUtil.readPoperties("exchange.event.file.location"), so loading the class reads that
 * configuration entry.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.config;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and nothing needs an instance; the class has only the implicit public
 * constructor.
 */
public class BusinessConstants{

	/**
	 * Workflow mark identifiers. Like every int and String literal constant in this class, they
	 * are compile-time constants that Java inlines into calling classes, so changing a value here
	 * needs those callers recompiled to take effect.
	 */
	public static final String KDUM_WF_MARKID = "kdum";
	public static final String PART_RENEW_WF_MARKID = "part_renew";
	public static final String COMPLAINT_WF_MARKID = "complaint";
	public static final String INTSERV_WF_MARKID = "intserv";
	
	/**
	 * Session key names, one per category below. This class declares them but never reads any of
	 * them itself, so how they are used is decided entirely by callers.
	 */
	public static final String EVENT_RESOURCE_SESSION_KEY = "event_resource";	//信息来源
	public static final String EVENT_LEVEL_SESSION_KEY = "event_level";	//重要程度
	public static final String DISPOSE_STATE_SESSION_KEY = "dispose_state";		//处理状态
	public static final String SEND_STATE_SESSION_KEY = "send_state";			//发送状态
	public static final String QUESTION_TYPE_SESSION_KEY = "question_type";		//题型
	public static final String EVENT_TYPE_SESSION_KEY = "event_type";			//事件类型
	public static final String WORDS_TYPE_SESSION_KEY = "words_type";			//常用语类型
	public static final String KEYWORD_SATISFACTION_SESSION_KEY = "keyword_satisfaction";	//关键字满意度
	public static final String SMS_STATE_SESSION_KEY = "sms_state";				//短信状态
	public static final String LOG_TYPE_SESSION_KEY = "log_type";				//日志类型
	public static final String PF_LOG_TYPE_SESSION_KEY = "pf_log_type";			//平台日志类型
	public static final String ERROR_TYPE_SESSION_KEY = "error_type";			//故障类型
	public static final String REPLAY_TYPE_SESSION_KEY = "replay_type";			//回复类型
	public static final String EVENT_LINK_SESSION_KEY = "event_link";			//事件环节
	public static final String NOTEBOOK_TYPE_SESSION_KEY = "notebook_type";			//工作笔记类型
	public static final String PART_RENEW_STATUS_KEY = "part_renew_status";			//普查任务状态
	public static final String PART_RENEW_SIGN_STATUS_KEY = "part_renew_sign_status";			//普查任务标记状态

	/**
	 * Event source codes run in steps of ten from 10 to 140. Each code and its label are separate
	 * public constants, joined into Element pairs only in the static block below. The label for 90
	 * is longer than its trailing comment; the string constant is the value callers see.
	 */
	public static final int EVENT_RESOURCE_10_KEY = 10;	//12319系统
	public static final String EVENT_RESOURCE_10_VALUE = "12319系统";
	public static final int EVENT_RESOURCE_20_KEY = 20;	//信息巡查员上报
	public static final String EVENT_RESOURCE_20_VALUE = "信息巡查员上报";
	public static final int EVENT_RESOURCE_30_KEY = 30;	//网站举报
	public static final String EVENT_RESOURCE_30_VALUE = "网站举报";
	public static final int EVENT_RESOURCE_40_KEY = 40;	//传真举报
	public static final String EVENT_RESOURCE_40_VALUE = "传真举报";
	public static final int EVENT_RESOURCE_50_KEY = 50;	//信访举报
	public static final String EVENT_RESOURCE_50_VALUE = "信访举报";
	public static final int EVENT_RESOURCE_60_KEY = 60;	//媒体曝光
	public static final String EVENT_RESOURCE_60_VALUE = "媒体曝光";
	public static final int EVENT_RESOURCE_70_KEY = 70;	//邮件举报
	public static final String EVENT_RESOURCE_70_VALUE = "邮件举报";
	public static final int EVENT_RESOURCE_80_KEY = 80;	//其他上报
	public static final String EVENT_RESOURCE_80_VALUE = "其他上报";
	public static final int EVENT_RESOURCE_90_KEY = 90;	//信息巡查员
	public static final String EVENT_RESOURCE_90_VALUE = "信息巡查员快速上报";
	public static final int EVENT_RESOURCE_100_KEY = 100;	//领导批示
	public static final String EVENT_RESOURCE_100_VALUE = "领导批示";
	public static final int EVENT_RESOURCE_110_KEY = 110;	//综合考评
	public static final String EVENT_RESOURCE_110_VALUE = "综合考评";
	public static final int EVENT_RESOURCE_120_KEY = 120;	//视频登记
	public static final String EVENT_RESOURCE_120_VALUE = "视频登记";
	public static final int EVENT_RESOURCE_130_KEY = 130;	//短信举报
	public static final String EVENT_RESOURCE_130_VALUE = "短信举报";
	public static final int EVENT_RESOURCE_140_KEY = 140;	//执法系统
	public static final String EVENT_RESOURCE_140_VALUE = "执法系统";
	
	/**
	 * Private backing list for getEventResource and getEventResourceStr. Java runs static
	 * initializers in text order, so this field is created before the block below fills it.
	 * Referring to the field by simple name in a block placed above its declaration would be an
	 * illegal forward reference and would not compile.
	 */
	private static final List<Element> resourceList = new ArrayList<Element>();
	static{
		// Only eleven of the fourteen codes are added: 40, 60 and 130 are left out, and 80 comes
		// last, after 140. So iterating the list does not give numeric order, and
		// getEventResourceStr returns the empty string for 40, 60 or 130 even though public
		// constants exist for them.
		resourceList.add(new Element(EVENT_RESOURCE_10_KEY,EVENT_RESOURCE_10_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_20_KEY,EVENT_RESOURCE_20_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_30_KEY,EVENT_RESOURCE_30_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_50_KEY,EVENT_RESOURCE_50_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_70_KEY,EVENT_RESOURCE_70_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_90_KEY,EVENT_RESOURCE_90_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_100_KEY,EVENT_RESOURCE_100_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_110_KEY,EVENT_RESOURCE_110_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_120_KEY,EVENT_RESOURCE_120_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_140_KEY,EVENT_RESOURCE_140_VALUE));
		resourceList.add(new Element(EVENT_RESOURCE_80_KEY,EVENT_RESOURCE_80_VALUE));
	}
	/**
	 * Returns the shared list itself, not a copy. An add, remove or reorder by one caller is seen
	 * by every later caller and changes what getEventResourceStr can find.
	 */
	public static List<Element> getEventResource(){
		return resourceList;
	}
	/**
	 * Linear scan of the event source list for the first element whose key equals the given code;
	 * it returns that element's label, or the empty string if nothing matches. Example: key 90
	 * matches the sixth element and returns its label; key 40 scans all eleven elements without a
	 * match and returns "". The cast requires each element's key to be an Integer; a key of
	 * another type would throw ClassCastException, and a null key would throw NullPointerException
	 * at intValue.
	 */
	public static String getEventResourceStr(int key){
		// The empty string is the result for any code not in the list, including negative numbers
		// and zero; callers cannot tell an unknown code from an empty label.
		String type = "";
		List<Element> eventTypeList = getEventResource();
		for (Element l:eventTypeList){
			if (((Integer)l.getKey()).intValue() == key){
				type = l.getValue().toString();
				// Stopping at the first hit means that if a duplicate key were ever added, the
				// earlier entry's label wins.
				break;
			}
		}
		return type;
	}

	/**
	 * Event level codes 1 to 4, all four of which go into the list in key order, with public
	 * labels.
	 */
	public static final int EVENT_LEVEL_NORMAL_KEY = 1;	//重要程度一般
	public static final String EVENT_LEVEL_NORMAL_VALUE = "一般案件";
	public static final int EVENT_LEVEL_IMPORTANT_KEY = 2;	//重要程度重大
	public static final String EVENT_LEVEL_IMPORTANT_VALUE = "重大案件";
	public static final int EVENT_LEVEL_SPECIAL_KEY = 3;	//重要程度特大
	public static final String EVENT_LEVEL_SPECIAL_VALUE = "特大案件";
	public static final int EVENT_LEVEL_DIFFICULT_KEY = 4;	//重要程度疑难
	public static final String EVENT_LEVEL_DIFFICULT_VALUE = "疑难问题";
	/**
	 * Private backing list for getEventLevel and getEventLevelStr, filled once by the static block
	 * that follows.
	 */
	private static final List<Element> levelList = new ArrayList<Element>();
	static{
		levelList.add(new Element(EVENT_LEVEL_NORMAL_KEY,EVENT_LEVEL_NORMAL_VALUE));
		levelList.add(new Element(EVENT_LEVEL_IMPORTANT_KEY,EVENT_LEVEL_IMPORTANT_VALUE));
		levelList.add(new Element(EVENT_LEVEL_SPECIAL_KEY,EVENT_LEVEL_SPECIAL_VALUE));
		levelList.add(new Element(EVENT_LEVEL_DIFFICULT_KEY,EVENT_LEVEL_DIFFICULT_VALUE));
	}
	/**
	 * Same ownership rule as getEventResource: the shared list is returned, so changes made
	 * through it affect getEventLevelStr.
	 */
	public static List<Element> getEventLevel(){
		return levelList;
	}
	/**
	 * Same first-match scan as getEventResourceStr, over the level list. Example: key 3 reaches
	 * the third element and returns 特大案件; key 0 or 5 finds nothing and returns "". Inside this
	 * method and getEventResourceStr, the local variable eventTypeList shadows the static field of
	 * the same name further down; both methods read their own category's list, not the event type
	 * list.
	 */
	public static String getEventLevelStr(int key){
		String type = "";
		List<Element> eventTypeList = getEventLevel();
		for (Element l:eventTypeList){
			if (((Integer)l.getKey()).intValue() == key){
				type = l.getValue().toString();
				break;
			}
		}
		return type;
	}
	
//	处理状态: 待受理(0) 已受理(1) 不受理(2) 
	public static final int DISPOSE_STATE_TOACCEPT_KEY = 0;	//待受理
	/**
	 * Labels in this category are private, so code outside the class reaches them only through
	 * getDisposeState. The keys 0, 1 and 2 equal EVENT_STATE_TOACCEPT_KEY,
	 * EVENT_STATE_ACCEPTED_KEY and EVENT_STATE_NOACCEPTED_KEY further down, which carry the same
	 * meanings in their comments but have no labels of their own.
	 */
	private static final String DISPOSE_STATE_TOACCEPT_VALUE = "待受理";
	public static final int DISPOSE_STATE_ACCEPTED_KEY = 1;	//已受理
	private static final String DISPOSE_STATE_ACCEPTED_VALUE = "已受理";
	public static final int DISPOSE_STATE_NOACCEPTED_KEY = 2;	//不受理
	private static final String DISPOSE_STATE_NOACCEPTED_VALUE = "不受理";
	private static final List<Element> stateList = new ArrayList<Element>();
	static{
		stateList.add(new Element(DISPOSE_STATE_TOACCEPT_KEY,DISPOSE_STATE_TOACCEPT_VALUE));
		stateList.add(new Element(DISPOSE_STATE_ACCEPTED_KEY,DISPOSE_STATE_ACCEPTED_VALUE));
		stateList.add(new Element(DISPOSE_STATE_NOACCEPTED_KEY,DISPOSE_STATE_NOACCEPTED_VALUE));
	}
	/**
	 * There is no code-to-label lookup for this category; a caller needing one has to scan the
	 * returned list the way getEventResourceStr does.
	 */
	public static List<Element> getDisposeState(){
		return stateList;
	}
	
	// 短信状态 未发送(1) 发送失败(2)发送成功(3)
	public static final int SEND_STATE_NO_KEY = 1;	//未发送短信
	/**
	 * Send state codes start at 1, not 0, and the three are added in key order. The SMS state
	 * category further down uses a different numbering (0, 1 and -1), so codes from one must not
	 * be read with the other's list.
	 */
	private static final String SEND_STATE_NO_VALUE = "未发送";
	public static final int SEND_STATE_FAIL_KEY = 2;	//发送失败
	private static final String SEND_STATE_FAIL_VALUE = "发送失败";
	public static final int SEND_STATE_SUCC_KEY = 3;	//发送成功
	private static final String SEND_STATE_SUCC_VALUE = "发送成功";
	private static final List<Element> sendStateList = new ArrayList<Element>();
	static{
		sendStateList.add(new Element(SEND_STATE_NO_KEY,SEND_STATE_NO_VALUE));
		sendStateList.add(new Element(SEND_STATE_FAIL_KEY,SEND_STATE_FAIL_VALUE));
		sendStateList.add(new Element(SEND_STATE_SUCC_KEY,SEND_STATE_SUCC_VALUE));
	}
	public static List<Element> getSendState(){
		return sendStateList;
	}

	// 题型[0：单选  1：多选 2：问答]
	public static final int QUESTION_TYPE_SINGLE_KEY = 0;	//单选
	/**
	 * Question type codes 0 to 2 with private labels; the list is in key order and holds the only
	 * reachable copy of the labels.
	 */
	private static final String QUESTION_TYPE_SINGLE_VALUE = "单选题";
	public static final int QUESTION_TYPE_MULTIPLE_KEY = 1;	//多选
	private static final String QUESTION_TYPE_MULTIPLE_VALUE = "多选题";
	public static final int QUESTION_TYPE_QANDA_KEY = 2;	//问答
	private static final String QUESTION_TYPE_QANDA_VALUE = "问答题";
	private static final List<Element> questionTypeList = new ArrayList<Element>();
	static{
		questionTypeList.add(new Element(QUESTION_TYPE_SINGLE_KEY,QUESTION_TYPE_SINGLE_VALUE));
		questionTypeList.add(new Element(QUESTION_TYPE_MULTIPLE_KEY,QUESTION_TYPE_MULTIPLE_VALUE));
		questionTypeList.add(new Element(QUESTION_TYPE_QANDA_KEY,QUESTION_TYPE_QANDA_VALUE));
	}
	public static List<Element> getQuestionTypeList(){
		return questionTypeList;
	}
	
	// 事件类型（1:事件 2:部件）
	public static final int EVENT_TYPE_CASE_KEY = 1;	//事件
	/**
	 * Unlike most categories, the event type labels are public, so callers can read them directly
	 * as well as through getEventTypeList.
	 */
	public static final String EVENT_TYPE_CASE_VALUE = "事件";
	public static final int EVENT_TYPE_PARTS_KEY = 2;	//部件
	public static final String EVENT_TYPE_PARTS_VALUE = "部件";
	/**
	 * Backing list for getEventTypeList. Local variables with this same name in
	 * getEventResourceStr and getEventLevelStr hide this field inside those two methods.
	 */
	private static final List<Element> eventTypeList = new ArrayList<Element>();
	static{
		eventTypeList.add(new Element(EVENT_TYPE_CASE_KEY,EVENT_TYPE_CASE_VALUE));
		eventTypeList.add(new Element(EVENT_TYPE_PARTS_KEY,EVENT_TYPE_PARTS_VALUE));
	}
	public static List<Element> getEventTypeList(){
		return eventTypeList;
	}
	
	//常用语类型（0：个人常用语 1：系统常用语）
	public static final int WORDS_TYPE_PERSONAL_KEY = 0;	//个人常用语
	/**
	 * Phrase type 0 is personal and 1 is system. Labels are private and reachable only through
	 * getWordsTypeList.
	 */
	private static final String WORDS_TYPE_PERSONAL_VALUE = "个人常用语";
	public static final int WORDS_TYPE_SYSTEM_KEY = 1;	//系统常用语
	private static final String WORDS_TYPE_SYSTEM_VALUE = "系统常用语";
	private static final List<Element> wordsTypeList = new ArrayList<Element>();
	static{
		wordsTypeList.add(new Element(WORDS_TYPE_PERSONAL_KEY,WORDS_TYPE_PERSONAL_VALUE));
		wordsTypeList.add(new Element(WORDS_TYPE_SYSTEM_KEY,WORDS_TYPE_SYSTEM_VALUE));
	}
	public static List<Element> getWordsTypeList(){
		return wordsTypeList;
	}
	
	//[1:很满意 2:满意 3:不满意 4:无意见]
	public static final int KEYWORD_SATISFACTION_PERFECT_KEY = 1;	//很满意
	/**
	 * Satisfaction codes 1 to 4, added in key order; no entry uses 0.
	 */
	private static final String KEYWORD_SATISFACTION_PERFECT_VALUE = "很满意";
	public static final int KEYWORD_SATISFACTION_GOOD_KEY = 2;	//满意
	private static final String KEYWORD_SATISFACTION_GOOD_VALUE = "满意";
	public static final int KEYWORD_SATISFACTION_BAD_KEY = 3;	//不满意
	private static final String KEYWORD_SATISFACTION_BAD_VALUE = "不满意";
	public static final int KEYWORD_SATISFACTION_COMMON_KEY = 4;	//无意见
	private static final String KEYWORD_SATISFACTION_COMMON_VALUE = "无意见";
	private static final List<Element> satisfactionList = new ArrayList<Element>();
	static{
		satisfactionList.add(new Element(KEYWORD_SATISFACTION_PERFECT_KEY,KEYWORD_SATISFACTION_PERFECT_VALUE));
		satisfactionList.add(new Element(KEYWORD_SATISFACTION_GOOD_KEY,KEYWORD_SATISFACTION_GOOD_VALUE));
		satisfactionList.add(new Element(KEYWORD_SATISFACTION_BAD_KEY,KEYWORD_SATISFACTION_BAD_VALUE));
		satisfactionList.add(new Element(KEYWORD_SATISFACTION_COMMON_KEY,KEYWORD_SATISFACTION_COMMON_VALUE));
	}
	public static List<Element> getSatisfactionList(){
		return satisfactionList;
	}
	
	//短信状态
	public static final int SMS_STATE_SENT_KEY = 0;	//待发送
	/**
	 * Key 0 is labelled 待发送, key 1 已发送 and key -1 发送错误. The list is built in the order 0, 1, -1,
	 * so the error state comes last. A caller should match on the number and label, not on the
	 * constant names.
	 */
	private static final String SMS_STATE_SENT_VALUE = "待发送";
	public static final int SMS_STATE__TOSEND_KEY = 1;	//已发送
	private static final String SMS_STATE__TOSEND_VALUE = "已发送";
	public static final int SMS_STATE__SENDERROR_KEY = -1;	//发送错误
	private static final String SMS_STATE__SENDERROR_VALUE = "发送错误";
	private static final List<Element> smsStateList = new ArrayList<Element>();
	static{
		smsStateList.add(new Element(SMS_STATE_SENT_KEY,SMS_STATE_SENT_VALUE));
		smsStateList.add(new Element(SMS_STATE__TOSEND_KEY,SMS_STATE__TOSEND_VALUE));
		smsStateList.add(new Element(SMS_STATE__SENDERROR_KEY,SMS_STATE__SENDERROR_VALUE));
	}
	public static List<Element> getSmsStateList(){
		return smsStateList;
	}
	
	//日志类型
	public static final int LOG_TYPE_PERSONAL_KEY = 0;	//个人日志
	/**
	 * Log type codes 0 to 3, all added to the full log type list in key order.
	 */
	private static final String LOG_TYPE_PERSONAL_VALUE = "个人日志";
	public static final int LOG_TYPE_TEAM_KEY = 1;	//班组日志
	private static final String LOG_TYPE_TEAM_VALUE = "班组日志";
	public static final int LOG_TYPE_PLATFORM_KEY = 2;	//平台日志
	private static final String LOG_TYPE_PLATFORM_VALUE = "平台日志";
	public static final int LOG_TYPE_MAINTAIN_KEY = 3;	//维护日志
	private static final String LOG_TYPE_MAINTAIN_VALUE = "维护日志";
	private static final List<Element> logTypeList = new ArrayList<Element>();
	static{
		logTypeList.add(new Element(LOG_TYPE_PERSONAL_KEY,LOG_TYPE_PERSONAL_VALUE));
		logTypeList.add(new Element(LOG_TYPE_TEAM_KEY,LOG_TYPE_TEAM_VALUE));
		logTypeList.add(new Element(LOG_TYPE_PLATFORM_KEY,LOG_TYPE_PLATFORM_VALUE));
		logTypeList.add(new Element(LOG_TYPE_MAINTAIN_KEY,LOG_TYPE_MAINTAIN_VALUE));
	}
	public static List<Element> getLogTypeList(){
		return logTypeList;
	}
	/**
	 * A second list built from the same first three log type constants, so its labels stay
	 * identical to the full list's; the maintenance type (3) is left out. The two lists hold
	 * separately constructed Element objects and are separate ArrayLists, so adding to one does
	 * not change the other.
	 */
	private static final List<Element> platformLogTypeList = new ArrayList<Element>();
	static{
		platformLogTypeList.add(new Element(LOG_TYPE_PERSONAL_KEY,LOG_TYPE_PERSONAL_VALUE));
		platformLogTypeList.add(new Element(LOG_TYPE_TEAM_KEY,LOG_TYPE_TEAM_VALUE));
		platformLogTypeList.add(new Element(LOG_TYPE_PLATFORM_KEY,LOG_TYPE_PLATFORM_VALUE));
	}
	public static List<Element> getPlatformLogTypeList(){
		return platformLogTypeList;
	}
	
	//故障类型
	public static final int ERROR_TYPE_NONE_KEY = 0;	//无
	/**
	 * Fault type 0 stands for no fault; 1 to 3 are the actual fault kinds, and all four are listed
	 * in key order.
	 */
	private static final String ERROR_TYPE_NONE_VALUE = "无";
	public static final int ERROR_TYPE_HARDWARE_KEY = 1;	//硬件故障
	private static final String ERROR_TYPE_HARDWARE_VALUE = "硬件故障";
	public static final int ERROR_TYPE_SOFTWARE_KEY = 2;	//软件故障
	private static final String ERROR_TYPE_SOFTWARE_VALUE = "软件故障";
	public static final int ERROR_TYPE_OTHER_KEY = 3;	//其他故障
	private static final String ERROR_TYPE_OTHER_VALUE = "其他故障";
	private static final List<Element> errorTypeList = new ArrayList<Element>();
	static{
		errorTypeList.add(new Element(ERROR_TYPE_NONE_KEY,ERROR_TYPE_NONE_VALUE));
		errorTypeList.add(new Element(ERROR_TYPE_HARDWARE_KEY,ERROR_TYPE_HARDWARE_VALUE));
		errorTypeList.add(new Element(ERROR_TYPE_SOFTWARE_KEY,ERROR_TYPE_SOFTWARE_VALUE));
		errorTypeList.add(new Element(ERROR_TYPE_OTHER_KEY,ERROR_TYPE_OTHER_VALUE));
	}
	public static List<Element> getErrorTypeList(){
		return errorTypeList;
	}
	
	//回复类型
	public static final int REPLAY_TYPE_SMS_KEY = 0;	//短信回复
	/**
	 * Reply type 0 is SMS and 1 is telephone; only these two exist.
	 */
	private static final String REPLAY_TYPE_SMS_VALUE = "短信回复";
	public static final int REPLAY_TYPE_TEL_KEY = 1;	//电话回复
	private static final String REPLAY_TYPE_TEL_VALUE = "电话回复";
	private static final List<Element> replayTypeList = new ArrayList<Element>();
	static{
		replayTypeList.add(new Element(REPLAY_TYPE_SMS_KEY,REPLAY_TYPE_SMS_VALUE));
		replayTypeList.add(new Element(REPLAY_TYPE_TEL_KEY,REPLAY_TYPE_TEL_VALUE));
	}
	public static List<Element> getReplayTypeList(){
		return replayTypeList;
	}
	
	//事件环节
	public static final int EVENT_LINK_NOT_CASE_KEY = 1;	//未立案
	/**
	 * Event stage codes 1 to 8, with public labels, added in key order. Some labels end in (全部)
	 * and others name a narrower sub-state, so one record can fit more than one stage; this class
	 * only defines the codes, and does not decide which stage applies.
	 */
	public static final String EVENT_LINK_NOT_CASE_VALUE = "未立案";
	public static final int EVENT_LINK_CASE_ALL_KEY = 2;	//已立案(全部)
	public static final String EVENT_LINK_CASE_ALL_VALUE = "已立案(全部)";
	public static final int EVENT_LINK_CASE_NO_KEY = 3;	//已立案(未派遣)
	public static final String EVENT_LINK_CASE_NO_VALUE = "已立案(未派遣)";
	public static final int EVENT_LINK_SEND_ALL_KEY = 4;	//已派遣(全部)
	public static final String EVENT_LINK_SEND_ALL_VALUE = "已派遣(全部)";
	public static final int EVENT_LINK_SEND_NO_KEY = 5;	//已派遣(未处理)
	public static final String EVENT_LINK_SEND_NO_VALUE = "已派遣(未处理)";
	public static final int EVENT_LINK_HANDLE_ALL_KEY = 6;	//已处理(全部)
	public static final String EVENT_LINK_HANDLE_ALL_VALUE = "已处理(全部)";
	public static final int EVENT_LINK_HANDLE_NO_KEY = 7;	//已处理(未结案)
	public static final String EVENT_LINK_HANDLE_NO_VALUE = "已处理(未结案)";
	public static final int EVENT_LINK_RESULT_KEY = 8;	//已结案
	public static final String EVENT_LINK_RESULT_VALUE = "已结案";
	private static final List<Element> eventLinkList = new ArrayList<Element>();
	static{
		eventLinkList.add(new Element(EVENT_LINK_NOT_CASE_KEY,EVENT_LINK_NOT_CASE_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_CASE_ALL_KEY,EVENT_LINK_CASE_ALL_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_CASE_NO_KEY,EVENT_LINK_CASE_NO_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_SEND_ALL_KEY,EVENT_LINK_SEND_ALL_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_SEND_NO_KEY,EVENT_LINK_SEND_NO_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_HANDLE_ALL_KEY,EVENT_LINK_HANDLE_ALL_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_HANDLE_NO_KEY,EVENT_LINK_HANDLE_NO_VALUE));
		eventLinkList.add(new Element(EVENT_LINK_RESULT_KEY,EVENT_LINK_RESULT_VALUE));
	}
	public static List<Element> getEventLinkList(){
		return eventLinkList;
	}
	
	//处置状态
	public static final int EVENT_STATE_TOACCEPT_KEY  = 0;	//待受理
	/**
	 * Disposal state codes 0 to 10 are plain ints with comments only; this class builds no labels,
	 * list or lookup for them.
	 */
	public static final int EVENT_STATE_ACCEPTED_KEY  = 1;      //已受理
	public static final int EVENT_STATE_NOACCEPTED_KEY= 2;      //不受理
	public static final int EVENT_STATE_TOREGISTER_KEY= 3;      //签收中
	public static final int EVENT_STATE_REGISTERED_KEY= 4;      //已签收
	public static final int EVENT_STATE_OBVERIFY_KEY  = 5;      //待反馈
	public static final int EVENT_STATE_RECORD_KEY    = 6;      //待回访
	public static final int EVENT_STATE_DISPOSE_KEY   = 7;      //已处置
	public static final int EVENT_STATE_VERIFY_KEY    = 8;      //待核查
	public static final int EVENT_STATE_CLOSED_KEY    = 9;      //已结案
	public static final int EVENT_STATE_UNUSED_KEY    = 10;      //未用案
	
	//工作笔记类型
	public static final int NOTEBOOK_TYPE_UPDATE_KEY = 1;	//更新日志
	/**
	 * Work-note type codes 1 to 6, with public labels, added in key order.
	 */
	public static final String NOTEBOOK_TYPE_UPDATE_VALUE = "更新日志";
	public static final int NOTEBOOK_TYPE_ADVISE_KEY = 2;	//建议
	public static final String NOTEBOOK_TYPE_ADVISE_VALUE = "建议";
	public static final int NOTEBOOK_TYPE_PERFORMANCE_KEY = 3;	//性能
	public static final String NOTEBOOK_TYPE_PERFORMANCE_VALUE = "性能";
	public static final int NOTEBOOK_TYPE_FUNCTION_KEY = 4;	//功能
	public static final String NOTEBOOK_TYPE_FUNCTION_VALUE = "功能";
	public static final int NOTEBOOK_TYPE_PAGE_KEY = 5;	//界面
	public static final String NOTEBOOK_TYPE_PAGE_VALUE = "界面";
	public static final int NOTEBOOK_TYPE_DOCUMENT_KEY = 6;	//文档
	public static final String NOTEBOOK_TYPE_DOCUMENT_VALUE = "文档";
	private static final List<Element> notebookTypeList = new ArrayList<Element>();
	static{
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_UPDATE_KEY,NOTEBOOK_TYPE_UPDATE_VALUE));
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_ADVISE_KEY,NOTEBOOK_TYPE_ADVISE_VALUE));
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_PERFORMANCE_KEY,NOTEBOOK_TYPE_PERFORMANCE_VALUE));
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_FUNCTION_KEY,NOTEBOOK_TYPE_FUNCTION_VALUE));
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_PAGE_KEY,NOTEBOOK_TYPE_PAGE_VALUE));
		notebookTypeList.add(new Element(NOTEBOOK_TYPE_DOCUMENT_KEY,NOTEBOOK_TYPE_DOCUMENT_VALUE));
	}
	public static List<Element> getNotebookTypeList(){
		return notebookTypeList;
	}
	
	//普查任务状态 0:待普查 1：普查中 2：已普查
	public static final int PART_RENEW_STATUS_1_KEY = 0;	//待普查
	/**
	 * The number in each constant name is one more than its key: _1_ holds 0, _2_ holds 1 and _3_
	 * holds 2, matching the 0-based scheme in the comment above rather than the names.
	 */
	public static final String PART_RENEW_STATUS_1_VALUE = "待普查";
	public static final int PART_RENEW_STATUS_2_KEY = 1;	//普查中
	public static final String PART_RENEW_STATUS_2_VALUE = "普查中";
	public static final int PART_RENEW_STATUS_3_KEY = 2;	//已普查
	public static final String PART_RENEW_STATUS_3_VALUE = "已普查";
	private static final List<Element> partRenewStatusList = new ArrayList<Element>();
	static{
		partRenewStatusList.add(new Element(PART_RENEW_STATUS_1_KEY,PART_RENEW_STATUS_1_VALUE));
		partRenewStatusList.add(new Element(PART_RENEW_STATUS_2_KEY,PART_RENEW_STATUS_2_VALUE));
		partRenewStatusList.add(new Element(PART_RENEW_STATUS_3_KEY,PART_RENEW_STATUS_3_VALUE));
	}
	public static List<Element> getPartRenewStatusList(){
		return partRenewStatusList;
	}
	
	//普查任务标记状态 1:部件标记 2:标记为普查中 3:标记为已普查
	public static final int PART_RENEW_SIGN_STATUS_1_KEY = 1;	//部件标记
	/**
	 * Here the number in each name equals its key (1 to 3), unlike the status category just above,
	 * though the two are related in meaning.
	 */
	public static final String PART_RENEW_SIGN_STATUS_1_VALUE = "部件标记";
	public static final int PART_RENEW_SIGN_STATUS_2_KEY = 2;	//标记为普查中
	public static final String PART_RENEW_SIGN_STATUS_2_VALUE = "标记为普查中";
	public static final int PART_RENEW_SIGN_STATUS_3_KEY = 3;	//标记为已普查
	public static final String PART_RENEW_SIGN_STATUS_3_VALUE = "标记为已普查";
	private static final List<Element> partRenewSignStatusList = new ArrayList<Element>();
	static{
		partRenewSignStatusList.add(new Element(PART_RENEW_SIGN_STATUS_1_KEY,PART_RENEW_SIGN_STATUS_1_VALUE));
		partRenewSignStatusList.add(new Element(PART_RENEW_SIGN_STATUS_2_KEY,PART_RENEW_SIGN_STATUS_2_VALUE));
		partRenewSignStatusList.add(new Element(PART_RENEW_SIGN_STATUS_3_KEY,PART_RENEW_SIGN_STATUS_3_VALUE));
	}
	public static List<Element> getPartRenewSignStatusList(){
		return partRenewSignStatusList;
	}
	
//	notice_type 1开始签收 2终止签收 3签收归档 4系统通知 5执法下发
	public static final int TC_TYPE_START_KEY = 1;	//开始签收
	/**
	 * Notice type codes 1 to 5 as given in the comment above; like the disposal states, they have
	 * no labels or list here.
	 */
	public static final int TC_TYPE_STOP_KEY = 2;	//终止签收
	public static final int TC_TYPE_FILING_KEY = 3;	//签收归档
	public static final int TC_TYPE_SYS_KEY = 4;	//系统通知
	public static final int TC_TYPE_EXECUTE_KEY = 5;	//执法下发
	
	//外部系统接口[事件来源]
	public static final int DATA_EXCHANGE_12319_KEY = 1;	//12319
	/**
	 * Data exchange codes 1 to 5 form a numbering of their own, separate from the event source
	 * keys: the same 12319系统 label is code 1 here but code 10 among the event sources. The label
	 * for code 5 is longer than its trailing comment.
	 */
	public static final String DATA_EXCHANGE_12319_VALUE = "12319系统";
	public static final int DATA_EXCHANGE_WEBSITE_KEY = 2;	//网站系统
	public static final String DATA_EXCHANGE_WEBSITE_VALUE = "网站系统";
	public static final int DATA_EXCHANGE_MAIL_KEY = 3;	//邮箱系统
	public static final String DATA_EXCHANGE_MAIL_VALUE = "邮箱系统";
	public static final int DATA_EXCHANGE_APPROVAL_KEY = 4;	//行政审批系统
	public static final String DATA_EXCHANGE_APPROVAL_VALUE = "行政审批系统";
	public static final int DATA_EXCHANGE_LAW_KEY = 5;	//执法系统
	public static final String DATA_EXCHANGE_LAW_VALUE = "综合执法系统";
	private static final List<Element> dataExchangeList = new ArrayList<Element>();
	static{
		dataExchangeList.add(new Element(DATA_EXCHANGE_12319_KEY,DATA_EXCHANGE_12319_VALUE));
		dataExchangeList.add(new Element(DATA_EXCHANGE_WEBSITE_KEY,DATA_EXCHANGE_WEBSITE_VALUE));
		dataExchangeList.add(new Element(DATA_EXCHANGE_MAIL_KEY,DATA_EXCHANGE_MAIL_VALUE));
		dataExchangeList.add(new Element(DATA_EXCHANGE_APPROVAL_KEY,DATA_EXCHANGE_APPROVAL_VALUE));
		dataExchangeList.add(new Element(DATA_EXCHANGE_LAW_KEY,DATA_EXCHANGE_LAW_VALUE));
	}
	public static List<Element> getDataExchangeList(){
		return dataExchangeList;
	}
	
	/**
	 * Ready-made HTML fragments. Each begins with two spaces and wraps a bracketed status label in
	 * a font tag with a colour, so it can be appended directly after other text in HTML output.
	 * Used anywhere that does not render HTML, the tags show up as literal text.
	 */
	public static final String EVENT_STATUS_STR_VERIFY_TRUE = "  <font color='#339966'>[属实]</font>";
	public static final String EVENT_STATUS_STR_VERIFY_FALSE = "  <font color='#FF6600'>[不属实]</font>";
	public static final String EVENT_STATUS_STR_CHECK_TRUE = "  <font color='#008000'>[未完成]</font>";
	public static final String EVENT_STATUS_STR_CHECK_FALSE = "  <font color='#FF6600'>[已完成]</font>";
	
	/**
	 * Rollback, withdrawal and processing status fragments, built the same way as the verify and
	 * check fragments above.
	 */
	public static final String EVENT_STATUS_STR_ROLLBACK = "  <font color='#FF6600'>[退件]</font>";
	public static final String EVENT_STATUS_STR_APPLY_ROLLBACK = "  <font color='#339966'>[退件已申请]</font>";
	public static final String EVENT_STATUS_STR_ROLLBACK_NO = "  <font color='#FF6600'>[退件未批准]</font>";
	public static final String EVENT_STATUS_STR_RECALLBACK = "  <font color=''>[撤件]</font>";
	public static final String EVENT_STATUS_STR_PROCESSING = "  <font color='#339966'>[处理中]</font>";
	
	/**
	 * Deadline-extension status fragments: requested, approved and not approved, in the same
	 * format.
	 */
	public static final String EVENT_STATUS_STR_APPLY_CHGTIME = "  <font color='#339966'>[延期已申请]</font>";
	public static final String EVENT_STATUS_STR_CHGTIME_YES = "  <font color='#339966'>[延期已批准]</font>";
	public static final String EVENT_STATUS_STR_CHGTIME_NO = "  <font color='#FF6600'>[延期未批准]</font>";
	
	//系统帮助文档
	public static final String SYSTEM_HELP_DOC_TYPE_SESSION_KEY = "syshelp_doc_type";
	/**
	 * Help document codes 1 to 5 with public labels; all five are added to the list in key order.
	 */
	public static final int SYSTEM_HELP_DOC_1_KEY = 1;
	public static final String SYSTEM_HELP_DOC_1_VALUE = "安装与初始化";
	public static final int SYSTEM_HELP_DOC_2_KEY = 2;
	public static final String SYSTEM_HELP_DOC_2_VALUE = "系统快速入门";
	public static final int SYSTEM_HELP_DOC_3_KEY = 3;
	public static final String SYSTEM_HELP_DOC_3_VALUE = "数字化城市管理信息系统帮助手册";
	public static final int SYSTEM_HELP_DOC_4_KEY = 4;
	public static final String SYSTEM_HELP_DOC_4_VALUE = "城管通帮助手册";
	public static final int SYSTEM_HELP_DOC_5_KEY = 5;
	public static final String SYSTEM_HELP_DOC_5_VALUE = "常见问题解答";
	private static final List<Element> systemHelpDocList = new ArrayList<Element>();
	static{
		systemHelpDocList.add(new Element(SYSTEM_HELP_DOC_1_KEY,SYSTEM_HELP_DOC_1_VALUE));
		systemHelpDocList.add(new Element(SYSTEM_HELP_DOC_2_KEY,SYSTEM_HELP_DOC_2_VALUE));
		systemHelpDocList.add(new Element(SYSTEM_HELP_DOC_3_KEY,SYSTEM_HELP_DOC_3_VALUE));
		systemHelpDocList.add(new Element(SYSTEM_HELP_DOC_4_KEY,SYSTEM_HELP_DOC_4_VALUE));
		systemHelpDocList.add(new Element(SYSTEM_HELP_DOC_5_KEY,SYSTEM_HELP_DOC_5_VALUE));
	}
	public static List<Element> getSystemHelpDocList(){
		return systemHelpDocList;
	}
	
	//社会化服务厅
	public static final int INTSERV_SERVICE_TYPE_1_KEY = 1;
	/**
	 * Service hall types 1 to 7 plus 99 for other. The labels are private, and 99 is added last,
	 * so the list is in key order with a gap between 7 and 99.
	 */
	private static final String INTSERV_SERVICE_TYPE_1_VALUE = "环卫保洁";
	public static final int INTSERV_SERVICE_TYPE_2_KEY = 2;
	private static final String INTSERV_SERVICE_TYPE_2_VALUE = "市容管理";
	public static final int INTSERV_SERVICE_TYPE_3_KEY = 3;
	private static final String INTSERV_SERVICE_TYPE_3_VALUE = "广告景观";
	public static final int INTSERV_SERVICE_TYPE_4_KEY = 4;
	private static final String INTSERV_SERVICE_TYPE_4_VALUE = "环卫设施";
	public static final int INTSERV_SERVICE_TYPE_5_KEY = 5;
	private static final String INTSERV_SERVICE_TYPE_5_VALUE = "燃气";
	public static final int INTSERV_SERVICE_TYPE_6_KEY = 6;
	private static final String INTSERV_SERVICE_TYPE_6_VALUE = "城市综合管理";
	public static final int INTSERV_SERVICE_TYPE_7_KEY = 7;
	private static final String INTSERV_SERVICE_TYPE_7_VALUE = "爱国卫生";
	public static final int INTSERV_SERVICE_TYPE_99_KEY = 99;
	private static final String INTSERV_SERVICE_TYPE_99_VALUE = "其它";
	private static final List<Element> intservServiceTypeList = new ArrayList<Element>();
	static{
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_1_KEY,INTSERV_SERVICE_TYPE_1_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_2_KEY,INTSERV_SERVICE_TYPE_2_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_3_KEY,INTSERV_SERVICE_TYPE_3_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_4_KEY,INTSERV_SERVICE_TYPE_4_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_5_KEY,INTSERV_SERVICE_TYPE_5_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_6_KEY,INTSERV_SERVICE_TYPE_6_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_7_KEY,INTSERV_SERVICE_TYPE_7_VALUE));
		intservServiceTypeList.add(new Element(INTSERV_SERVICE_TYPE_99_KEY,INTSERV_SERVICE_TYPE_99_VALUE));
	}
	public static List<Element> getIntservServiceType(){
		return intservServiceTypeList;
	}
	
	// 数据交换接口文件常量
	public static final String EXCHANGE_SENDER = "000004";
	/**
	 * Sender and receiver codes are kept as six-character strings; an int type would drop the
	 * leading zeros.
	 */
	public static final String EXCHANGE_RECEIVER_000009 = "000009";
	public static final String EXCHANGE_RECEIVER_000005 = "000005";
	public static final String EXCHANGE_RECEIVER_000007 = "000007";
	
	/**
	 * Business codes, kept as strings. Codes 23, 24, 25 and 26 also appear as folder segments in
	 * the paths below, while 17, 18 and 19 have no path here.
	 */
	public static final String EXCHANGE_BUSINESSCODE_17 = "17";
	public static final String EXCHANGE_BUSINESSCODE_18 = "18";
	public static final String EXCHANGE_BUSINESSCODE_19 = "19";
	public static final String EXCHANGE_BUSINESSCODE_23 = "23";
	public static final String EXCHANGE_BUSINESSCODE_24 = "24";
	public static final String EXCHANGE_BUSINESSCODE_25 = "25";
	public static final String EXCHANGE_BUSINESSCODE_26 = "26";
	
	// 交换文件根目录，取自配置项 exchange.event.file.location
	private static final String EXCHANGE_BASE_URL = SysConfigUtil.readPoperties("exchange.event.file.location");
	
	// 23.CONTROL发送 23.FILES发送 24.CONTROL发送  24.FILES发送
	public static final String EXCHANGE_SEND_23_CONTROL = EXCHANGE_BASE_URL+"SEND/23/CONTROL/";
	/**
	 * Each exchange path is the configured base followed by a fixed relative suffix, joined with
	 * no separator. So the base must end in a path separator: a base of /x/ gives
	 * /x/SEND/23/FILES/, while /x gives /xSEND/23/FILES/. The base is read only once, when the
	 * class loads, so later configuration changes are not picked up. If the read returned null,
	 * Java string concatenation would make every path start with the text null. If it threw, class
	 * initialization would fail, and later uses of any non-inlined member would fail too. These
	 * paths are not compile-time constants, so callers always read the value fixed at load time.
	 */
	public static final String EXCHANGE_SEND_23_FILES = EXCHANGE_BASE_URL+"SEND/23/FILES/";
	public static final String EXCHANGE_SEND_24_CONTROL = EXCHANGE_BASE_URL+"SEND/24/CONTROL/";
	public static final String EXCHANGE_SEND_24_FILES = EXCHANGE_BASE_URL+"SEND/24/FILES/";
	
	//	SEND/FEEDBACK/23/FILES/		SEND/FEEDBACK/24/FILES/	  SEND/EXCEPTION/23/FILES/		SEND/EXCEPTION/24/FILES/
	public static final String EXCHANGE_SEND_FEEDBACK_23_FILES = EXCHANGE_BASE_URL+"SEND/FEEDBACK/23/FILES/";
	/**
	 * For business codes 23 and 24, the feedback and exception send folders put the code under
	 * FEEDBACK or EXCEPTION. This is the reverse of the SEND/23/CONTROL/ layout just above, so the
	 * two families cannot be built from one shared prefix.
	 */
	public static final String EXCHANGE_SEND_FEEDBACK_24_FILES = EXCHANGE_BASE_URL+"SEND/FEEDBACK/24/FILES/";
	public static final String EXCHANGE_SEND_EXCEPTION_23_FILES = EXCHANGE_BASE_URL+"SEND/EXCEPTION/23/FILES/";
	public static final String EXCHANGE_SEND_EXCEPTION_24_FILES = EXCHANGE_BASE_URL+"SEND/EXCEPTION/24/FILES/";
	
	// RECV/23/CONTROL/   RECV/23/FILES/	RECV/24/CONTROL/  RECV/24/FILES/
	public static final String EXCHANGE_RECV_23_CONTROL = EXCHANGE_BASE_URL+"RECV/23/CONTROL/";
	/**
	 * Receive-side control and file folders for codes 23 and 24 mirror the send layout under RECV
	 * instead of SEND.
	 */
	public static final String EXCHANGE_RECV_23_FILES = EXCHANGE_BASE_URL+"RECV/23/FILES/";
	public static final String EXCHANGE_RECV_24_CONTROL = EXCHANGE_BASE_URL+"RECV/24/CONTROL/";
	public static final String EXCHANGE_RECV_24_FILES = EXCHANGE_BASE_URL+"RECV/24/FILES/";
	
	// RECV/FEEDBACK/  RECV/EXCEPTION/ 
	public static final String EXCHANGE_RECV_FEEDBACK = EXCHANGE_BASE_URL+"RECV/FEEDBACK/";
	/**
	 * The receive feedback and exception folders are shared by all business codes; neither path
	 * contains a code.
	 */
	public static final String EXCHANGE_RECV_EXCEPTION = EXCHANGE_BASE_URL+"RECV/EXCEPTION/";
	
	// 25.CONTROL发送 25.FILES发送
	public static final String EXCHANGE_SEND_25_CONTROL = EXCHANGE_BASE_URL+"SEND/25/CONTROL/";
	/**
	 * Code 25 has only send control and send file folders; there is no feedback, exception or
	 * receive folder for it here.
	 */
	public static final String EXCHANGE_SEND_25_FILES = EXCHANGE_BASE_URL+"SEND/25/FILES/";
	//	SEND/FEEDBACK/26/FILES/		SEND/EXCEPTION/26/FILES/
	public static final String EXCHANGE_SEND_FEEDBACK_26_FILES = EXCHANGE_BASE_URL+"SEND/FEEDBACK/26/FILES/";
	/**
	 * Code 26 has feedback and exception send folders and a receive control folder, but no send
	 * control or send file folder and no receive file folder.
	 */
	public static final String EXCHANGE_SEND_EXCEPTION_26_FILES = EXCHANGE_BASE_URL+"SEND/EXCEPTION/26/FILES/";
	// RECV/26/CONTROL/
	public static final String EXCHANGE_RECV_26_CONTROL = EXCHANGE_BASE_URL+"RECV/26/CONTROL/";
	
	// TASK 发送地址 : SEND/TASK/SENDER/  任务返回接收地址 : RECV/TASKFEED/RECV/
	public static final String EXCHANGE_TASK_SEND = EXCHANGE_BASE_URL+"SEND/TASK/SENDER/";
	/**
	 * Task send and task-feedback receive folders are not tied to any business code; the task send
	 * path ends in SENDER/ and the feedback path ends in RECV/ under RECV/TASKFEED/.
	 */
	public static final String EXCHANGE_TASK_RECV = EXCHANGE_BASE_URL+"RECV/TASKFEED/RECV/";
}
