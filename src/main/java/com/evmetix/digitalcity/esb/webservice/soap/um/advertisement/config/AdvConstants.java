package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.config;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告管理系统使用到的常量 List<Element>集合 和 Map<Integer, String> 为固定值 传入Key 得到的 value
 */

public abstract class AdvConstants {

	/**
	 * 广发楼顶(SYS_DICTIONARY) Key
	 */
	public static final String PB_FLOOR = "PB_FLOOR";

	/**
	 * 广发路灯(SYS_DICTIONARY) Key
	 */
	public static final String PB_LIGHT = "PB_LIGHT";

	/**
	 * 广发路牌(SYS_DICTIONARY) Key
	 */
	public static final String PB_SETWAY = "PB_SETWAY";

	/**
	 * 广发车身(SYS_DICTIONARY) Key
	 */
	public static final String PB_SUBWAY = "PB_SUBWAY";

	/**
	 * 广发文字(SYS_DICTIONARY) Key
	 */
	public static final String PB_WORD = "PB_WORD";

	/**
	 * 广告楼顶(SYS_DICTIONARY) Key
	 */
	public static final String GG_FLOOR = "GG_FLOOR";

	/**
	 * 广告路灯(SYS_DICTIONARY) Key
	 */
	public static final String GG_LIGHT = "GG_LIGHT";

	/**
	 * 广告路牌(SYS_DICTIONARY) Key
	 */
	public static final String GG_SETWAY = "GG_SETWAY";

	/**
	 * 广告车身(SYS_DICTIONARY) Key
	 */
	public static final String GG_SUBWAY = "GG_SUBWAY";

	/**
	 * 广告文字(SYS_DICTIONARY) Key
	 */
	public static final String GG_WORD = "GG_WORD";

	/**
	 * 广发路顺(disname) Key
	 */
	public static final String PBXB_MAKID = "adv_pbxb";

	/**
	 * 广发楼幅(disname) Key
	 */
	public static final String PBXF_MAKID = "adv_pbxf";

	/**
	 * 广发楼幅(disname) Key
	 */
	public static final String PBBB_MAKID = "adv_pbbb";

	/**
	 * 外广广告号(disname) Key
	 */
	public static final String HWGG_MAKID = "adv_hwgg";

	/**
	 * 楼宇广告号(disname) Key
	 */
	public static final String LSGG_MAKID = "adv_lsgg";

	/**
	 * 广告受理号码头 static final
	 */
	public static final String ADV_ACCEPT_CODE_HEAD = "郴城广";

	/**
	 * 广告受理号码体 static final
	 */
	public static final String ADV_ACCEPT_CODE_BODY = "字第";

	/**
	 * 广告受理号码尾 static final
	 */
	public static final String ADV_ACCEPT_CODE_FOOT = "号";

	/**
	 * 区县（dics） Key 区县List
	 */
	public static final String districts = "ADV_DIS_LIST";

	/**
	 * 受理号码默认年份（disvalue） Key 默认年份List
	 */
	public static final String acceptCodeYear = "ADV_ACCEPT_CODE_YEAR";

	/**
	 * 办证流程— 广告牌匾 Key 流程环节 List
	 */
	public static final String xbTaches = "ADV_TACHES_XB";

	/**
	 * 办证流程— 广告楼幅 Key 流程环节 List
	 */
	public static final String bbTaches = "ADV_TACHES_BB";

	/**
	 * 办证流程—广告路顺 Key 流程环节List
	 */
	public static final String xfTaches = "ADV_TACHES_XF";

	/**
	 * 办证流程— 外广广告号 Key 流程环节 List
	 */
	public static final String hwTaches = "ADV_TACHES_HW";

	/**
	 * 办证流程— 楼宇广告号 Key 流程环节 List
	 */
	public static final String lsTaches = "ADV_TACHES_ls";

	/**
	 * 办证常量值— 广告牌匾号 Key 流程环节 List
	 */
	public static final String xbAllTaches = "ADV_TACHES_XB_ALL";

	/**
	 * 办证流程— 广告楼幅 Key 流程环节 List
	 */
	public static final String bbAllTaches = "ADV_TACHES_BB_ALL";

	/**
	 * 办证流程—广告路顺 Key 流程环节List
	 */
	public static final String xfAllTaches = "ADV_TACHES_XF_ALL";

	/**
	 * 办证流程— 外广广告号 Key 流程环节 List
	 */
	public static final String hwAllTaches = "ADV_TACHES_HW_ALL";

	/**
	 * 办证流程— 楼宇广告号 Key 流程环节 List
	 */
	public static final String lsAllTaches = "ADV_TACHES_LS_ALL";

	/**
	 * 办证流程— 广告牌匾号 Key 流程环节 List
	 */
	public static final String xbReceiveRole = "ADV_RECEIVE_ROLE_XB";

	/**
	 * 办证流程— 广告楼幅 Key 流程环节 List
	 */
	public static final String bbReceiveRole = "ADV_RECEIVE_ROLE_BB";

	/**
	 * 办证流程—广告路顺 Key 流程环节List
	 */
	public static final String xfReceiveRole = "ADV_RECEIVE_ROLE_XF";

	/**
	 * 办证流程— 外广广告号 Key 流程环节 List
	 */
	public static final String hwReceiveRole = "ADV_RECEIVE_ROLE_HW";

	/**
	 * 办证流程— 楼宇广告号 Key 流程环节 List
	 */
	public static final String lsReceiveRole = "ADV_RECEIVE_ROLE_LS";

	/**
	 * 广告状态 正常 Key
	 */
	public static final int ADV_NORMAL_KEY = 1;

	/**
	 * 广告状态 正常 value
	 */
	private static final String ADV_NORMAL_VALUE = "正常";

	/**
	 * 广告状态 删除 Key
	 */
	public static final int ADV_DEL_KEY = -1;

	/**
	 * 广告状态 删除 Value
	 */
	private static final String ADV_DEL_VALUE = "删除";

	/**
	 * 广告状态 列表 List<Element> 存放常量值广告状态的Key和Value
	 */
	private static final List<Element> advStatusList = new ArrayList<Element>();

	/**
	 * 广告状态map集合 Map<Integer key, String value><br>
	 * 根据传入的状态Key 得到该状态的值 例:根据传入 1 得到 正常
	 */
	private static final Map<Integer, String> advStatusMap;

	/**
	 * 广告状态 List<Element> 返回广告状态 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getADVStatusList() {
		return advStatusList;
	}

	/**
	 * 广告状态 传入存放常量值状态的Key，返回存储在集合中的常量值状态的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getAdvStatusValue(int key) {
		return advStatusMap.get(key);
	}

	/**
	 * 返回广告受理号码头
	 * 
	 * @return String
	 */
	public static String getAdvCodeHead() {
		return ADV_ACCEPT_CODE_HEAD;
	}

	/**
	 * 广告标签 Key
	 */
	public static final int ADV_PB_KEY = 1;

	/**
	 * 广告标签 value
	 */
	private static final String ADV_PB_VALUE = "牌匾";

	/**
	 * 广告标签 Key
	 */
	public static final int ADV_GG_KEY = 2;

	/**
	 * 广告标签 value
	 */
	private static final String ADV_GG_VALUE = "广告";

	/**
	 * 广告标签 列表 List<Element> 存放常量值广告标签的key和value
	 */
	private static final List<Element> advTypeList;

	/**
	 * 广告标签map集合 Map<Integer key, String value><br>
	 * 根据传入的标签类型Key 得到该标签的值 例:根据传入 1 得到 牌匾
	 */
	private static final Map<Integer, String> advTypeMap;

	/**
	 * 广告标签 List<Element> 返回广告标签 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getADVTypeList() {
		return advTypeList;
	}

	/**
	 * 广告标签 传入存放常量值标签的Key，返回存储在集合中的常量值标签的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getAdvTypeValue(int key) {
		return advTypeMap.get(key);
	}

	/**
	 * 广告用途 Key值
	 */
	public static final int ADV_USE_HW_KEY = 1;

	/**
	 * 广告用途 Value值
	 */
	private static final String ADV_USE_HW_VALUE = "户外招牌";

	/**
	 * 广告用途 Key值
	 */
	public static final int ADV_USE_LY_KEY = 2;

	/**
	 * 广告用途 Value值
	 */
	private static final String ADV_USE_LY_VALUE = "楼宇标识";

	/**
	 * 广告用途 KEY值
	 */
	public static final int ADV_USE_SY_KEY = 3;

	/**
	 * 广告用途 Value值
	 */
	private static final String ADV_USE_SY_VALUE = "商业广告";

	/**
	 * 广告用途 KEY值
	 */
	public static final int ADV_USE_GY_KEY = 4;

	/**
	 * 广告用途 Value值
	 */
	private static final String ADV_USE_GY_VALUE = "公益广告";

	/**
	 * 广告用途（牌匾） 列表 List<Element> 存放常量值广告用途（牌匾）的Key--Value键值对
	 */
	private static final List<Element> pbUseList;

	/**
	 * 广告用途（牌匾）Map集合Map<Integer key, String value><br>
	 * 根据传入的广告用途 Key 得到所对应的 value的值
	 */
	private static final Map<Integer, String> pbUseMap;

	/**
	 * 广告用途（牌匾）List<Element> 返回广告用途List集合 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getPBUseList() {
		return pbUseList;
	}

	/**
	 * 广告用途（牌匾）String 传入广告用途的Key，返回存储在集合中的常量值的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getPBUseValue(int key) {
		return pbUseMap.get(key);
	}

	/**
	 * 广告用途（广告） 列表 List<Element> 存放常量值广告用途（广告）的Key--Value键值对
	 */
	private static final List<Element> ggUseList;

	/**
	 * 广告用途（广告）Map集合Map<Integer key, String value><br>
	 * 根据传入的广告用途 Key 得到所对应的 value的值
	 */
	private static final Map<Integer, String> ggUseMap;

	/**
	 * 广告用途（广告）List<Element> 返回广告用途List集合 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getGGUseList() {
		return ggUseList;
	}

	/**
	 * 广告用途（广告）String 传入广告用途的Key，返回存储在集合中的常量值的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getGGUseValue(int key) {
		return ggUseMap.get(key);
	}

	/**
	 * 广告用途（全部）Map集合Map<Integer key, String value>
	 */
	private static final Map<Integer, String> UseMap;

	/**
	 * 广告用途（全部）String 传入广告用途的Key，返回存储在集合中的常量值的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getUseValue(int key) {
		return UseMap.get(key);
	}

	/**
	 * 广告尺寸
	 */
	public static final int ADV_SIZE_X_KEY = 1;

	/**
	 * 广告尺寸
	 */
	private static final String ADV_SIZE_X_VALUE = "小型";

	/**
	 * 广告尺寸
	 */
	public static final int ADV_SIZE_Z_KEY = 2;

	/**
	 * 广告尺寸
	 */
	private static final String ADV_SIZE_Z_VALUE = "中型";

	/**
	 * 广告尺寸
	 */
	public static final int ADV_SIZE_D_KEY = 3;

	/**
	 * 广告尺寸
	 */
	private static final String ADV_SIZE_D_VALUE = "大型";

	/**
	 * 广告尺寸 列表 List<Element> 存放常量值广告尺寸的key和value
	 */
	private static final List<Element> advSizeList;

	/**
	 * 广告尺寸map集合 Map<Integer key, String value><br>
	 * 根据传入的尺寸类型Key 得到该尺寸的值
	 */
	private static final Map<Integer, String> advSizeMap;

	/**
	 * 广告尺寸 List<Element> 返回广告尺寸 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getAdvSizeList() {
		return advSizeList;
	}

	/**
	 * 广告尺寸 String 传入尺寸的Key， 返回存储在集合中的常量值尺寸的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getAdvSizeValue(int key) {
		return advSizeMap.get(key);
	}

	/**
	 * 广告场地类型
	 */
	public static final int ADV_SITETYPE_G_KEY = 1;

	/**
	 * 广告场地类型
	 */
	private static final String ADV_SITETYPE_G_VALUE = "公共场地";

	/**
	 * 广告场地类型
	 */
	public static final int ADV_SITETYPE_FG_KEY = 2;

	/**
	 * 广告场地类型
	 */
	private static final String ADV_SITETYPE_FG_VALUE = "非公共场地";

	/**
	 * 广告场地类型 列表 List<Element> 存放常量值广告场地类型的key和value
	 */
	private static final List<Element> advSiteTypeList;

	/**
	 * 广告场地类型map集合 Map<Integer key, String value><br>
	 * 根据传入的场地类型Key 得到该场地类型的值
	 */
	private static final Map<Integer, String> advSiteTypeMap;

	/**
	 * 广告场地类型 List<Element> 返回广告场地类型 供页面使用
	 * 
	 * @return List<Element>
	 */
	public static List<Element> getAdvSiteTypeList() {
		return advSiteTypeList;
	}

	/**
	 * 广告场地类型 String 传入场地类型的Key， 返回存储在集合中的常量值场地类型的value
	 * 
	 * @param key
	 * @return String
	 */
	public static String getAdvSiteTypeValue(int key) {
		return advSiteTypeMap.get(key);
	}

	public static final int TC_TYPE_START_KEY = 1; // 入库

	public static final int TC_TYPE_STOP_KEY = 2; // 停用

	public static final int TC_TYPE_FILING_KEY = 3; // 备案

	public static final int TC_TYPE_SYS_KEY = 4; // 定时更新

	public static final int TC_TYPE_EXECUTE_KEY = 5; // 发证

	static {
		advStatusList.add(new Element(ADV_NORMAL_KEY, ADV_NORMAL_VALUE));
		advStatusList.add(new Element(ADV_DEL_KEY, ADV_DEL_VALUE));

		advStatusMap = new HashMap<Integer, String>();
		advStatusMap.put(ADV_NORMAL_KEY, ADV_NORMAL_VALUE);
		advStatusMap.put(ADV_DEL_KEY, ADV_DEL_VALUE);

		advTypeList = new ArrayList<Element>();
		advTypeList.add(new Element(ADV_PB_KEY, ADV_PB_VALUE));
		advTypeList.add(new Element(ADV_GG_KEY, ADV_GG_VALUE));

		advTypeMap = new HashMap<Integer, String>();
		advTypeMap.put(ADV_PB_KEY, ADV_PB_VALUE);
		advTypeMap.put(ADV_GG_KEY, ADV_GG_VALUE);

		pbUseList = new ArrayList<Element>();
		pbUseList.add(new Element(ADV_USE_HW_KEY, ADV_USE_HW_VALUE));
		pbUseList.add(new Element(ADV_USE_LY_KEY, ADV_USE_LY_VALUE));

		pbUseMap = new HashMap<Integer, String>();
		pbUseMap.put(ADV_USE_HW_KEY, ADV_USE_HW_VALUE);
		pbUseMap.put(ADV_USE_LY_KEY, ADV_USE_LY_VALUE);

		ggUseList = new ArrayList<Element>();
		ggUseList.add(new Element(ADV_USE_SY_KEY, ADV_USE_SY_VALUE));
		ggUseList.add(new Element(ADV_USE_GY_KEY, ADV_USE_GY_VALUE));

		ggUseMap = new HashMap<Integer, String>();
		ggUseMap.put(ADV_USE_SY_KEY, ADV_USE_SY_VALUE);
		ggUseMap.put(ADV_USE_GY_KEY, ADV_USE_GY_VALUE);

		UseMap = new HashMap<Integer, String>();
		UseMap.put(ADV_USE_HW_KEY, ADV_USE_HW_VALUE);
		UseMap.put(ADV_USE_LY_KEY, ADV_USE_LY_VALUE);
		UseMap.put(ADV_USE_SY_KEY, ADV_USE_SY_VALUE);
		UseMap.put(ADV_USE_GY_KEY, ADV_USE_GY_VALUE);

		advSizeList = new ArrayList<Element>();
		advSizeList.add(new Element(ADV_SIZE_X_KEY, ADV_SIZE_X_VALUE));
		advSizeList.add(new Element(ADV_SIZE_Z_KEY, ADV_SIZE_Z_VALUE));
		advSizeList.add(new Element(ADV_SIZE_D_KEY, ADV_SIZE_D_VALUE));

		advSizeMap = new HashMap<Integer, String>();
		advSizeMap.put(ADV_SIZE_X_KEY, ADV_SIZE_X_VALUE);
		advSizeMap.put(ADV_SIZE_Z_KEY, ADV_SIZE_Z_VALUE);
		advSizeMap.put(ADV_SIZE_D_KEY, ADV_SIZE_D_VALUE);

		advSiteTypeList = new ArrayList<Element>();
		advSiteTypeList.add(new Element(ADV_SITETYPE_G_KEY, ADV_SITETYPE_G_VALUE));
		advSiteTypeList.add(new Element(ADV_SITETYPE_FG_KEY, ADV_SITETYPE_FG_VALUE));

		advSiteTypeMap = new HashMap<Integer, String>();
		advSiteTypeMap.put(ADV_SITETYPE_G_KEY, ADV_SITETYPE_G_VALUE);
		advSiteTypeMap.put(ADV_SITETYPE_FG_KEY, ADV_SITETYPE_FG_VALUE);
	}

}
