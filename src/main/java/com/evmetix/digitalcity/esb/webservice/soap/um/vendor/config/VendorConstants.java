/*
 * A static holder for workflow and lookup data shared across the vendor module. It defines role
 * codes, workflow step identifiers, and several integer-keyed status families. Each status family
 * with labels is built twice in static initializers: once as an ordered List of Element for
 * enumerating the choices, and once as a HashMap for turning a key into its label. File-system
 * locations are formed by appending fixed relative folders to a base directory read from
 * configuration when the class is initialized. Callback URLs are also read from configuration at
 * that time. The class is abstract and has only static members, so it is used purely through its
 * static fields and methods.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing here is instance state, and static initializers run in textual order on first use of the
 * class, so every list and map is filled before any getter can return it.
 */
public abstract class VendorConstants {

    /**
     * Role codes are plain lowercase String identifiers, and the inline labels give their meaning.
     */
    public static final String VD_JDGZRY = "vd_jdgzry";      //街道工作人员
    public static final String VD_JDFWZXLD = "vd_jdfwzxld";  //街道服务中心领导
    public static final String VD_QGZRY = "vd_qgzry";        //区工作人员
    public static final String VD_QFWZXLD = "vd_qfwzxld";    //区服务中心领导
    public static final String VD_SJGLY = "vd_sjgly";        //市级管理员

    /** ------------------摊位 审批流程 标识  ------------------ **/
    public static final String BOOTH_TACHE_FIRST  = "shu_dao_qu_tan_wei_shen_qing";
    /**
     * The booth workflow has four step identifiers, numbered first to fourth by name only, and
     * nothing in this class enforces their order.
     */
    public static final String BOOTH_TACHE_SECOND = "tan_wei_shen_qing_jing_ban_ren_diao_cha";
    public static final String BOOTH_TACHE_THIRT  = "tan_wei_shen_qing_ling_dao_shen_pi";
    public static final String BOOTH_TACHE_FOURTH = "tan_wei_shen_qing_shou_quan";

    /** ------------------疏导区 审批流程 标识  ------------------ **/
    public static final String DREDGE_AREA_TACHE_FIRST  = "jie_dao_ti_jiao";
    /**
     * The dredge-area workflow has three step identifiers, one fewer than the booth workflow.
     */
    public static final String DREDGE_AREA_TACHE_SECOND = "qu_gong_zuo_ren_yuan_shen_he";
    public static final String DREDGE_AREA_TACHE_THIRT  = "qu_fu_wu_zhong_xin_yi_jian";

    /** ------------------摊主状态  ------------------ **/
    public static final int VENDOR_NORMAL_KEY  = 1;
    /**
     * Labels are private, so callers reach them only through the list and map accessors below.
     */
    private static final String  VENDOR_NORMAL_VALUE = "正常";

    public static final int VENDOR_DEL_KEY = -1;
    private static final String VENDOR_DEL_VALUE = "删除";

    /**
     * Filled in declaration order (1 then -1), so enumeration yields normal before deleted. The
     * getter returns this same mutable list, so a caller that changes it changes it for every
     * other caller.
     */
    private static final List<Element> vendorStatusList = new ArrayList<Element>();
    static {
        vendorStatusList.add(new Element(Integer.valueOf(VENDOR_NORMAL_KEY), VENDOR_NORMAL_VALUE));
        vendorStatusList.add(new Element(Integer.valueOf(VENDOR_DEL_KEY), VENDOR_DEL_VALUE));
    }

    /**
     * This mirrors the list above. Adding a status means adding it to both the list and the map,
     * or the two will disagree.
     */
    private static final Map<Integer, String> vendorStatusMap = new HashMap<Integer, String>();
    static {
        vendorStatusMap.put(Integer.valueOf(VENDOR_NORMAL_KEY), VENDOR_NORMAL_VALUE);
        vendorStatusMap.put(Integer.valueOf(VENDOR_DEL_KEY), VENDOR_DEL_VALUE);
    }

    public static List<Element> getVendorStatusList() {
        return vendorStatusList;
    }

    /**
     * Despite its name, this reads vendorStatusMap. The int is autoboxed to Integer for the
     * lookup. A key not present returns null; for example, getAdvStatusValue(0) yields null
     * because only 1 and -1 are stored.
     */
    public static String getAdvStatusValue(int key) {
        return vendorStatusMap.get(key);
    }

    /** ------------------意见反馈状态  ------------------ **/
    public static final int ADVICE_NONE_KEY  = 0;
    /**
     * The advice keys run 0, 1 and 2, and 0 carries a real label rather than meaning unset.
     */
    private static final String  ADVICE_NONE_VALUE = "无";

    public static final int ADVICE_AGREE_KEY = 1;
    private static final String ADVICE_AGREE_VALUE = "同意";

    public static final int ADVICE_DISAGREE_KEY = 2;
    private static final String ADVICE_DISAGREE_VALUE = "不同意";

    private static final List<Element> adviceStatusList = new ArrayList<Element>();
    static {
        adviceStatusList.add(new Element(Integer.valueOf(ADVICE_NONE_KEY), ADVICE_NONE_VALUE));
        adviceStatusList.add(new Element(Integer.valueOf(ADVICE_AGREE_KEY), ADVICE_AGREE_VALUE));
        adviceStatusList.add(new Element(Integer.valueOf(ADVICE_DISAGREE_KEY), ADVICE_DISAGREE_VALUE));
    }

    private static final Map<Integer, String> adviceStatusMap = new HashMap<Integer, String>();
    static {
        adviceStatusMap.put(Integer.valueOf(ADVICE_NONE_KEY), ADVICE_NONE_VALUE);
        adviceStatusMap.put(Integer.valueOf(ADVICE_AGREE_KEY), ADVICE_AGREE_VALUE);
        adviceStatusMap.put(Integer.valueOf(ADVICE_DISAGREE_KEY), ADVICE_DISAGREE_VALUE);
    }

    public static List<Element> getAdviceStatusList() {
        return adviceStatusList;
    }

    /**
     * For example, key 2 returns the disagree label, while key 3 or any other unlisted value
     * returns null.
     */
    public static String getAdviceStatusValue(int key) {
        return adviceStatusMap.get(key);
    }

    /** ------------------申请状态  ------------------ **/
    public static final int APPLY_NO_KEY = -1;
    /**
     * The apply statuses span -1 to 3. The value 3 marks a saved record that was not yet sent, so
     * it is not a step after the pass and fail results.
     */
    private static final String APPLY_NO_VALUE = "注销";

    public static final int APPLY_WAIT_KEY = 0;
    private static final String APPLY_WAIT_VALUE = "待审批";

    public static final int APPLY_PASS_KEY = 1;
    private static final String APPLY_PASS_VALUE = "审批通过";

    public static final int APPLY_NOTPASS_KEY = 2;
    private static final String APPLY_NOTPASS_VALUE = "审批不通过";

    public static final int SAVE_NOTAPPLY_KEY = 3;
    private static final String SAVE_NOTAPPLY_VALUE = "保存未发送";

    /**
     * The list order is -1, 0, 1, 2, 3, which matches ascending key order, because the entries
     * were added in that order.
     */
    private static final List<Element> applyStatusList = new ArrayList<Element>();
    static {
        applyStatusList.add(new Element(Integer.valueOf(APPLY_NO_KEY), APPLY_NO_VALUE));
        applyStatusList.add(new Element(Integer.valueOf(APPLY_WAIT_KEY), APPLY_WAIT_VALUE));
        applyStatusList.add(new Element(Integer.valueOf(APPLY_PASS_KEY), APPLY_PASS_VALUE));
        applyStatusList.add(new Element(Integer.valueOf(APPLY_NOTPASS_KEY), APPLY_NOTPASS_VALUE));
        applyStatusList.add(new Element(Integer.valueOf(SAVE_NOTAPPLY_KEY), SAVE_NOTAPPLY_VALUE));
    }

    private static final Map<Integer, String> applyStatusMap = new HashMap<Integer, String>();
    static {
        applyStatusMap.put(Integer.valueOf(APPLY_NO_KEY), APPLY_NO_VALUE);
        applyStatusMap.put(Integer.valueOf(APPLY_WAIT_KEY), APPLY_WAIT_VALUE);
        applyStatusMap.put(Integer.valueOf(APPLY_PASS_KEY), APPLY_PASS_VALUE);
        applyStatusMap.put(Integer.valueOf(APPLY_NOTPASS_KEY), APPLY_NOTPASS_VALUE);
        applyStatusMap.put(Integer.valueOf(SAVE_NOTAPPLY_KEY), SAVE_NOTAPPLY_VALUE);
    }

    public static List<Element> getApplyStatusList() {
        return applyStatusList;
    }

    /**
     * For example, key 1 maps to the approval-passed label, and a key such as 4 returns null.
     */
    public static String getApplyStatusValue(int key) {
        return applyStatusMap.get(key);
    }

    /** ------------------区域类别  ------------------ **/
    public static final int AREA_ORDINARY_KEY = 0;
    private static final String AREA_ORDINARY_VALUE = "普通区";

    public static final int AREA_DREDGE_KEY = 1;
    /**
     * Key 1 is the dredge area type, and its label text is also part of the DREDGE_AREA_REGION
     * constant at the end of this class.
     */
    private static final String AREA_DREDGE_VALUE = "疏导区";

    public static final int AREA_FORBID_KEY = 2;
    private static final String AREA_FORBID_VALUE = "严禁区";

    private static final List<Element> areaStatusList = new ArrayList<Element>();
    static {
        areaStatusList.add(new Element(Integer.valueOf(AREA_ORDINARY_KEY), AREA_ORDINARY_VALUE));
        areaStatusList.add(new Element(Integer.valueOf(AREA_DREDGE_KEY), AREA_DREDGE_VALUE));
        areaStatusList.add(new Element(Integer.valueOf(AREA_FORBID_KEY), AREA_FORBID_VALUE));
    }

    private static final Map<Integer, String> areaStatusMap = new HashMap<Integer, String>();
    static {
        areaStatusMap.put(Integer.valueOf(AREA_ORDINARY_KEY), AREA_ORDINARY_VALUE);
        areaStatusMap.put(Integer.valueOf(AREA_DREDGE_KEY), AREA_DREDGE_VALUE);
        areaStatusMap.put(Integer.valueOf(AREA_FORBID_KEY), AREA_FORBID_VALUE);
    }

    public static List<Element> getAreaStatusList() {
        return areaStatusList;
    }

    /**
     * The area keys are 0 to 2, so any other int yields null.
     */
    public static String getAreaStatusValue(int key) {
        return areaStatusMap.get(key);
    }

    /** ------------------禁区类型  ------------------ **/
    public static final int FORBID_AREA_FORBID_KEY = 0;
    /**
     * These forbidden-area sub-types reuse 0 and 1, which are also used as area keys above. The
     * integer alone does not tell which family a value belongs to.
     */
    private static final String FORBID_AREA_FORBID_VALUE = "严禁";

    public static final int FORBID_AREA_CONTROL_KEY = 1;
    private static final String FORBID_AREA_CONTROL_VALUE = "严控";

    private static final List<Element> forbidAreaStatusList = new ArrayList<Element>();
    static {
        forbidAreaStatusList.add(new Element(Integer.valueOf(FORBID_AREA_FORBID_KEY), FORBID_AREA_FORBID_VALUE));
        forbidAreaStatusList.add(new Element(Integer.valueOf(FORBID_AREA_CONTROL_KEY), FORBID_AREA_CONTROL_VALUE));
    }

    private static final Map<Integer, String> forbidAreaStatusMap = new HashMap<Integer, String>();
    static {
        forbidAreaStatusMap.put(Integer.valueOf(FORBID_AREA_FORBID_KEY), FORBID_AREA_FORBID_VALUE);
        forbidAreaStatusMap.put(Integer.valueOf(FORBID_AREA_CONTROL_KEY), FORBID_AREA_CONTROL_VALUE);
    }

    public static List<Element> getForbidAreaStatusList() {
        return forbidAreaStatusList;
    }

    /**
     * Only 0 and 1 resolve to a label, and every other key returns null.
     */
    public static String getForbidAreaStatusValue(int key) {
        return forbidAreaStatusMap.get(key);
    }

    /** ------------------摊贩类别  ------------------ **/
    public static final int PEDDLERY_DBH_KEY = 1;
    /**
     * The peddler categories start at 1, so 0 has no label, unlike the advice and area families.
     */
    private static final String PEDDLERY_DBH_VALUE = "低保户";

    public static final int PEDDLERY_WBH_KEY = 2;
    private static final String PEDDLERY_WBH_VALUE = "五保户";

    public static final int PEDDLERY_SCRS_KEY = 3;
    private static final String PEDDLERY_SCRS_VALUE = "伤残人士";

    public static final int PEDDLERY_OTHER_KEY = 4;
    private static final String PEDDLERY_OTHER_VALUE = "其他";

    private static final List<Element> peddleryStatusList = new ArrayList<Element>();
    static {
        peddleryStatusList.add(new Element(Integer.valueOf(PEDDLERY_DBH_KEY), PEDDLERY_DBH_VALUE));
        peddleryStatusList.add(new Element(Integer.valueOf(PEDDLERY_WBH_KEY), PEDDLERY_WBH_VALUE));
        peddleryStatusList.add(new Element(Integer.valueOf(PEDDLERY_SCRS_KEY), PEDDLERY_SCRS_VALUE));
        peddleryStatusList.add(new Element(Integer.valueOf(PEDDLERY_OTHER_KEY), PEDDLERY_OTHER_VALUE));
    }

    private static final Map<Integer, String> peddleryStatusMap = new HashMap<Integer, String>();
    static {
        peddleryStatusMap.put(Integer.valueOf(PEDDLERY_DBH_KEY), PEDDLERY_DBH_VALUE);
        peddleryStatusMap.put(Integer.valueOf(PEDDLERY_WBH_KEY), PEDDLERY_WBH_VALUE);
        peddleryStatusMap.put(Integer.valueOf(PEDDLERY_SCRS_KEY), PEDDLERY_SCRS_VALUE);
        peddleryStatusMap.put(Integer.valueOf(PEDDLERY_OTHER_KEY), PEDDLERY_OTHER_VALUE);
    }

    public static List<Element> getPeddleryStatusList() {
        return peddleryStatusList;
    }

    /**
     * Keys 1 to 4 resolve to a label, and 0 or 5 returns null.
     */
    public static String getPeddleryStatusValue(int key) {
        return peddleryStatusMap.get(key);
    }

    /**
     * These type codes have no list, map or labels in this class, so no label lookup exists for
     * them.
     */
    public static final int TC_TYPE_START_KEY = 1;                                  //启动类型
    public static final int TC_TYPE_STOP_KEY = 2;                                   //暂停类型
    public static final int TC_TYPE_FILING_KEY = 3;                                 //备案类型
    public static final int TC_TYPE_SYS_KEY = 4;                                    //系统类型
    public static final int TC_TYPE_EXECUTE_KEY = 5;                                //执行类型

    /**
     * Marker strings for the two kinds of record, dredge area and booth.
     */
    public static final String Dredge_MAKID = "vd_dredge";                          //疏导区标识
    public static final String Booth_MAKID = "vd_booth";                            //摊位标识

    /** ------------------维护摊贩数据  ------------------ **/
    public static final String DATA_BASE_URL = SysConfigUtil.readPoperties("vendordata.file.location");
    /**
     * Each path is formed by direct string concatenation with no separator, so the configured base
     * must end with a path separator. For example, a base of /data/ gives
     * /data/SEND/10_B1_PORTAL/CONTROL/. A null base would become the literal text null at the
     * start of the path. The value depends on DATA_BASE_URL being declared, and therefore
     * initialized, above it.
     */
    public static final String DAPB_XML_URL = DATA_BASE_URL + "SEND/10_B1_PORTAL/CONTROL/";       //主数据平台_XML
    public static final String DAPB_UM_URL = DATA_BASE_URL + "SEND/10_B1_PORTAL/FILES/";          //主数据平台_UM

    /**
     * These follow the same pattern as the pair above, but under the GIS branch. The CONTROL
     * folder holds the XML side and the FILES folder holds the data side.
     */
    public static final String DAPB_GIS_XML_URL = DATA_BASE_URL + "SEND/10_B1_GIS/CONTROL/";     //主数据平台GIS_XML
    public static final String DAPB_GIS_UM_URL = DATA_BASE_URL + "SEND/10_B1_GIS/FILES/";        //主数据平台GIS_UM

    /** ------------------街道上报  ------------------ **/
    public static final String DA_XML_URL = DATA_BASE_URL + "SEND/10_B4_PORTAL/CONTROL/";       //市级上报_XML
    /**
     * This matches the 10_B1 layout but uses the 10_B4 branch, with CONTROL for the XML side and
     * FILES for the data side.
     */
    public static final String DA_UM_URL = DATA_BASE_URL + "SEND/10_B4_PORTAL/FILES/";          //市级上报_UM

    /**
     * The GIS counterpart of the 10_B4 pair, under 10_B4_GIS.
     */
    public static final String DA_GIS_XML_URL = DATA_BASE_URL + "SEND/10_B4_GIS/CONTROL/";     //市级上报GIS_XML
    public static final String DA_GIS_UM_URL = DATA_BASE_URL + "SEND/10_B4_GIS/FILES/";        //市级上报GIS_UM

    /** ------------------摊位申请  ------------------ **/
    public static final String BT_INFO_URL = DATA_BASE_URL + "SEND/10_twsy_table/FILES/";      //摊位信息_FILES
    /**
     * Unlike the SEND paths above, the booth application paths sit under RECV. The CONTROL and
     * BACKUP folders share the same 04_RCJY_WSSQ parent.
     */
    public static final String BT_AP_URL = DATA_BASE_URL + "RECV/04_RCJY_WSSQ/CONTROL/";        //摊位申请_XML
    public static final String BU_AP_URL = DATA_BASE_URL + "RECV/04_RCJY_WSSQ/BACKUP/";         //摊位申请_BACKUP

    /** ------------------区域叫停 ------------------ **/
    public static final String STOP_PUBLIC_URL =  SysConfigUtil.readPoperties("vendor.stop.public.url");

    /** ------------------申请摊位审批结果回调URL ------------------ **/
    public static final String APPLY_BOOTH_RESULT_URL =  SysConfigUtil.readPoperties("vendor.apply.booth.result.url");

    /** ------------------反馈处室回复 ------------------ **/
    public static final String PUBLIC_ADVICE_REPLY_URL =  SysConfigUtil.readPoperties("vendor.public.advice.reply.url");

    /**
     * A fixed region label string, not derived from configuration.
     */
    public static final String DREDGE_AREA_REGION = "流动商贩疏导区";
}
