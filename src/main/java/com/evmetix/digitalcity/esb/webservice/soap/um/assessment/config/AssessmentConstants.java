/*
 * Holds the assessment module's fixed code tables. Fifteen groups each have an int key and a
 * display label per entry, a string naming the group, and a list of key/label Element pairs.
 * Static initializer blocks run in source order when the class is first loaded and fill each list
 * from its own constants, so every list is complete before any getter can run. The static getters
 * return those lists themselves, so each one is a single shared state for the class loader. Keys
 * restart at 1, or at 0 for the send-status group, so an int key only means something together
 * with the group it came from.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.config;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers reach everything through the class name and never need an
 * instance.
 */
public class AssessmentConstants {
	/**
	 * Each of these strings names one code table, but nothing in this class ties a string to its
	 * list. The pairing rests only on the shared name prefix, such as ASS_TASK_CYCLE_SESSION_KEY
	 * with assTaskCycleList, so renaming one side does not update the other.
	 */
	public final static String ASS_EVENT_STATUS_SESSION_KEY="ass_event_status";//考核配置-建立-事件日志状态
	public final static String ASS_TASK_STATUS_SESSION_KEY="ass_task_status";//考核配置-建立-任务状态
	public final static String ASS_TASK_APP_STATUS_SESSION_KEY="ass_task_app_status";//考核配置-建立-任务审批状态
	public final static String ASS_TASK_TYPE_SESSION_KEY="ass_task_type";//考核配置-建立-考核类型
	public final static String ASS_TASK_AEAR_SESSION_KEY="ass_task_aear";//考核配置-建立-检查频次
	public final static String ASS_TASK_CYCLE_SESSION_KEY="ass_task_cycle";//考核配置-建立-检查周期
	public final static String ASS_TASK_CONTEXT_SESSION_KEY="ass_task_context";//考核配置-建立-检查内容
	public final static String ASS_EVENT_SUP_SESSION_KEY="ass_event_sup";//考核配置-推送-督办任务状态
	public final static String ASS_STAT_CYCLE_SESSION_KEY="ass_stat_cycle";//考核配置-推送-统计状态
	public final static String ASS_IS_TYPE_SESSION_KEY="ass_is_type";//考核配置-推送-消息接收人类型
	/**
	 * The KEY ints are compile-time constants, so Java copies their values into each class that
	 * reads them when that class is compiled. Changing a number here without recompiling those
	 * readers leaves them using the old one. Event-status keys run 1 to 5: unreviewed, approved by
	 * the group leader, approved by the person in charge, voided by the group leader, voided by
	 * the person in charge.
	 */
	public static final int ASS_EVENT_STATUS_1_KEY=1;
	public static final String ASS_EVENT_STATUS_1_VALUE="未审核";
	public static final int ASS_EVENT_STATUS_2_KEY=2;
	public static final String ASS_EVENT_STATUS_2_VALUE="组长已审批";
	public static final int ASS_EVENT_STATUS_3_KEY=3;
	public static final String ASS_EVENT_STATUS_3_VALUE="负责人审批";
	public static final int ASS_EVENT_STATUS_4_KEY=4;
	public static final String ASS_EVENT_STATUS_4_VALUE="组长作废";
	public static final int ASS_EVENT_STATUS_5_KEY=5;
	public static final String ASS_EVENT_STATUS_5_VALUE="负责人作废";
	/**
	 * This list is private and reachable only through getAsseventstatuslist. Entries are appended
	 * in key order 1 to 5, so index equals key minus 1; for example, index 2 holds key 3.
	 */
	private static final List<Element> assEventStatusList = new ArrayList<Element>();
	static{
		// Integer.valueOf boxes each int key before it is paired with its label. This block must
		// stay below the list declaration, because static initializers run top to bottom and a
		// block placed above it could not add to the list.
		assEventStatusList.add(new Element(Integer.valueOf(ASS_EVENT_STATUS_1_KEY),ASS_EVENT_STATUS_1_VALUE));
		assEventStatusList.add(new Element(Integer.valueOf(ASS_EVENT_STATUS_2_KEY),ASS_EVENT_STATUS_2_VALUE));
		assEventStatusList.add(new Element(Integer.valueOf(ASS_EVENT_STATUS_3_KEY),ASS_EVENT_STATUS_3_VALUE));
		assEventStatusList.add(new Element(Integer.valueOf(ASS_EVENT_STATUS_4_KEY),ASS_EVENT_STATUS_4_VALUE));
		assEventStatusList.add(new Element(Integer.valueOf(ASS_EVENT_STATUS_5_KEY),ASS_EVENT_STATUS_5_VALUE));
	}
	/**
	 * Task-status keys run 1 to 4: not started, ready, in progress, ended. The third label ends
	 * with a literal "...", which is part of the text any caller displays.
	 */
	public static final int ASS_TASK_STATUS_1_KEY=1;
	public static final String ASS_TASK_STATUS_1_VALUE="未开始";
	public static final int ASS_TASK_STATUS_2_KEY=2;
	public static final String ASS_TASK_STATUS_2_VALUE="准备就绪";
	public static final int ASS_TASK_STATUS_3_KEY=3;
	public static final String ASS_TASK_STATUS_3_VALUE="进行中...";
	public static final int ASS_TASK_STATUS_4_KEY=4;
	public static final String ASS_TASK_STATUS_4_VALUE="已结束";
	/**
	 * This list is private and read through getAsstaskstatuslist. Its index equals key minus 1.
	 */
	private static final List<Element> assTaskStatusList = new ArrayList<Element>();
	static{
		// Each add copies one KEY/VALUE pair. A new status needs both a new constant pair and a
		// new line here, or the list silently lacks it.
		assTaskStatusList.add(new Element(Integer.valueOf(ASS_TASK_STATUS_1_KEY),ASS_TASK_STATUS_1_VALUE));
		assTaskStatusList.add(new Element(Integer.valueOf(ASS_TASK_STATUS_2_KEY),ASS_TASK_STATUS_2_VALUE));
		assTaskStatusList.add(new Element(Integer.valueOf(ASS_TASK_STATUS_3_KEY),ASS_TASK_STATUS_3_VALUE));
		assTaskStatusList.add(new Element(Integer.valueOf(ASS_TASK_STATUS_4_KEY),ASS_TASK_STATUS_4_VALUE));
	}
	/**
	 * Approval-status keys run 1 to 4: not submitted, under approval, approved, rejected. These
	 * numbers overlap the task-status keys, so 3 reads as "in progress" there and as "approved"
	 * here. Which table applies is decided only by the caller.
	 */
	public static final int ASS_TASK_APP_STATUS_1_KEY=1;
	public static final String ASS_TASK_APP_STATUS_1_VALUE="未提交审批";
	public static final int ASS_TASK_APP_STATUS_2_KEY=2;
	public static final String ASS_TASK_APP_STATUS_2_VALUE="审批中";
	public static final int ASS_TASK_APP_STATUS_3_KEY=3;
	public static final String ASS_TASK_APP_STATUS_3_VALUE="审批通过";
	public static final int ASS_TASK_APP_STATUS_4_KEY=4;
	public static final String ASS_TASK_APP_STATUS_4_VALUE="审批未通过";
	/**
	 * This list is private and read through getAsstaskappstatuslist. Its index equals key minus 1.
	 */
	private static final List<Element> assTaskAppStatusList = new ArrayList<Element>();
	static{
		assTaskAppStatusList.add(new Element(Integer.valueOf(ASS_TASK_APP_STATUS_1_KEY),ASS_TASK_APP_STATUS_1_VALUE));
		assTaskAppStatusList.add(new Element(Integer.valueOf(ASS_TASK_APP_STATUS_2_KEY),ASS_TASK_APP_STATUS_2_VALUE));
		assTaskAppStatusList.add(new Element(Integer.valueOf(ASS_TASK_APP_STATUS_3_KEY),ASS_TASK_APP_STATUS_3_VALUE));
		assTaskAppStatusList.add(new Element(Integer.valueOf(ASS_TASK_APP_STATUS_4_KEY),ASS_TASK_APP_STATUS_4_VALUE));
	}
	/**
	 * Task-type keys are 1 for an open inspection, 2 for a covert inspection and 3 for a public
	 * opinion survey.
	 */
	public static final int ASS_TASK_TYPE_1_KEY=1;
	public static final String ASS_TASK_TYPE_1_VALUE="明查";
	public static final int ASS_TASK_TYPE_2_KEY=2;
	public static final String ASS_TASK_TYPE_2_VALUE="暗查";
	public static final int ASS_TASK_TYPE_3_KEY=3;
	public static final String ASS_TASK_TYPE_3_VALUE="民意调查";
	/**
	 * This list is private and holds three entries in key order.
	 */
	private static final List<Element> assTaskTypeList = new ArrayList<Element>();
	static{
		assTaskTypeList.add(new Element(Integer.valueOf(ASS_TASK_TYPE_1_KEY),ASS_TASK_TYPE_1_VALUE));
		assTaskTypeList.add(new Element(Integer.valueOf(ASS_TASK_TYPE_2_KEY),ASS_TASK_TYPE_2_VALUE));
		assTaskTypeList.add(new Element(Integer.valueOf(ASS_TASK_TYPE_3_KEY),ASS_TASK_TYPE_3_VALUE));
	}
	/**
	 * Only two keys exist in this group: 1 for a full survey and 2 for a spot check. A caller
	 * holding any other number finds no label in the list.
	 */
	public static final int ASS_TASK_AEAR_1_KEY=1;
	public static final String ASS_TASK_AEAR_1_VALUE="普查";
	public static final int ASS_TASK_AEAR_2_KEY=2;
	public static final String ASS_TASK_AEAR_2_VALUE="抽查";
	/**
	 * This list is private and read through getAsstaskaearlist. Its index equals key minus 1.
	 */
	private static final List<Element> assTaskAearList = new ArrayList<Element>();
	static{
		assTaskAearList.add(new Element(Integer.valueOf(ASS_TASK_AEAR_1_KEY),ASS_TASK_AEAR_1_VALUE));
		assTaskAearList.add(new Element(Integer.valueOf(ASS_TASK_AEAR_2_KEY),ASS_TASK_AEAR_2_VALUE));
	}
	/**
	 * Cycle keys rise with the interval: 1 daily, 2 weekly, 3 half-monthly, 4 monthly. Nothing in
	 * this class turns a key into dates or day counts.
	 */
	public static final int ASS_TASK_CYCLE_1_KEY=1;
	public static final String ASS_TASK_CYCLE_1_VALUE="日检";
	public static final int ASS_TASK_CYCLE_2_KEY=2;
	public static final String ASS_TASK_CYCLE_2_VALUE="周检";
	public static final int ASS_TASK_CYCLE_3_KEY=3;
	public static final String ASS_TASK_CYCLE_3_VALUE="半月检";
	public static final int ASS_TASK_CYCLE_4_KEY=4;
	public static final String ASS_TASK_CYCLE_4_VALUE="月检";
	/**
	 * This list is private and holds the four cycles in key order.
	 */
	private static final List<Element> assTaskCycleList = new ArrayList<Element>();
	static{
		assTaskCycleList.add(new Element(Integer.valueOf(ASS_TASK_CYCLE_1_KEY),ASS_TASK_CYCLE_1_VALUE));
		assTaskCycleList.add(new Element(Integer.valueOf(ASS_TASK_CYCLE_2_KEY),ASS_TASK_CYCLE_2_VALUE));
		assTaskCycleList.add(new Element(Integer.valueOf(ASS_TASK_CYCLE_3_KEY),ASS_TASK_CYCLE_3_VALUE));
		assTaskCycleList.add(new Element(Integer.valueOf(ASS_TASK_CYCLE_4_KEY),ASS_TASK_CYCLE_4_VALUE));
	}
	/**
	 * Two content kinds exist: 1 comprehensive and 2 special-topic.
	 */
	public static final int ASS_TASK_CONTEXT_1_KEY=1;
	public static final String ASS_TASK_CONTEXT_1_VALUE="综合";
	public static final int ASS_TASK_CONTEXT_2_KEY=2;
	public static final String ASS_TASK_CONTEXT_2_VALUE="专项";
	/**
	 * This list is private and read through getAsstaskcontextlist.
	 */
	private static final List<Element> assTaskContextList = new ArrayList<Element>();
	static{
		assTaskContextList.add(new Element(Integer.valueOf(ASS_TASK_CONTEXT_1_KEY),ASS_TASK_CONTEXT_1_VALUE));
		assTaskContextList.add(new Element(Integer.valueOf(ASS_TASK_CONTEXT_2_KEY),ASS_TASK_CONTEXT_2_VALUE));
	}
	/**
	 * Supervision-status keys are 1 under supervision, 2 completed and 3 not completed.
	 */
	public static final int ASS_EVENT_SUP_1_KEY=1;
	public static final String ASS_EVENT_SUP_1_VALUE="督办中";
	public static final int ASS_EVENT_SUP_2_KEY=2;
	public static final String ASS_EVENT_SUP_2_VALUE="已完成";
	public static final int ASS_EVENT_SUP_3_KEY=3;
	public static final String ASS_EVENT_SUP_3_VALUE="未完成";
	/**
	 * This list is private and read through getAsseventsuplist. Its index equals key minus 1.
	 */
	private static final List<Element> assEventSupList = new ArrayList<Element>();
	static{
		assEventSupList.add(new Element(Integer.valueOf(ASS_EVENT_SUP_1_KEY),ASS_EVENT_SUP_1_VALUE));
		assEventSupList.add(new Element(Integer.valueOf(ASS_EVENT_SUP_2_KEY),ASS_EVENT_SUP_2_VALUE));
		assEventSupList.add(new Element(Integer.valueOf(ASS_EVENT_SUP_3_KEY),ASS_EVENT_SUP_3_VALUE));
	}
	/**
	 * The key equals the quarter number, so key 2 gives the second-quarter label. No key exists
	 * for a whole year or for any value outside 1 to 4.
	 */
	public static final int ASS_STAT_CYCLE_1_KEY=1;
	public static final String ASS_STAT_CYCLE_1_VALUE="第一季度";
	public static final int ASS_STAT_CYCLE_2_KEY=2;
	public static final String ASS_STAT_CYCLE_2_VALUE="第二季度";
	public static final int ASS_STAT_CYCLE_3_KEY=3;
	public static final String ASS_STAT_CYCLE_3_VALUE="第三季度";
	public static final int ASS_STAT_CYCLE_4_KEY=4;
	public static final String ASS_STAT_CYCLE_4_VALUE="第四季度";
	/**
	 * From here on the lists are public, unlike the ones above. Reading assStatCycleList directly
	 * or through getAssstatcyclelist yields the same object.
	 */
	public static final List<Element> assStatCycleList = new ArrayList<Element>();
	static{
		assStatCycleList.add(new Element(Integer.valueOf(ASS_STAT_CYCLE_1_KEY),ASS_STAT_CYCLE_1_VALUE));
		assStatCycleList.add(new Element(Integer.valueOf(ASS_STAT_CYCLE_2_KEY),ASS_STAT_CYCLE_2_VALUE));
		assStatCycleList.add(new Element(Integer.valueOf(ASS_STAT_CYCLE_3_KEY),ASS_STAT_CYCLE_3_VALUE));
		assStatCycleList.add(new Element(Integer.valueOf(ASS_STAT_CYCLE_4_KEY),ASS_STAT_CYCLE_4_VALUE));
	}
	/**
	 * Recipient-type keys are 1 collector, 2 department and 3 district level.
	 */
	public static final int ASS_IS_TYPE_1_KEY=1;
	public static final String ASS_IS_TYPE_1_VALUE="采集员";
	public static final int ASS_IS_TYPE_2_KEY=2;
	public static final String ASS_IS_TYPE_2_VALUE="部门";
	public static final int ASS_IS_TYPE_3_KEY=3;
	public static final String ASS_IS_TYPE_3_VALUE="区级";
	/**
	 * This list is public and shares the object returned by getAssistypelist.
	 */
	public static final List<Element> assIsTypeList = new ArrayList<Element>();
	static{
		// Entries are added highest key first, so the list reads district, department, collector.
		// Index 0 holds key 3, and index equals 3 minus key. In every other list here, index grows
		// with key.
		assIsTypeList.add(new Element(Integer.valueOf(ASS_IS_TYPE_3_KEY),ASS_IS_TYPE_3_VALUE));
		assIsTypeList.add(new Element(Integer.valueOf(ASS_IS_TYPE_2_KEY),ASS_IS_TYPE_2_VALUE));
		assIsTypeList.add(new Element(Integer.valueOf(ASS_IS_TYPE_1_KEY),ASS_IS_TYPE_1_VALUE));
	}
	/**
	 * Business-type keys run 1 to 15, one per city management domain. Key 15 is the catch-all
	 * "other".
	 */
	public final static String ASS_EVENT_BUSINESS_SESSION_KEY="ass_event_business";//考核配置-建立-事件业务类型
	public static final int ASS_EVENT_BUSINESS_1_KEY=1;
	public static final String ASS_EVENT_BUSINESS_1_VALUE="燃气管理";
	public static final int ASS_EVENT_BUSINESS_2_KEY=2;
	public static final String ASS_EVENT_BUSINESS_2_VALUE="余泥渣土";
	public static final int ASS_EVENT_BUSINESS_3_KEY=3;
	public static final String ASS_EVENT_BUSINESS_3_VALUE="环卫保洁";
	public static final int ASS_EVENT_BUSINESS_4_KEY=4;
	public static final String ASS_EVENT_BUSINESS_4_VALUE="市容景观";
	public static final int ASS_EVENT_BUSINESS_5_KEY=5;
	public static final String ASS_EVENT_BUSINESS_5_VALUE="井盖管理";
	public static final int ASS_EVENT_BUSINESS_6_KEY=6;
	public static final String ASS_EVENT_BUSINESS_6_VALUE="城环秩序";
	public static final int ASS_EVENT_BUSINESS_7_KEY=7;
	public static final String ASS_EVENT_BUSINESS_7_VALUE="道路交通";
	public static final int ASS_EVENT_BUSINESS_8_KEY=8;
	public static final String ASS_EVENT_BUSINESS_8_VALUE="垃圾分类";
	public static final int ASS_EVENT_BUSINESS_9_KEY=9;
	public static final String ASS_EVENT_BUSINESS_9_VALUE="爱国卫生";
	public static final int ASS_EVENT_BUSINESS_10_KEY=10;
	public static final String ASS_EVENT_BUSINESS_10_VALUE="城管信访";
	public static final int ASS_EVENT_BUSINESS_11_KEY=11;
	public static final String ASS_EVENT_BUSINESS_11_VALUE="园林绿化";
	public static final int ASS_EVENT_BUSINESS_12_KEY=12;
	public static final String ASS_EVENT_BUSINESS_12_VALUE="组织管理";
	public static final int ASS_EVENT_BUSINESS_13_KEY=13;
	public static final String ASS_EVENT_BUSINESS_13_VALUE="基础设施";
	public static final int ASS_EVENT_BUSINESS_14_KEY=14;
	public static final String ASS_EVENT_BUSINESS_14_VALUE="病害防治";
	public static final int ASS_EVENT_BUSINESS_15_KEY=15;
	public static final String ASS_EVENT_BUSINESS_15_VALUE="其他";
	/**
	 * This list is public and holds all fifteen business types in key order, so index equals key
	 * minus 1; for example, index 7 holds key 8, waste sorting.
	 */
	public static final List<Element> assEventBusinessList = new ArrayList<Element>();
	static{
		// Each line pairs one boxed key with its label. Skipping a line here would leave that
		// business type out of the list while its constants still exist.
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_1_KEY),ASS_EVENT_BUSINESS_1_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_2_KEY),ASS_EVENT_BUSINESS_2_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_3_KEY),ASS_EVENT_BUSINESS_3_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_4_KEY),ASS_EVENT_BUSINESS_4_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_5_KEY),ASS_EVENT_BUSINESS_5_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_6_KEY),ASS_EVENT_BUSINESS_6_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_7_KEY),ASS_EVENT_BUSINESS_7_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_8_KEY),ASS_EVENT_BUSINESS_8_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_9_KEY),ASS_EVENT_BUSINESS_9_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_10_KEY),ASS_EVENT_BUSINESS_10_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_11_KEY),ASS_EVENT_BUSINESS_11_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_12_KEY),ASS_EVENT_BUSINESS_12_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_13_KEY),ASS_EVENT_BUSINESS_13_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_14_KEY),ASS_EVENT_BUSINESS_14_VALUE));
		assEventBusinessList.add(new Element(Integer.valueOf(ASS_EVENT_BUSINESS_15_KEY),ASS_EVENT_BUSINESS_15_VALUE));
	}
	/**
	 * User-type keys are 1 administrative staff, 2 management staff and 3 professional staff. The
	 * "final static" modifier order used from here on means the same as "static final".
	 */
	public final static String ASS_USER_TYPE_SESSION_KEY="ass_user_type";//考核配置-建立-用户类型
	public final static int ASS_USER_TYPE_1_KEY=1;
	public final static String ASS_USER_TYPE_1_VALUE="行政人员";
	public final static int ASS_USER_TYPE_2_KEY=2;
	public final static String ASS_USER_TYPE_2_VALUE="管理人员";
	public final static int ASS_USER_TYPE_3_KEY=3;
	public final static String ASS_USER_TYPE_3_VALUE="专业人员";
	/**
	 * This list is public and shares the object returned by getAssusertypelist.
	 */
	public static final List<Element> assUserTypeList = new ArrayList<Element>();
	static{
		assUserTypeList.add(new Element(Integer.valueOf(ASS_USER_TYPE_1_KEY),ASS_USER_TYPE_1_VALUE));
		assUserTypeList.add(new Element(Integer.valueOf(ASS_USER_TYPE_2_KEY),ASS_USER_TYPE_2_VALUE));
		assUserTypeList.add(new Element(Integer.valueOf(ASS_USER_TYPE_3_KEY),ASS_USER_TYPE_3_VALUE));
	}
	/**
	 * Approval-step keys follow the sequence handler, division leader, committee leader,
	 * configuring staff, issued to department. Nothing in this class enforces that a step follows
	 * the one before it.
	 */
	public final static String ASS_APP_LINK_SESSION_KEY="ass_app_link";//考核配置-建立-审批环节
	public final static int ASS_APP_LINK_1_KEY=1;
	public final static String ASS_APP_LINK_1_VALUE="经办人办理";
	public final static int ASS_APP_LINK_2_KEY=2;
	public final static String ASS_APP_LINK_2_VALUE="处领导审批";
	public final static int ASS_APP_LINK_3_KEY=3;
	public final static String ASS_APP_LINK_3_VALUE="委领导审批";
	public final static int ASS_APP_LINK_4_KEY=4;
	public final static String ASS_APP_LINK_4_VALUE="配置人员";
	public final static int ASS_APP_LINK_5_KEY=5;
	public final static String ASS_APP_LINK_5_VALUE="下发至部门";
	/**
	 * This list is public and holds the five steps in key order.
	 */
	public static final List<Element> assAppLinkList = new ArrayList<Element>();
	static{
		assAppLinkList.add(new Element(Integer.valueOf(ASS_APP_LINK_1_KEY),ASS_APP_LINK_1_VALUE));
		assAppLinkList.add(new Element(Integer.valueOf(ASS_APP_LINK_2_KEY),ASS_APP_LINK_2_VALUE));
		assAppLinkList.add(new Element(Integer.valueOf(ASS_APP_LINK_3_KEY),ASS_APP_LINK_3_VALUE));
		assAppLinkList.add(new Element(Integer.valueOf(ASS_APP_LINK_4_KEY),ASS_APP_LINK_4_VALUE));
		assAppLinkList.add(new Element(Integer.valueOf(ASS_APP_LINK_5_KEY),ASS_APP_LINK_5_VALUE));
	}
	public final static String ASS_MES_SEND_SESSION_KEY="ass_mes_send";//消息管理-首页-查询条件-发送状态
	/**
	 * This is the only group that starts at 0. Key 0 labels "all" and works as a query filter
	 * choice rather than a real send state, while 1 to 3 mean not sent, sent and failed.
	 */
	public final static int ASS_MES_SEND_0_KEY=0;
	public final static String ASS_MES_SEND_0_VALUE="全部";
	public final static int ASS_MES_SEND_1_KEY=1;
	public final static String ASS_MES_SEND_1_VALUE="未发送";
	public final static int ASS_MES_SEND_2_KEY=2;
	public final static String ASS_MES_SEND_2_VALUE="已发送";
	public final static int ASS_MES_SEND_3_KEY=3;
	public final static String ASS_MES_SEND_3_VALUE="发送失败";
	/**
	 * This list is public and shares the object returned by getAssmessendlist.
	 */
	public static final List<Element> assMesSendList = new ArrayList<Element>();
	static{
		// Because key 0 is added first, index equals key here; for example, index 3 holds "send
		// failed".
		assMesSendList.add(new Element(Integer.valueOf(ASS_MES_SEND_0_KEY),ASS_MES_SEND_0_VALUE));
		assMesSendList.add(new Element(Integer.valueOf(ASS_MES_SEND_1_KEY),ASS_MES_SEND_1_VALUE));
		assMesSendList.add(new Element(Integer.valueOf(ASS_MES_SEND_2_KEY),ASS_MES_SEND_2_VALUE));
		assMesSendList.add(new Element(Integer.valueOf(ASS_MES_SEND_3_KEY),ASS_MES_SEND_3_VALUE));
	}
	/**
	 * Key n maps to the Chinese numeral for n, built as tens then units from 11 on; for example,
	 * 12 is "十二", which is ten followed by two. No entry exists for 0 or above 20.
	 */
	public final static String ASS_NUM_CHA_SESSION_KEY="ass_num_cha";//汉字数字一至二十
	public static final int ASS_NUM_CHA_1_KEY=1;
	public static final String ASS_NUM_CHA_1_VALUE="一";
	public static final int ASS_NUM_CHA_2_KEY=2;
	public static final String ASS_NUM_CHA_2_VALUE="二";
	public static final int ASS_NUM_CHA_3_KEY=3;
	public static final String ASS_NUM_CHA_3_VALUE="三";
	public static final int ASS_NUM_CHA_4_KEY=4;
	public static final String ASS_NUM_CHA_4_VALUE="四";
	public static final int ASS_NUM_CHA_5_KEY=5;
	public static final String ASS_NUM_CHA_5_VALUE="五";
	public static final int ASS_NUM_CHA_6_KEY=6;
	public static final String ASS_NUM_CHA_6_VALUE="六";
	public static final int ASS_NUM_CHA_7_KEY=7;
	public static final String ASS_NUM_CHA_7_VALUE="七";
	public static final int ASS_NUM_CHA_8_KEY=8;
	public static final String ASS_NUM_CHA_8_VALUE="八";
	public static final int ASS_NUM_CHA_9_KEY=9;
	public static final String ASS_NUM_CHA_9_VALUE="九";
	public static final int ASS_NUM_CHA_10_KEY=10;
	public static final String ASS_NUM_CHA_10_VALUE="十";
	public static final int ASS_NUM_CHA_11_KEY=11;
	public static final String ASS_NUM_CHA_11_VALUE="十一";
	public static final int ASS_NUM_CHA_12_KEY=12;
	public static final String ASS_NUM_CHA_12_VALUE="十二";
	public static final int ASS_NUM_CHA_13_KEY=13;
	public static final String ASS_NUM_CHA_13_VALUE="十三";
	public static final int ASS_NUM_CHA_14_KEY=14;
	public static final String ASS_NUM_CHA_14_VALUE="十四";
	public static final int ASS_NUM_CHA_15_KEY=15;
	public static final String ASS_NUM_CHA_15_VALUE="十五";
	public static final int ASS_NUM_CHA_16_KEY=16;
	public static final String ASS_NUM_CHA_16_VALUE="十六";
	public static final int ASS_NUM_CHA_17_KEY=17;
	public static final String ASS_NUM_CHA_17_VALUE="十七";
	public static final int ASS_NUM_CHA_18_KEY=18;
	public static final String ASS_NUM_CHA_18_VALUE="十八";
	public static final int ASS_NUM_CHA_19_KEY=19;
	public static final String ASS_NUM_CHA_19_VALUE="十九";
	public static final int ASS_NUM_CHA_20_KEY=20;
	public static final String ASS_NUM_CHA_20_VALUE="二十";
	/**
	 * This list is public and holds the twenty numerals with index equal to key minus 1.
	 */
	public static final List<Element> assNumChaList = new ArrayList<Element>();
	static{
		// One add per numeral, 1 through 20 in order. Extending the range means new constants and
		// new lines here.
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_1_KEY),ASS_NUM_CHA_1_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_2_KEY),ASS_NUM_CHA_2_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_3_KEY),ASS_NUM_CHA_3_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_4_KEY),ASS_NUM_CHA_4_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_5_KEY),ASS_NUM_CHA_5_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_6_KEY),ASS_NUM_CHA_6_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_7_KEY),ASS_NUM_CHA_7_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_8_KEY),ASS_NUM_CHA_8_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_9_KEY),ASS_NUM_CHA_9_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_10_KEY),ASS_NUM_CHA_10_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_11_KEY),ASS_NUM_CHA_11_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_12_KEY),ASS_NUM_CHA_12_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_13_KEY),ASS_NUM_CHA_13_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_14_KEY),ASS_NUM_CHA_14_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_15_KEY),ASS_NUM_CHA_15_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_16_KEY),ASS_NUM_CHA_16_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_17_KEY),ASS_NUM_CHA_17_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_18_KEY),ASS_NUM_CHA_18_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_19_KEY),ASS_NUM_CHA_19_VALUE));
		assNumChaList.add(new Element(Integer.valueOf(ASS_NUM_CHA_20_KEY),ASS_NUM_CHA_20_VALUE));
	}

	/**
	 * Returns the shared list itself rather than a copy. A caller that adds, removes or sorts
	 * entries changes what every later caller of any getter for this list sees.
	 */
	public static List<Element> getAsseventstatuslist() {
		return assEventStatusList;
	}
	public static List<Element> getAsstaskstatuslist() {
		return assTaskStatusList;
	}
	public static List<Element> getAsstaskappstatuslist() {
		return assTaskAppStatusList;
	}
	/**
	 * The list comes back in the reversed key order set by its fill block, starting at key 3.
	 */
	public static List<Element> getAssistypelist() {
		return assIsTypeList;
	}
	/**
	 * Returns the same object as the public assStatCycleList field, so changes made through either
	 * are seen through both.
	 */
	public static List<Element> getAssstatcyclelist() {
		return assStatCycleList;
	}
	public static List<Element> getAsseventsuplist() {
		return assEventSupList;
	}
	public static List<Element> getAsstasktypelist() {
		return assTaskTypeList;
	}
	public static List<Element> getAsstaskaearlist() {
		return assTaskAearList;
	}
	public static List<Element> getAsstaskcyclelist() {
		return assTaskCycleList;
	}
	public static List<Element> getAsstaskcontextlist() {
		return assTaskContextList;
	}
	/**
	 * Returns all fifteen business types, with "other" last.
	 */
	public static List<Element> getAsseventbusinesslist() {
		return assEventBusinessList;
	}
	public static List<Element> getAssusertypelist() {
		return assUserTypeList;
	}
	public static List<Element> getAssapplinklist() {
		return assAppLinkList;
	}
	/**
	 * Only keys 1 to 20 are present, so a caller mapping a larger number must handle the case
	 * where no entry matches.
	 */
	public static List<Element> getAssnumchalist() {
		return assNumChaList;
	}
	/**
	 * The list includes the key-0 "all" entry, so a caller wanting only real send states must skip
	 * index 0.
	 */
	public static List<Element> getAssmessendlist() {
		return assMesSendList;
	}
}
