/*
 * Keeps six fixed code tables, each pairing public integer keys with private display labels, plus
 * plain string identifiers and shared exchange-folder paths. Each table is built twice when the
 * class loads: once as an ordered List of Element for filling choice lists, and once as a HashMap
 * for turning a stored key back into its label. The getters only read these static structures
 * after loading, and the path constants are built from File.separator, so their text depends on
 * the platform.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.backup;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and holds only static members, so it is never instantiated; callers use the
 * class name directly.
 */
public abstract class File_separator_VendorConstants {

    /**
     * Plain string identifiers with no lookup table; they are compared or passed as they stand.
     */
    public static final String VD_JDGZRY = "vd_jdgzry";
    public static final String VD_JDFWZXLD = "vd_jdfwzxld";
    public static final String VD_QGZRY = "vd_qgzry";
    public static final String VD_QFWZXLD = "vd_qfwzxld";

    /**
     * The four BOOTH_TACHE names and the three DREDGE_AREA_TACHE names below form two separate
     * ordered sequences, numbered by the suffix of each constant name.
     */
    public static final String BOOTH_TACHE_FIRST = "shu_dao_qu_tan_wei_shen_qing";
    public static final String BOOTH_TACHE_SECOND = "tan_wei_shen_qing_jing_ban_ren_diao_cha";
    public static final String BOOTH_TACHE_THIRT = "tan_wei_shen_qing_ling_dao_shen_pi";
    public static final String BOOTH_TACHE_FOURTH = "tan_wei_shen_qing_shou_quan";

    public static final String DREDGE_AREA_TACHE_FIRST = "jie_dao_ti_jiao";
    public static final String DREDGE_AREA_TACHE_SECOND = "qu_gong_zuo_ren_yuan_shen_he";
    public static final String DREDGE_AREA_TACHE_THIRT = "qu_fu_wu_zhong_xin_yi_jian";

    /**
     * Key 1 is reused by several tables below, and -1 by APPLY_NO_KEY as well; each table has its
     * own map, so equal keys never collide.
     */
    public static final int VENDOR_NORMAL_KEY = 1;
    private static final String VENDOR_NORMAL_VALUE = "正常";

    public static final int VENDOR_DEL_KEY = -1;
    private static final String VENDOR_DEL_VALUE = "删除";

    /**
     * Filled in the static block right after it; this field's initializer must come first in the
     * text, because static initializers run top to bottom and add() would otherwise hit a null
     * list.
     */
    private static final List<Element> vendorStatusList = new ArrayList<Element>();

    static {
        vendorStatusList.add(new Element(VENDOR_NORMAL_KEY, VENDOR_NORMAL_VALUE));
        vendorStatusList.add(new Element(VENDOR_DEL_KEY, VENDOR_DEL_VALUE));
    }

    /**
     * Has no initializer; the following static block assigns it exactly once, as required for a
     * static final field.
     */
    private static final Map<Integer, String> vendorStatusMap;

    static {
        vendorStatusMap = new HashMap<Integer, String>();
        vendorStatusMap.put(VENDOR_NORMAL_KEY, VENDOR_NORMAL_VALUE);
        vendorStatusMap.put(VENDOR_DEL_KEY, VENDOR_DEL_VALUE);
    }

    /**
     * Returns the shared static list itself, not a copy, in insertion order: key 1 first, then -1.
     */
    public static List<Element> getVendorStatusList() {
        return vendorStatusList;
    }


    /**
     * Looks up vendorStatusMap, despite the Adv in its name. The int is boxed to Integer for
     * HashMap.get, so an unknown key such as 0 returns null rather than throwing.
     */
    public static String getAdvStatusValue(int key) {
        return vendorStatusMap.get(key);
    }

    /**
     * Advice keys run 0, 1, 2, so 0 is a real entry here and maps to its own label.
     */
    public static final int ADVICE_NONE_KEY = 0;
    private static final String ADVICE_NONE_VALUE = "无";

    public static final int ADVICE_AGREE_KEY = 1;
    private static final String ADVICE_AGREE_VALUE = "同意";

    public static final int ADVICE_DISAGREE_KEY = 2;
    private static final String ADVICE_DISAGREE_VALUE = "不同意";

    /**
     * Listed in key order 0, 1, 2, which is the order callers receive from getAdviceStatusList.
     */
    private static final List<Element> adviceStatusList = new ArrayList<Element>();

    static {
        adviceStatusList.add(new Element(ADVICE_NONE_KEY, ADVICE_NONE_VALUE));
        adviceStatusList.add(new Element(ADVICE_AGREE_KEY, ADVICE_AGREE_VALUE));
        adviceStatusList.add(new Element(ADVICE_DISAGREE_KEY, ADVICE_DISAGREE_VALUE));
    }

    private static final Map<Integer, String> adviceStatusMap;

    static {
        adviceStatusMap = new HashMap<Integer, String>();
        adviceStatusMap.put(ADVICE_NONE_KEY, ADVICE_NONE_VALUE);
        adviceStatusMap.put(ADVICE_AGREE_KEY, ADVICE_AGREE_VALUE);
        adviceStatusMap.put(ADVICE_DISAGREE_KEY, ADVICE_DISAGREE_VALUE);
    }

    public static List<Element> getAdviceStatusList() {
        return adviceStatusList;
    }


    /**
     * Returns null for any key outside 0 to 2.
     */
    public static String getAdviceStatusValue(int key) {
        return adviceStatusMap.get(key);
    }

    /**
     * Apply keys span -1 to 3. The list keeps that order, so -1 comes first and key 3 comes last.
     */
    public static final int APPLY_NO_KEY = -1;
    private static final String APPLY_NO_VALUE = "注销";

    public static final int APPLY_WAIT_KEY = 0;
    private static final String APPLY_WAIT_VALUE = "待审批";

    public static final int APPLY_PASS_KEY = 1;
    private static final String APPLY_PASS_VALUE = "审批通过";

    public static final int APPLY_NOTPASS_KEY = 2;
    private static final String APPLY_NOTPASS_VALUE = "审批不通过";

    public static final int SAVE_NOTAPPLY_KEY = 3;
    private static final String SAVE_NOTAPPLY_VALUE = "保存未发送";

    private static final List<Element> applyStatusList = new ArrayList<Element>();

    static {
        applyStatusList.add(new Element(APPLY_NO_KEY, APPLY_NO_VALUE));
        applyStatusList.add(new Element(APPLY_WAIT_KEY, APPLY_WAIT_VALUE));
        applyStatusList.add(new Element(APPLY_PASS_KEY, APPLY_PASS_VALUE));
        applyStatusList.add(new Element(APPLY_NOTPASS_KEY, APPLY_NOTPASS_VALUE));
        applyStatusList.add(new Element(SAVE_NOTAPPLY_KEY, SAVE_NOTAPPLY_VALUE));
    }

    private static final Map<Integer, String> applyStatusMap;

    static {
        applyStatusMap = new HashMap<Integer, String>();
        applyStatusMap.put(APPLY_NO_KEY, APPLY_NO_VALUE);
        applyStatusMap.put(APPLY_WAIT_KEY, APPLY_WAIT_VALUE);
        applyStatusMap.put(APPLY_PASS_KEY, APPLY_PASS_VALUE);
        applyStatusMap.put(APPLY_NOTPASS_KEY, APPLY_NOTPASS_VALUE);
        applyStatusMap.put(SAVE_NOTAPPLY_KEY, SAVE_NOTAPPLY_VALUE);
    }

    public static List<Element> getApplyStatusList() {
        return applyStatusList;
    }


    /**
     * For example, key 3 returns the SAVE_NOTAPPLY label, while key 4 returns null because it was
     * never put into applyStatusMap.
     */
    public static String getApplyStatusValue(int key) {
        return applyStatusMap.get(key);
    }

    /**
     * Area keys 0 to 2 form a table separate from the FORBID_AREA keys below, even though both use
     * 0 and key 2 here is an area kind.
     */
    public static final int AREA_ORDINARY_KEY = 0;
    private static final String AREA_ORDINARY_VALUE = "普通区";

    public static final int AREA_DREDGE_KEY = 1;
    private static final String AREA_DREDGE_VALUE = "疏导区";

    public static final int AREA_FORBID_KEY = 2;
    private static final String AREA_FORBID_VALUE = "严禁区";

    private static final List<Element> areaStatusList = new ArrayList<Element>();

    static {
        areaStatusList.add(new Element(AREA_ORDINARY_KEY,AREA_ORDINARY_VALUE));
        areaStatusList.add(new Element(AREA_DREDGE_KEY,AREA_DREDGE_VALUE));
        areaStatusList.add(new Element(AREA_FORBID_KEY,AREA_FORBID_VALUE));
    }

    private static final Map<Integer, String> areaStatusMap;

    static {
        areaStatusMap = new HashMap<Integer, String>();
        areaStatusMap.put(AREA_ORDINARY_KEY,AREA_ORDINARY_VALUE);
        areaStatusMap.put(AREA_DREDGE_KEY,AREA_DREDGE_VALUE);
        areaStatusMap.put(AREA_FORBID_KEY,AREA_FORBID_VALUE);
    }

    public static List<Element> getAreaStatusList() {
        return areaStatusList;
    }


    /**
     * Unknown keys give null, so callers that print the result must handle that case.
     */
    public static String getAreaStatusValue(int key) {
        return areaStatusMap.get(key);
    }

    /**
     * A two-entry table with keys 0 and 1 only; it repeats the list-then-map pattern of the tables
     * above.
     */
    public static final int FORBID_AREA_FORBID_KEY = 0;
    private static final String FORBID_AREA_FORBID_VALUE = "严禁";

    public static final int FORBID_AREA_CONTROL_KEY = 1;
    private static final String FORBID_AREA_CONTROL_VALUE = "严控";

    private static final List<Element> forbidAreaStatusList = new ArrayList<Element>();

    static {
        forbidAreaStatusList.add(new Element(FORBID_AREA_FORBID_KEY, FORBID_AREA_FORBID_VALUE));
        forbidAreaStatusList.add(new Element(FORBID_AREA_CONTROL_KEY, FORBID_AREA_CONTROL_VALUE));
    }

    private static final Map<Integer, String> forbidAreaStatusMap;

    static {
        forbidAreaStatusMap = new HashMap<Integer, String>();
        forbidAreaStatusMap.put(FORBID_AREA_FORBID_KEY, FORBID_AREA_FORBID_VALUE);
        forbidAreaStatusMap.put(FORBID_AREA_CONTROL_KEY, FORBID_AREA_CONTROL_VALUE);
    }

    public static List<Element> getForbidAreaStatusList() {
        return forbidAreaStatusList;
    }


    /**
     * Returns null for any key other than 0 or 1.
     */
    public static String getForbidAreaStatusValue(int key) {
        return forbidAreaStatusMap.get(key);
    }

    /**
     * Peddlery keys start at 1, so key 0 has no label and its lookup returns null.
     */
    public static final int PEDDLERY_DBH_KEY = 1;
    private static final String PEDDLERY_DBH_VALUE = "低保户";

    public static final int PEDDLERY_WBH_KEY = 2;
    private static final String PEDDLERY_WBH_VALUE = "五保户";

    public static final int PEDDLERY_SCRS_KEY = 3;
    private static final String PEDDLERY_SCRS_VALUE = "伤残人士";

    public static final int PEDDLERY_OTHER_KEY = 4;
    private static final String PEDDLERY_OTHER_VALUE = "其他";

    private static final List<Element> peddleryStatusList = new ArrayList<Element>();

    static {
        peddleryStatusList.add(new Element(PEDDLERY_DBH_KEY, PEDDLERY_DBH_VALUE));
        peddleryStatusList.add(new Element(PEDDLERY_WBH_KEY, PEDDLERY_WBH_VALUE));
        peddleryStatusList.add(new Element(PEDDLERY_SCRS_KEY, PEDDLERY_SCRS_VALUE));
        peddleryStatusList.add(new Element(PEDDLERY_OTHER_KEY, PEDDLERY_OTHER_VALUE));
    }

    private static final Map<Integer, String> peddleryStatusMap;

    static {
        peddleryStatusMap = new HashMap<Integer, String>();
        peddleryStatusMap.put(PEDDLERY_DBH_KEY, PEDDLERY_DBH_VALUE);
        peddleryStatusMap.put(PEDDLERY_WBH_KEY, PEDDLERY_WBH_VALUE);
        peddleryStatusMap.put(PEDDLERY_SCRS_KEY, PEDDLERY_SCRS_VALUE);
        peddleryStatusMap.put(PEDDLERY_OTHER_KEY, PEDDLERY_OTHER_VALUE);
    }

    public static List<Element> getPeddleryStatusList() {
        return peddleryStatusList;
    }


    /**
     * For example, 3 gives the SCRS label and 5 gives null.
     */
    public static String getPeddleryStatusValue(int key) {
        return peddleryStatusMap.get(key);
    }

    /**
     * TC_TYPE keys 1 to 5 have no labels, list or map; they are bare integer codes.
     */
    public static final int TC_TYPE_START_KEY = 1;

    public static final int TC_TYPE_STOP_KEY = 2;

    public static final int TC_TYPE_FILING_KEY = 3;

    public static final int TC_TYPE_SYS_KEY = 4;

    public static final int TC_TYPE_EXECUTE_KEY = 5;

    /**
     * Two identifier strings with no lookup table, one for dredge and one for booth.
     */
    public static final String Dredge_MAKID = "vd_dredge";

    public static final String Booth_MAKID = "vd_booth";

    /**
     * Three string fragments with no map or list; nothing in this class joins them.
     */
    public static final String ADV_ACCEPT_CODE_HEAD = "数字城管";

    public static final String ADV_ACCEPT_CODE_BODY = "字第";

    public static final String ADV_ACCEPT_CODE_FOOT = "号";


    /**
     * Two separators, then a host, then the share name, then a trailing separator. On Windows
     * File.separator is a backslash, so the value has the form \\host\xchgdata\, a network share
     * path; on Unix it becomes //host/xchgdata/.
     */
    public static final String DATA_BASE_URL = File.separator + File.separator + "192.168.15.251" + File.separator + "xchgdata" + File.separator;

    /**
     * Each path extends DATA_BASE_URL with a direction folder, a channel folder and a CONTROL or
     * FILES folder. Each ends in a separator, so a file name can be appended directly, giving for
     * example ...SEND\10_B1_PORTAL\CONTROL\name on Windows.
     */
    public static final String DAPB_XML_URL = DATA_BASE_URL + "SEND" + File.separator + "10_B1_PORTAL" + File.separator + "CONTROL" + File.separator;
    public static final String DAPB_UM_URL = DATA_BASE_URL + "SEND" + File.separator + "10_B1_PORTAL" + File.separator + "FILES" + File.separator;

    /**
     * Same layout as the pair above, but for the 10_B4_PORTAL channel.
     */
    public static final String DA_XML_URL = DATA_BASE_URL + "SEND" + File.separator + "10_B4_PORTAL" + File.separator + "CONTROL" + File.separator;
    public static final String DA_UM_URL = DATA_BASE_URL + "SEND" + File.separator + "10_B4_PORTAL" + File.separator + "FILES" + File.separator;


    /**
     * Under SEND with a FILES folder, like the portal paths.
     */
    public static final String BT_INFO_URL = DATA_BASE_URL + "SEND" + File.separator + "10_twsy_table" + File.separator + "FILES" + File.separator;
    /**
     * Unlike the paths above, this one sits under RECV rather than SEND, and it ends in a CONTROL
     * folder.
     */
    public static final String BT_AP_URL = DATA_BASE_URL + "RECV" + File.separator + "04_RCJY_WSSQ" + File.separator + "CONTROL" + File.separator;


}
