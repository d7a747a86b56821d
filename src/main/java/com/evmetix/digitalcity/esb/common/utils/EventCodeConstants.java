package com.evmetix.digitalcity.esb.common.utils;

/**
 * The PART_RENEW pieces differ from the plain event pieces only in the head text.
 */
public class EventCodeConstants {

	/**
	 * 事件受理编码参数 头.
	 */
	public static final String EVENT_ACCEPT_CODE_HEAD = "示例市";

	/**
	 * 事件受理编码参数 第字.
	 */
	public static final String EVENT_ACCEPT_CODE_BODY = "字第";

	/**
	 * 事件受理编码参数 号.
	 */
	public static final String EVENT_ACCEPT_CODE_FOOT = "号";

	/**
	 * 特殊案件--部件新建生成案件 编码参数 头.
	 */
	public static final String PART_RENEW_ACCEPT_CODE_HEAD = "示例市普查";

	/**
	 * 事件受理编码参数 第字.
	 */
	public static final String PART_RENEW_ACCEPT_CODE_BODY = "字第";

	/**
	 * 事件受理编码参数 号.
	 */
	public static final String PART_RENEW_ACCEPT_CODE_FOOT = "号";

}
