/*
 * Holds the fixed code tables of the gas inspection module. Each table pairs small integer keys,
 * numbered from 1, with Chinese display labels, and carries a separate string under which callers
 * can file the table. Static initializers run once, in source order, when the class is first
 * initialized, and copy each table's constants into a private list of Element objects. A matching
 * static getter hands out that list. The issuing-body table also gets a reverse map from label to
 * key, read through getGasIssuedInsValue. Apart from these lists and that map there is no state,
 * and no call order to respect.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class acts only as a namespace. The JVM runs all the static
 * blocks below before the first getter call returns, so no caller can see a list that is only
 * partly filled.
 */
public class GasConstants {
	/** 城管燃检 */
	public final static String CODE_SEC = "城管燃检";

	/**
	 * CODE_SEC, CODE_MIDDLE and CODE_END are plain strings. Nothing in this class joins them, so
	 * the order and any number placed between them are decided by whoever builds the text.
	 */
	public final static String CODE_MIDDLE = "字第";
	public final static String CODE_END = "号";

	/** 燃检处罚 */
	public final static String CODE_PUNI = "燃检处罚";
	/** 燃检整改 */
	public final static String CODE_REC = "燃检整改";

	/** Start 燃气安检(status) */
	public final static String GAS_SEC_STATUS_SESSION_KEY = "gas_sec_status";
	/**
	 * A key is unique only inside its own table. Key 4 here carries a status label, while key 4 of
	 * the punish-status table carries a different one, so a stored number means something only
	 * together with the table it came from.
	 */
	public final static int GAS_SEC_STATUS_1_KEY = 1;
	public final static String GAS_SEC_STATUS_1_VALUE = "未提交审批";
	public final static int GAS_SEC_STATUS_2_KEY = 2;
	public final static String GAS_SEC_STATUS_2_VALUE = "审批中";
	public final static int GAS_SEC_STATUS_3_KEY = 3;
	public final static String GAS_SEC_STATUS_3_VALUE = "审批通过";
	public final static int GAS_SEC_STATUS_4_KEY = 4;
	public final static String GAS_SEC_STATUS_4_VALUE = "审批未通过";
	public final static int GAS_SEC_STATUS_5_KEY = 5;
	public final static String GAS_SEC_STATUS_5_VALUE = "已关闭";
	/**
	 * Only the static block below fills this list, adding keys in order 1 to 5, so position i
	 * holds key i+1; for example, index 2 holds key 3. Code that reads the list by position
	 * instead of by key depends on this order.
	 */
	private static final List<Element> gasSecStatusList = new ArrayList<Element>();

	static {
		// Each entry is built from the constant pair declared above. Adding a status therefore
		// needs both a new KEY/VALUE pair and a new add line here, or the list will not show it.
		gasSecStatusList.add(new Element(GAS_SEC_STATUS_1_KEY,
				GAS_SEC_STATUS_1_VALUE));
		gasSecStatusList.add(new Element(GAS_SEC_STATUS_2_KEY,
				GAS_SEC_STATUS_2_VALUE));
		gasSecStatusList.add(new Element(GAS_SEC_STATUS_3_KEY,
				GAS_SEC_STATUS_3_VALUE));
		gasSecStatusList.add(new Element(GAS_SEC_STATUS_4_KEY,
				GAS_SEC_STATUS_4_VALUE));
		gasSecStatusList.add(new Element(GAS_SEC_STATUS_5_KEY,
				GAS_SEC_STATUS_5_VALUE));
	}

	/** End 燃气安检(status) */

	/** Start 安检结果(result_type) */
	public final static String GAS_RESULT_TYPE_SESSION_KEY = "gas_result_type";
	/**
	 * This table has two keys. Key 1 has the same label as key 1 of the sec_res_type table below,
	 * but key 2 does not, so values from the two tables must not be mixed.
	 */
	public final static int GAS_RESULT_TYPE_1_KEY = 1;
	public final static String GAS_RESULT_TYPE_1_VALUE = "合格";
	public final static int GAS_RESULT_TYPE_2_KEY = 2;
	public final static String GAS_RESULT_TYPE_2_VALUE = "不合格";
	/**
	 * Filled in key order 1 then 2, so index 0 holds key 1 and index 1 holds key 2.
	 */
	private static final List<Element> gasResultTypeList = new ArrayList<Element>();

	static {
		gasResultTypeList.add(new Element(GAS_RESULT_TYPE_1_KEY,
				GAS_RESULT_TYPE_1_VALUE));
		gasResultTypeList.add(new Element(GAS_RESULT_TYPE_2_KEY,
				GAS_RESULT_TYPE_2_VALUE));
	}

	/** End 安检结果(result_type) */

	/** Start 安检结果(sec_res_type) */
	public final static String GAS_SEC_RES_TYPE_SESSION_KEY = "gas_sec_res_type";
	/**
	 * This table has three keys, against two in the result_type table above. A value of 3 is valid
	 * here and has no label in that table.
	 */
	public final static int GAS_SEC_RES_TYPE_1_KEY = 1;
	public final static String GAS_SEC_RES_TYPE_1_VALUE = "合格";
	public final static int GAS_SEC_RES_TYPE_2_KEY = 2;
	public final static String GAS_SEC_RES_TYPE_2_VALUE = "处罚";
	public final static int GAS_SEC_RES_TYPE_3_KEY = 3;
	public final static String GAS_SEC_RES_TYPE_3_VALUE = "整改";
	private static final List<Element> gasSecResTypeList = new ArrayList<Element>();

	static {
		gasSecResTypeList.add(new Element(GAS_SEC_RES_TYPE_1_KEY,
				GAS_SEC_RES_TYPE_1_VALUE));
		gasSecResTypeList.add(new Element(GAS_SEC_RES_TYPE_2_KEY,
				GAS_SEC_RES_TYPE_2_VALUE));
		gasSecResTypeList.add(new Element(GAS_SEC_RES_TYPE_3_KEY,
				GAS_SEC_RES_TYPE_3_VALUE));
	}

	/** End 安检结果(sec_res_type) */

	/** Start 场所类型(site_type) */
	public final static String GAS_SITE_TYPE_SESSION_KEY = "gas_site_type";
	/**
	 * Six site types with keys 1 to 6. The static block adds them in ascending key order, so the
	 * list has six entries.
	 */
	public final static int GAS_SITE_TYPE_1_KEY = 1;
	public final static String GAS_SITE_TYPE_1_VALUE = "储配站";
	public final static int GAS_SITE_TYPE_2_KEY = 2;
	public final static String GAS_SITE_TYPE_2_VALUE = "门站";
	public final static int GAS_SITE_TYPE_3_KEY = 3;
	public final static String GAS_SITE_TYPE_3_VALUE = "加气站";
	public final static int GAS_SITE_TYPE_4_KEY = 4;
	public final static String GAS_SITE_TYPE_4_VALUE = "灌装站";
	public final static int GAS_SITE_TYPE_5_KEY = 5;
	public final static String GAS_SITE_TYPE_5_VALUE = "供应站";
	public final static int GAS_SITE_TYPE_6_KEY = 6;
	public final static String GAS_SITE_TYPE_6_VALUE = "调压站";
	private static final List<Element> gasSiteTypeList = new ArrayList<Element>();

	static {
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_1_KEY,
				GAS_SITE_TYPE_1_VALUE));
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_2_KEY,
				GAS_SITE_TYPE_2_VALUE));
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_3_KEY,
				GAS_SITE_TYPE_3_VALUE));
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_4_KEY,
				GAS_SITE_TYPE_4_VALUE));
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_5_KEY,
				GAS_SITE_TYPE_5_VALUE));
		gasSiteTypeList.add(new Element(GAS_SITE_TYPE_6_KEY,
				GAS_SITE_TYPE_6_VALUE));
	}

	/** End 场所类型(site_type) */

	/** Start 管线类型(conduit_type) */
	public final static String GAS_CONDUIT_TYPE_SESSION_KEY = "gas_conduit_type";
	/**
	 * Three conduit types with keys 1 to 3. Their list is filled in the same ascending order as
	 * the other tables.
	 */
	public final static int GAS_CONDUIT_TYPE_1_KEY = 1;
	public final static String GAS_CONDUIT_TYPE_1_VALUE = "高压管线";
	public final static int GAS_CONDUIT_TYPE_2_KEY = 2;
	public final static String GAS_CONDUIT_TYPE_2_VALUE = "中压管线";
	public final static int GAS_CONDUIT_TYPE_3_KEY = 3;
	public final static String GAS_CONDUIT_TYPE_3_VALUE = "底压管线";
	private static final List<Element> gasConduitTypeList = new ArrayList<Element>();

	static {
		gasConduitTypeList.add(new Element(GAS_CONDUIT_TYPE_1_KEY,
				GAS_CONDUIT_TYPE_1_VALUE));
		gasConduitTypeList.add(new Element(GAS_CONDUIT_TYPE_2_KEY,
				GAS_CONDUIT_TYPE_2_VALUE));
		gasConduitTypeList.add(new Element(GAS_CONDUIT_TYPE_3_KEY,
				GAS_CONDUIT_TYPE_3_VALUE));
	}

	/** End 管线类型(conduit_type) */

	/** Start 管线状态(status) */
	public final static String GAS_CONDUIT_STATUS_SESSION_KEY = "gas_conduit_status";
	/**
	 * This is a separate status table for conduit records, with its own three keys. Its key 2
	 * label matches key 2 of the punish-status table, but the two tables are still distinct.
	 */
	public final static int GAS_CONDUIT_STATUS_1_KEY = 1;
	public final static String GAS_CONDUIT_STATUS_1_VALUE = "临时数据";
	public final static int GAS_CONDUIT_STATUS_2_KEY = 2;
	public final static String GAS_CONDUIT_STATUS_2_VALUE = "待审批";
	public final static int GAS_CONDUIT_STATUS_3_KEY = 3;
	public final static String GAS_CONDUIT_STATUS_3_VALUE = "正常数据";
	private static final List<Element> gasConduitStatusList = new ArrayList<Element>();

	static {
		gasConduitStatusList.add(new Element(GAS_CONDUIT_STATUS_1_KEY,
				GAS_CONDUIT_STATUS_1_VALUE));
		gasConduitStatusList.add(new Element(GAS_CONDUIT_STATUS_2_KEY,
				GAS_CONDUIT_STATUS_2_VALUE));
		gasConduitStatusList.add(new Element(GAS_CONDUIT_STATUS_3_KEY,
				GAS_CONDUIT_STATUS_3_VALUE));
	}

	/** End 管线状态(status) */

	/** Start 处罚状态(status) */
	public final static String GAS_PUNISH_STATUS_SESSION_KEY = "gas_punish_status";
	/**
	 * Four punish states. Key 3 is the approved label and key 4 the rejected one, the same order
	 * as the sec-status table above.
	 */
	public final static int GAS_PUNISH_STATUS_1_KEY = 1;
	public final static String GAS_PUNISH_STATUS_1_VALUE = "未审批";
	public final static int GAS_PUNISH_STATUS_2_KEY = 2;
	public final static String GAS_PUNISH_STATUS_2_VALUE = "待审批";
	public final static int GAS_PUNISH_STATUS_3_KEY = 3;
	public final static String GAS_PUNISH_STATUS_3_VALUE = "审批通过";
	public final static int GAS_PUNISH_STATUS_4_KEY = 4;
	public final static String GAS_PUNISH_STATUS_4_VALUE = "审批不通过";
	private static final List<Element> gasPunishStatusList = new ArrayList<Element>();

	static {
		gasPunishStatusList.add(new Element(GAS_PUNISH_STATUS_1_KEY,
				GAS_PUNISH_STATUS_1_VALUE));
		gasPunishStatusList.add(new Element(GAS_PUNISH_STATUS_2_KEY,
				GAS_PUNISH_STATUS_2_VALUE));
		gasPunishStatusList.add(new Element(GAS_PUNISH_STATUS_3_KEY,
				GAS_PUNISH_STATUS_3_VALUE));
		gasPunishStatusList.add(new Element(GAS_PUNISH_STATUS_4_KEY,
				GAS_PUNISH_STATUS_4_VALUE));
	}

	/** End 处罚状态(status) */

	/** Start 企业性质(comType) */
	public final static String GAS_COM_TYPE_SESSION_KEY = "gas_com_type";
	/**
	 * This table and com_pro further down both carry the same heading comment, but their label
	 * sets differ. Key 2 has a different label in each, and com_pro has seven keys against six
	 * here, so their numbers cannot be swapped.
	 */
	public final static int GAS_COM_TYPE_1_KEY = 1;
	public final static String GAS_COM_TYPE_1_VALUE = "国有";
	public final static int GAS_COM_TYPE_2_KEY = 2;
	public final static String GAS_COM_TYPE_2_VALUE = "民营";
	public final static int GAS_COM_TYPE_3_KEY = 3;
	public final static String GAS_COM_TYPE_3_VALUE = "港澳台投资";
	public final static int GAS_COM_TYPE_4_KEY = 4;
	public final static String GAS_COM_TYPE_4_VALUE = "外商投资";
	public final static int GAS_COM_TYPE_5_KEY = 5;
	public final static String GAS_COM_TYPE_5_VALUE = "集体";
	public final static int GAS_COM_TYPE_6_KEY = 6;
	public final static String GAS_COM_TYPE_6_VALUE = "中外合资(合作)";
	private static final List<Element> gasComTypeList = new ArrayList<Element>();

	static {
		// Each add takes its key and label from the matching pair above. The six entries end up in
		// key order 1 to 6.
		gasComTypeList.add(new Element(GAS_COM_TYPE_1_KEY, GAS_COM_TYPE_1_VALUE));
		gasComTypeList.add(new Element(GAS_COM_TYPE_2_KEY, GAS_COM_TYPE_2_VALUE));
		gasComTypeList.add(new Element(GAS_COM_TYPE_3_KEY, GAS_COM_TYPE_3_VALUE));
		gasComTypeList.add(new Element(GAS_COM_TYPE_4_KEY, GAS_COM_TYPE_4_VALUE));
		gasComTypeList.add(new Element(GAS_COM_TYPE_5_KEY, GAS_COM_TYPE_5_VALUE));
		gasComTypeList.add(new Element(GAS_COM_TYPE_6_KEY, GAS_COM_TYPE_6_VALUE));
	}

	/** End 企业性质(comType) */

	/** Start 企业状态(comStatus) */
	public final static String GAS_COM_STATUS_SESSION_KEY = "gas_com_status";
	/**
	 * Here key 3 is the rejected label and key 4 the approved one, the reverse of the sec-status
	 * and punish-status tables. Code that treats a higher number as approval must check which
	 * table it reads.
	 */
	public final static int GAS_COM_STATUS_1_KEY = 1;
	public final static String GAS_COM_STATUS_1_VALUE = "未提交审核";
	public final static int GAS_COM_STATUS_2_KEY = 2;
	public final static String GAS_COM_STATUS_2_VALUE = "已提交审核";
	public final static int GAS_COM_STATUS_3_KEY = 3;
	public final static String GAS_COM_STATUS_3_VALUE = "审核未通过";
	public final static int GAS_COM_STATUS_4_KEY = 4;
	public final static String GAS_COM_STATUS_4_VALUE = "审核通过";
	private static final List<Element> gasComStatusList = new ArrayList<Element>();

	static {
		gasComStatusList.add(new Element(GAS_COM_STATUS_1_KEY,
				GAS_COM_STATUS_1_VALUE));
		gasComStatusList.add(new Element(GAS_COM_STATUS_2_KEY,
				GAS_COM_STATUS_2_VALUE));
		gasComStatusList.add(new Element(GAS_COM_STATUS_3_KEY,
				GAS_COM_STATUS_3_VALUE));
		gasComStatusList.add(new Element(GAS_COM_STATUS_4_KEY,
				GAS_COM_STATUS_4_VALUE));
	}

	/** End 企业状态(comStatus) */

	/** Start 提交状态 (reg) */
	public final static String GAS_REC_REG_SESSION_KEY = "gas_rec_reg";
	/**
	 * Key 1 means submitted and key 2 means not submitted, the opposite of the sec-status table,
	 * where key 1 is the not-yet-submitted state.
	 */
	public final static int GAS_REC_REG_1_KEY = 1;
	public final static String GAS_REC_REG_1_VALUE = "已提交";
	public final static int GAS_REC_REG_2_KEY = 2;
	public final static String GAS_REC_REG_2_VALUE = "未提交";
	/**
	 * The list is named with Com while its constants use REC. getGascomreglist is the only getter
	 * that returns it.
	 */
	private static final List<Element> gasComRegList = new ArrayList<Element>();

	static {
		gasComRegList.add(new Element(GAS_REC_REG_1_KEY, GAS_REC_REG_1_VALUE));
		gasComRegList.add(new Element(GAS_REC_REG_2_KEY, GAS_REC_REG_2_VALUE));
	}

	/** End 提交状态(reg) */

	/** Start 审批类型 (AppType) */
	public final static String GAS_APP_TYPE_SESSION_KEY = "gas_app_type";
	/**
	 * Three approval actions, with keys 1 to 3. Key 1 is the forwarding action, not an approval
	 * result.
	 */
	public final static int GAS_APP_TYPE_1_KEY = 1;
	public final static String GAS_APP_TYPE_1_VALUE = "转派";
	public final static int GAS_APP_TYPE_2_KEY = 2;
	public final static String GAS_APP_TYPE_2_VALUE = "通过";
	public final static int GAS_APP_TYPE_3_KEY = 3;
	public final static String GAS_APP_TYPE_3_VALUE = "不通过";
	private static final List<Element> gasAppTypeList = new ArrayList<Element>();

	static {
		gasAppTypeList.add(new Element(GAS_APP_TYPE_1_KEY, GAS_APP_TYPE_1_VALUE));
		gasAppTypeList.add(new Element(GAS_APP_TYPE_2_KEY, GAS_APP_TYPE_2_VALUE));
		gasAppTypeList.add(new Element(GAS_APP_TYPE_3_KEY, GAS_APP_TYPE_3_VALUE));
	}

	/** End 审批类型(AppType) */

	/** Start 流程环节 (AppLink) */
	public final static String GAS_APP_LINK_SESSION_KEY = "gas_app_link";
	/**
	 * Three workflow steps with keys 1 to 3. They are listed from the handling officer up through
	 * the two levels of leadership approval.
	 */
	public final static int GAS_APP_LINK_1_KEY = 1;
	public final static String GAS_APP_LINK_1_VALUE = "经办人";
	public final static int GAS_APP_LINK_2_KEY = 2;
	public final static String GAS_APP_LINK_2_VALUE = "处领导审批";
	public final static int GAS_APP_LINK_3_KEY = 3;
	public final static String GAS_APP_LINK_3_VALUE = "委领导审批";
	private static final List<Element> gasAppLinkList = new ArrayList<Element>();

	static {
		gasAppLinkList.add(new Element(GAS_APP_LINK_1_KEY, GAS_APP_LINK_1_VALUE));
		gasAppLinkList.add(new Element(GAS_APP_LINK_2_KEY, GAS_APP_LINK_2_VALUE));
		gasAppLinkList.add(new Element(GAS_APP_LINK_3_KEY, GAS_APP_LINK_3_VALUE));
	}

	/** End 流程环节 (AppLink) */

	/* Start 签发单位(issued_ins) */
	public final static String GAS_ISSUED_INS_SESSION_KEY = "gas_issued_ins";
	/**
	 * Thirteen issuing bodies, with keys 1 to 13. This is the only table with both a list and a
	 * reverse map.
	 */
	public final static int GAS_ISSUED_INS_1_KEY = 1;
	public final static String GAS_ISSUED_INS_1_VALUE = "越秀区城市管理局";
	public final static int GAS_ISSUED_INS_2_KEY = 2;
	public final static String GAS_ISSUED_INS_2_VALUE = "海珠区城市管理局";
	public final static int GAS_ISSUED_INS_3_KEY = 3;
	public final static String GAS_ISSUED_INS_3_VALUE = "荔湾区城市管理局";
	public final static int GAS_ISSUED_INS_4_KEY = 4;
	public final static String GAS_ISSUED_INS_4_VALUE = "天河区城市管理局";
	public final static int GAS_ISSUED_INS_5_KEY = 5;
	public final static String GAS_ISSUED_INS_5_VALUE = "白云区城市管理局";
	public final static int GAS_ISSUED_INS_6_KEY = 6;
	public final static String GAS_ISSUED_INS_6_VALUE = "黄埔区城市管理局";
	public final static int GAS_ISSUED_INS_7_KEY = 7;
	public final static String GAS_ISSUED_INS_7_VALUE = "番禺区城市管理局";
	public final static int GAS_ISSUED_INS_8_KEY = 8;
	public final static String GAS_ISSUED_INS_8_VALUE = "花都区城市管理局";
	public final static int GAS_ISSUED_INS_9_KEY = 9;
	public final static String GAS_ISSUED_INS_9_VALUE = "南沙区城市管理局";
	public final static int GAS_ISSUED_INS_10_KEY = 10;
	public final static String GAS_ISSUED_INS_10_VALUE = "萝岗区建设和环境管理局";
	public final static int GAS_ISSUED_INS_11_KEY = 11;
	public final static String GAS_ISSUED_INS_11_VALUE = "增城市城乡建设管理局";
	public final static int GAS_ISSUED_INS_12_KEY = 12;
	public final static String GAS_ISSUED_INS_12_VALUE = "从化市城市管理局";
	public final static int GAS_ISSUED_INS_13_KEY = 13;
	public final static String GAS_ISSUED_INS_13_VALUE = "广州市城市管理委员会";
	private static final List<Element> gasIssuedInsList = new ArrayList<Element>();
	/**
	 * The map goes from a full label back to its key. The same static block fills it right after
	 * the list, so both are ready together.
	 */
	private static final Map<String, Integer> gasIssuedInsMap = new HashMap<String, Integer>();

	static {
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_1_KEY,
				GAS_ISSUED_INS_1_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_2_KEY,
				GAS_ISSUED_INS_2_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_3_KEY,
				GAS_ISSUED_INS_3_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_4_KEY,
				GAS_ISSUED_INS_4_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_5_KEY,
				GAS_ISSUED_INS_5_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_6_KEY,
				GAS_ISSUED_INS_6_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_7_KEY,
				GAS_ISSUED_INS_7_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_8_KEY,
				GAS_ISSUED_INS_8_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_9_KEY,
				GAS_ISSUED_INS_9_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_10_KEY,
				GAS_ISSUED_INS_10_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_11_KEY,
				GAS_ISSUED_INS_11_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_12_KEY,
				GAS_ISSUED_INS_12_VALUE));
		gasIssuedInsList.add(new Element(GAS_ISSUED_INS_13_KEY,
				GAS_ISSUED_INS_13_VALUE));

		// The map values are written as the literal numbers 1 to 13 rather than the KEY constants,
		// so they match the list only while the constants keep these numbers. A changed key needs
		// the same change here. Every label is distinct, so each put adds a new entry; a repeated
		// label would replace the earlier number.
		gasIssuedInsMap.put(GAS_ISSUED_INS_1_VALUE, 1);
		gasIssuedInsMap.put(GAS_ISSUED_INS_2_VALUE, 2);
		gasIssuedInsMap.put(GAS_ISSUED_INS_3_VALUE, 3);
		gasIssuedInsMap.put(GAS_ISSUED_INS_4_VALUE, 4);
		gasIssuedInsMap.put(GAS_ISSUED_INS_5_VALUE, 5);
		gasIssuedInsMap.put(GAS_ISSUED_INS_6_VALUE, 6);
		gasIssuedInsMap.put(GAS_ISSUED_INS_7_VALUE, 7);
		gasIssuedInsMap.put(GAS_ISSUED_INS_8_VALUE, 8);
		gasIssuedInsMap.put(GAS_ISSUED_INS_9_VALUE, 9);
		gasIssuedInsMap.put(GAS_ISSUED_INS_10_VALUE, 10);
		gasIssuedInsMap.put(GAS_ISSUED_INS_11_VALUE, 11);
		gasIssuedInsMap.put(GAS_ISSUED_INS_12_VALUE, 12);
		gasIssuedInsMap.put(GAS_ISSUED_INS_13_VALUE, 13);
	}

	/**
	 * Looks up the exact full label through HashMap.get, so case and whitespace must match. The
	 * label of GAS_ISSUED_INS_4 gives 4, while an unknown string or null gives null. Callers that
	 * unbox the result into an int must check for null first.
	 */
	public static Integer getGasIssuedInsValue(String key) {
		return gasIssuedInsMap.get(key);
	}

	/* End 签发单位(issued_ins) */

	/** Start 企业性质(com_pro) */
	public final static String GAS_COM_PRO_SESSION_KEY = "gas_com_pro";
	/**
	 * Seven enterprise kinds with keys 1 to 7. The key 7 label is a catch-all entry.
	 */
	public final static int GAS_COM_PRO_1_KEY = 1;
	public final static String GAS_COM_PRO_1_VALUE = "国有";
	public final static int GAS_COM_PRO_2_KEY = 2;
	public final static String GAS_COM_PRO_2_VALUE = "集体";
	public final static int GAS_COM_PRO_3_KEY = 3;
	public final static String GAS_COM_PRO_3_VALUE = "私营";
	public final static int GAS_COM_PRO_4_KEY = 4;
	public final static String GAS_COM_PRO_4_VALUE = "有限责任";
	public final static int GAS_COM_PRO_5_KEY = 5;
	public final static String GAS_COM_PRO_5_VALUE = "外商";
	public final static int GAS_COM_PRO_6_KEY = 6;
	public final static String GAS_COM_PRO_6_VALUE = "港澳台";
	public final static int GAS_COM_PRO_7_KEY = 7;
	public final static String GAS_COM_PRO_7_VALUE = "其他";
	private static final List<Element> gasComProList = new ArrayList<Element>();

	static {
		gasComProList.add(new Element(GAS_COM_PRO_1_KEY, GAS_COM_PRO_1_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_2_KEY, GAS_COM_PRO_2_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_3_KEY, GAS_COM_PRO_3_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_4_KEY, GAS_COM_PRO_4_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_5_KEY, GAS_COM_PRO_5_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_6_KEY, GAS_COM_PRO_6_VALUE));
		gasComProList.add(new Element(GAS_COM_PRO_7_KEY, GAS_COM_PRO_7_VALUE));
	}

	/** End 企业性质(com_pro) */

	/** Start 设施类型(FAC_TYPE) */
	public final static String GAS_FAC_TYPE_SESSION_KEY = "gas_fac_type";
	/**
	 * Five facility types with keys 1 to 5. Key 3 covers both first-level and second-level supply
	 * stations in one label, and key 4 covers the third level.
	 */
	public final static int GAS_FAC_TYPE_1_KEY = 1;
	public final static String GAS_FAC_TYPE_1_VALUE = "燃气经营企业";
	public final static int GAS_FAC_TYPE_2_KEY = 2;
	public final static String GAS_FAC_TYPE_2_VALUE = "液化气储配站";
	public final static int GAS_FAC_TYPE_3_KEY = 3;
	public final static String GAS_FAC_TYPE_3_VALUE = "一、二级供应站";
	public final static int GAS_FAC_TYPE_4_KEY = 4;
	public final static String GAS_FAC_TYPE_4_VALUE = "三级供应站";
	public final static int GAS_FAC_TYPE_5_KEY = 5;
	public final static String GAS_FAC_TYPE_5_VALUE = "汽车加气站";
	private static final List<Element> gasFacTypeList = new ArrayList<Element>();

	static {
		gasFacTypeList.add(new Element(GAS_FAC_TYPE_1_KEY, GAS_FAC_TYPE_1_VALUE));
		gasFacTypeList.add(new Element(GAS_FAC_TYPE_2_KEY, GAS_FAC_TYPE_2_VALUE));
		gasFacTypeList.add(new Element(GAS_FAC_TYPE_3_KEY, GAS_FAC_TYPE_3_VALUE));
		gasFacTypeList.add(new Element(GAS_FAC_TYPE_4_KEY, GAS_FAC_TYPE_4_VALUE));
		gasFacTypeList.add(new Element(GAS_FAC_TYPE_5_KEY, GAS_FAC_TYPE_5_VALUE));
	}

	/** End 设施类型 */

	/**
	 * @return the gascomreglist
	 */
	public static List<Element> getGascomreglist() {
		// Returns the shared ArrayList itself, not a copy. A caller that adds to, removes from or
		// sorts it changes what every later caller sees, so it should be treated as read-only.
		return gasComRegList;
	}

	/**
	 * @return the gascomstatuslist
	 */
	public static List<Element> getGascomstatuslist() {
		return gasComStatusList;
	}

	/**
	 * @return the gascomtypelist
	 */
	public static List<Element> getGascomtypelist() {
		return gasComTypeList;
	}

	/**
	 * @return the gassecstatuslist
	 */
	public static List<Element> getGassecstatuslist() {
		// Like the other getters, this returns the same list instance on every call.
		return gasSecStatusList;
	}

	/**
	 * @return the gasresulttypelist
	 */
	public static List<Element> getGasresulttypelist() {
		return gasResultTypeList;
	}

	/**
	 * @return the gassitetypelist
	 */
	public static List<Element> getGassitetypelist() {
		return gasSiteTypeList;
	}

	/**
	 * @return the gasconduittypelist
	 */
	public static List<Element> getGasconduittypelist() {
		return gasConduitTypeList;
	}

	/**
	 * @return the gasconduitstatuslist
	 */
	public static List<Element> getGasconduitstatuslist() {
		return gasConduitStatusList;
	}

	/**
	 * @return the gaspunishstatuslist
	 */
	public static List<Element> getGaspunishstatuslist() {
		// The four punish states come back in key order 1 to 4.
		return gasPunishStatusList;
	}

	/**
	 * @return the gasapptypelist
	 */
	public static List<Element> getGasapptypelist() {
		return gasAppTypeList;
	}

	/**
	 * @return the gasapplinklist
	 */
	public static List<Element> getGasapplinklist() {
		return gasAppLinkList;
	}

	/**
	 * @return the gassecrestypelist
	 */
	public static List<Element> getGassecrestypelist() {
		return gasSecResTypeList;
	}

	/**
	 * @return the gasissuedinslist
	 */
	public static List<Element> getGasissuedinslist() {
		// Gives the thirteen issuing bodies in key order. To go from a label to its key, use
		// getGasIssuedInsValue instead of scanning this list.
		return gasIssuedInsList;
	}

	/**
	 * @return the gascomprolist
	 */
	public static List<Element> getGascomprolist() {
		return gasComProList;
	}

	/**
	 * @return the gasfactypelist
	 */
	public static List<Element> getGasfactypelist() {
		// Returns the five facility types in key order, as the same shared list on every call.
		return gasFacTypeList;
	}

}
