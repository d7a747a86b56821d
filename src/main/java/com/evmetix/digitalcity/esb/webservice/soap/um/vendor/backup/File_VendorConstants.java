/*
 * Holds the fixed codes of the booth and dredge-area workflows: role codes, the step names of the
 * two application flows, integer status keys, and the Chinese label for each key. For six of the
 * key groups, static blocks run at class initialization and fill both a list of Element pairs, in
 * the order added, and a map from key to label. Each of those groups then has one getter for its
 * list and one lookup by key. Path constants for the send and receive exchange folders are built
 * by appending fixed subfolders to a base folder read from the configuration property
 * vendordata.file.location when the class is first initialized. The class is abstract and has only
 * static members, so it is used without creating an instance.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.backup;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摊位、疏导区常量类
 */
public abstract class File_VendorConstants {
	/** 角色:街道工作人员 */
	public static final String VD_JDGZRY = "vd_jdgzry";
	/** 角色:街道服务中心领导 */
	public static final String VD_JDFWZXLD = "vd_jdfwzxld";
	/** 角色:区工作人员 */
	public static final String VD_QGZRY = "vd_qgzry";
	/** 角色:区服务中心领导 */
	public static final String VD_QFWZXLD = "vd_qfwzxld";
	/** 1.摊位申请流程:疏导区摊位申请环节 */
	public static final String BOOTH_TACHE_FIRST = "shu_dao_qu_tan_wei_shen_qing";
	/** 2.摊位申请流程:摊位申请经办人调查环节 */
	public static final String BOOTH_TACHE_SECOND = "tan_wei_shen_qing_jing_ban_ren_diao_cha";
	/** 3.摊位申请流程:摊位申请领导审批环节 */
	public static final String BOOTH_TACHE_THIRT = "tan_wei_shen_qing_ling_dao_shen_pi";
	/** 4.摊位申请流程:摊位申请授权环节 */
	public static final String BOOTH_TACHE_FOURTH = "tan_wei_shen_qing_shou_quan";
	
	/** 1.疏导区申请流程:街道提交环节 */
	public static final String DREDGE_AREA_TACHE_FIRST = "jie_dao_ti_jiao";
	/** 2.疏导区申请流程:区工作人员审核环节 */
	public static final String DREDGE_AREA_TACHE_SECOND = "qu_gong_zuo_ren_yuan_shen_he";
	/** 3.疏导区申请流程:区服务中心提供意见环节 */
	public static final String DREDGE_AREA_TACHE_THIRT = "qu_fu_wu_zhong_xin_yi_jian";
	
	/** 摊位、疏导区信息-正常 */
	public static final int VENDOR_NORMAL_KEY = 1;
	/** 摊位、疏导区信息-删除 */
	public static final int VENDOR_DEL_KEY = -1;
	
	/** 处理结果:无 */
	public static final int ADVICE_NONE_KEY = 0;
	/** 处理结果:同意 */
	public static final int ADVICE_AGREE_KEY = 1;
	/** 处理结果:不同意 */
	public static final int ADVICE_DISAGREE_KEY = 2;

	/** 摊位、疏导区申请状态:注销 */
	public static final int APPLY_NO_KEY = -1;
	/** 摊位、疏导区申请状态:待审批 */
	public static final int APPLY_WAIT_KEY = 0;
	/** 摊位、疏导区申请状态:审批通过 */
	public static final int APPLY_PASS_KEY = 1;
	/** 摊位、疏导区申请状态:审批不通过 */
	public static final int APPLY_NOTPASS_KEY = 2;
	/** 摊位、疏导区申请状态:保存未发送 */
	public static final int SAVE_NOTAPPLY_KEY = 3;

	/** 区域属性 - 普通区 */
	public static final int AREA_ORDINARY_KEY = 0;
	/** 区域属性 - 疏导区 */
	public static final int AREA_DREDGE_KEY = 1;
	/** 区域属性 - 严禁区 */
	public static final int AREA_FORBID_KEY = 2;

	/** 区域属性-疏导区属性 - 严禁 */
	public static final int FORBID_AREA_FORBID_KEY = 0;
	/** 区域属性-疏导区属性 - 严控 */
	public static final int FORBID_AREA_CONTROL_KEY = 1;

	/** 申请摊位/疏导区主体-经营者类别 - 低保户 */
	public static final int PEDDLERY_DBH_KEY = 1;
	/** 申请摊位/疏导区主体-经营者类别 - 五保户 */
	public static final int PEDDLERY_WBH_KEY = 2;
	/** 申请摊位/疏导区主体-经营者类别 - 伤残人士 */
	public static final int PEDDLERY_SCRS_KEY = 3;
	/** 申请摊位/疏导区主体-经营者类别 - 其他 */
	public static final int PEDDLERY_OTHER_KEY = 4;

	/** 文件类型 - 开始 */
	public static final int TC_TYPE_START_KEY = 1;
	/** 文件类型 - 停止 */
	public static final int TC_TYPE_STOP_KEY = 2;
	/** 文件类型 - 备案 */
	public static final int TC_TYPE_FILING_KEY = 3;
	/** 文件类型 - 系统 */
	public static final int TC_TYPE_SYS_KEY = 4;
	/** 文件类型 - 执行 */
	public static final int TC_TYPE_EXECUTE_KEY = 5;

	/** 疏导区MakID */
	public static final String Dredge_MAKID = "vd_dredge";
	/** 摊位MakID */
	public static final String Booth_MAKID = "vd_booth";
	
	/** 受理编号头部 */
	public static final String ADV_ACCEPT_CODE_HEAD = "数字城管";
	/** 受理编号主体 */
	public static final String ADV_ACCEPT_CODE_BODY = "字第";
	/** 受理编号尾部 */
	public static final String ADV_ACCEPT_CODE_FOOT = "号";
	

	/** 摊位、疏导区信息状态 */
	private static final List<Element> vendorStatusList = new ArrayList<Element>();
	/**
	 * The labels are private and can be reached only through the lists and the lookup methods
	 * below.
	 */
	private static final String VENDOR_NORMAL_VALUE = "正常";
	private static final String VENDOR_DEL_VALUE = "删除";
	/**
	 * Keyed by the boxed int constants; a key with no entry makes the matching lookup method
	 * return null.
	 */
	private static final Map<Integer, String> vendorStatusMap = new HashMap<Integer, String>();
	/** 处理结果 */
	private static final List<Element> adviceStatusList = new ArrayList<Element>();
	private static final String ADVICE_NONE_VALUE = "无";
	private static final String ADVICE_AGREE_VALUE = "同意";
	private static final String ADVICE_DISAGREE_VALUE = "不同意";
	private static final Map<Integer, String> adviceStatusMap = new HashMap<Integer, String>();
	/** 申请状态 */
	private static final List<Element> applyStatusList = new ArrayList<Element>();
	private static final String APPLY_NO_VALUE = "注销";
	private static final String APPLY_WAIT_VALUE = "待审批";
	private static final String APPLY_PASS_VALUE = "审批通过";
	private static final String APPLY_NOTPASS_VALUE = "审批不通过";
	private static final String SAVE_NOTAPPLY_VALUE = "保存未发送";
	private static final Map<Integer, String> applyStatusMap = new HashMap<Integer, String>();
	/** 区域属性 */
	private static final List<Element> areaStatusList = new ArrayList<Element>();
	private static final String AREA_ORDINARY_VALUE = "普通区";
	private static final String AREA_DREDGE_VALUE = "疏导区";
	private static final String AREA_FORBID_VALUE = "严禁区";
	private static final Map<Integer, String> areaStatusMap = new HashMap<Integer, String>();
	/** 区域属性 - 疏导区属性 */
	private static final List<Element> forbidAreaStatusList = new ArrayList<Element>();
	private static final String FORBID_AREA_FORBID_VALUE = "严禁";
	private static final String FORBID_AREA_CONTROL_VALUE = "严控";
	private static final Map<Integer, String> forbidAreaStatusMap = new HashMap<Integer, String>();
	/** 申请摊位/疏导区主体 - 经营者类别 */
	private static final List<Element> peddleryStatusList = new ArrayList<Element>();
	private static final String PEDDLERY_DBH_VALUE = "低保户";
	private static final String PEDDLERY_WBH_VALUE = "五保户";
	private static final String PEDDLERY_SCRS_VALUE = "伤残人士";
	private static final String PEDDLERY_OTHER_VALUE = "其他";
	private static final Map<Integer, String> peddleryStatusMap = new HashMap<Integer, String>();

	/** 摊位、疏导区信息状态 */
	static {
		// Each group writes the same pairs twice, into its list and into its map. A new key must
		// go into both, or the list will offer a code that the lookup cannot name. List order
		// follows the add calls, so here it is 1, then -1.
		vendorStatusList.add(new Element(VENDOR_NORMAL_KEY, VENDOR_NORMAL_VALUE));
		vendorStatusList.add(new Element(VENDOR_DEL_KEY, VENDOR_DEL_VALUE));
		vendorStatusMap.put(VENDOR_NORMAL_KEY, VENDOR_NORMAL_VALUE);
		vendorStatusMap.put(VENDOR_DEL_KEY, VENDOR_DEL_VALUE);
	}

	/** 处理结果 */
	static {
		// The advice keys run 0, 1, 2, with 0 meaning no result yet rather than a missing key.
		adviceStatusList.add(new Element(ADVICE_NONE_KEY, ADVICE_NONE_VALUE));
		adviceStatusList.add(new Element(ADVICE_AGREE_KEY, ADVICE_AGREE_VALUE));
		adviceStatusList
				.add(new Element(ADVICE_DISAGREE_KEY, ADVICE_DISAGREE_VALUE));
		adviceStatusMap.put(ADVICE_NONE_KEY, ADVICE_NONE_VALUE);
		adviceStatusMap.put(ADVICE_AGREE_KEY, ADVICE_AGREE_VALUE);
		adviceStatusMap.put(ADVICE_DISAGREE_KEY, ADVICE_DISAGREE_VALUE);
	}

	/** 申请状态 */
	static {
		// List order is -1, 0, 1, 2, 3, set by these add calls; adding a new status in the middle
		// of the calls changes where it appears in the list.
		applyStatusList.add(new Element(APPLY_NO_KEY, APPLY_NO_VALUE));
		applyStatusList.add(new Element(APPLY_WAIT_KEY, APPLY_WAIT_VALUE));
		applyStatusList.add(new Element(APPLY_PASS_KEY, APPLY_PASS_VALUE));
		applyStatusList.add(new Element(APPLY_NOTPASS_KEY, APPLY_NOTPASS_VALUE));
		applyStatusList.add(new Element(SAVE_NOTAPPLY_KEY, SAVE_NOTAPPLY_VALUE));

		// SAVE_NOTAPPLY_KEY sits in the same map as the review outcomes, so getApplyStatusValue(3)
		// returns 保存未发送, while 4 returns null.
		applyStatusMap.put(APPLY_NO_KEY, APPLY_NO_VALUE);
		applyStatusMap.put(APPLY_WAIT_KEY, APPLY_WAIT_VALUE);
		applyStatusMap.put(APPLY_PASS_KEY, APPLY_PASS_VALUE);
		applyStatusMap.put(APPLY_NOTPASS_KEY, APPLY_NOTPASS_VALUE);
		applyStatusMap.put(SAVE_NOTAPPLY_KEY, SAVE_NOTAPPLY_VALUE);
	}
	
	/** 区域属性 */
	static {
		areaStatusList.add(new Element(AREA_ORDINARY_KEY, AREA_ORDINARY_VALUE));
		areaStatusList.add(new Element(AREA_DREDGE_KEY, AREA_DREDGE_VALUE));
		areaStatusList.add(new Element(AREA_FORBID_KEY, AREA_FORBID_VALUE));

		areaStatusMap.put(AREA_ORDINARY_KEY, AREA_ORDINARY_VALUE);
		areaStatusMap.put(AREA_DREDGE_KEY, AREA_DREDGE_VALUE);
		areaStatusMap.put(AREA_FORBID_KEY, AREA_FORBID_VALUE);
	}
	
	/** 区域属性 - 疏导区属性 */
	static {
		// These keys overlap numerically with the area keys, so a key's meaning depends on which
		// lookup is used. For example, 1 gives 严控 here but 疏导区 through getAreaStatusValue.
		forbidAreaStatusList.add(new Element(FORBID_AREA_FORBID_KEY, FORBID_AREA_FORBID_VALUE));
		forbidAreaStatusList.add(new Element(FORBID_AREA_CONTROL_KEY, FORBID_AREA_CONTROL_VALUE));

		forbidAreaStatusMap.put(FORBID_AREA_FORBID_KEY, FORBID_AREA_FORBID_VALUE);
		forbidAreaStatusMap.put(FORBID_AREA_CONTROL_KEY, FORBID_AREA_CONTROL_VALUE);
	}
	
	/** 申请摊位/疏导区主体 - 经营者类别 */
	static {
		// Operator-type keys start at 1, so getPeddleryStatusValue(0) returns null, not a label.
		peddleryStatusList.add(new Element(PEDDLERY_DBH_KEY, PEDDLERY_DBH_VALUE));
		peddleryStatusList.add(new Element(PEDDLERY_WBH_KEY, PEDDLERY_WBH_VALUE));
		peddleryStatusList.add(new Element(PEDDLERY_SCRS_KEY, PEDDLERY_SCRS_VALUE));
		peddleryStatusList.add(new Element(PEDDLERY_OTHER_KEY, PEDDLERY_OTHER_VALUE));

		peddleryStatusMap.put(PEDDLERY_DBH_KEY, PEDDLERY_DBH_VALUE);
		peddleryStatusMap.put(PEDDLERY_WBH_KEY, PEDDLERY_WBH_VALUE);
		peddleryStatusMap.put(PEDDLERY_SCRS_KEY, PEDDLERY_SCRS_VALUE);
		peddleryStatusMap.put(PEDDLERY_OTHER_KEY, PEDDLERY_OTHER_VALUE);
	}
	
	/**
	 * Returns the shared static list itself, not a copy, so anything a caller adds or removes
	 * changes what every later caller sees. The same holds for every list getter below.
	 */
	public static List<Element> getVendorStatusList() {
		return vendorStatusList;
	}

	/**
	 * Reads vendorStatusMap, the normal and deleted labels: getAdvStatusValue(-1) gives 删除,
	 * getAdvStatusValue(1) gives 正常, and any other key gives null.
	 */
	public static String getAdvStatusValue(int key) {
		return vendorStatusMap.get(key);
	}

	public static List<Element> getAdviceStatusList() {
		return adviceStatusList;
	}

	/**
	 * The int key is autoboxed to Integer for the HashMap lookup. For example, 2 gives 不同意 and 5
	 * gives null.
	 */
	public static String getAdviceStatusValue(int key) {
		return adviceStatusMap.get(key);
	}
	
	public static List<Element> getApplyStatusList() {
		return applyStatusList;
	}

	/**
	 * -1 gives 注销, and 0 gives 待审批.
	 */
	public static String getApplyStatusValue(int key) {
		return applyStatusMap.get(key);
	}
	
	public static List<Element> getAreaStatusList() {
		return areaStatusList;
	}

	/**
	 * 0 gives 普通区, 2 gives 严禁区, and any key outside 0 to 2 gives null.
	 */
	public static String getAreaStatusValue(int key) {
		return areaStatusMap.get(key);
	}
	
	public static List<Element> getForbidAreaStatusList() {
		return forbidAreaStatusList;
	}

	/**
	 * Only 0 and 1 are mapped, to 严禁 and 严控.
	 */
	public static String getForbidAreaStatusValue(int key) {
		return forbidAreaStatusMap.get(key);
	}
	
	public static List<Element> getPeddleryStatusList() {
		return peddleryStatusList;
	}

	/**
	 * 3 gives 伤残人士, and 4 gives 其他.
	 */
	public static String getPeddleryStatusValue(int key) {
		return peddleryStatusMap.get(key);
	}

	/** 文件路径 */
	public static final String DATA_BASE_URL = SysConfigUtil
			.readPoperties("vendordata.file.location");

	/** B1 xml存放地址 */
	public static final String DAPB_XML_URL = DATA_BASE_URL+ "SEND//10_B1_PORTAL//CONTROL//";
	/** B1 相关材料地址 */
	public static final String DAPB_UM_URL = DATA_BASE_URL+ "SEND//10_B1_PORTAL//FILES//";
	/** B4 xml存放地址 */
	public static final String DA_XML_URL = DATA_BASE_URL+ "SEND//10_B4_PORTAL//CONTROL//";
	/** B4 相关材料地址 */
	public static final String DA_UM_URL = DATA_BASE_URL+ "SEND//10_B4_PORTAL//FILES//";
	/** 摊位信息相关材料地址 */
	public static final String BT_INFO_URL = DATA_BASE_URL+ "SEND//10_twsy_table//FILES//";
	/** 接收申请xml存放地址 */
	public static final String BT_AP_URL = DATA_BASE_URL+ "RECV//04_RCJY_WSSQ//CONTROL//";


}
