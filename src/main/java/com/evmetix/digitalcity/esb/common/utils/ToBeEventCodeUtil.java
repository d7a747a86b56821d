/*
 * Makes an event code from the current time as yyyyMMddHHmmss; two calls in the same second give
 * the same code.
 */
package com.evmetix.digitalcity.esb.common.utils;

/**
 * 生成待办事件编号
 */
public class ToBeEventCodeUtil {
	/**
	 * 获取编码 14位时间戳
	 */
	public static String getCode(){
		String code = TimeUtil.formatDate(TimeUtil.now(),"yyyyMMddHHmmss");
		return code;
	}
	
	public static void main(String[] args) {
	}
}
