/*
 * Numeric helpers: NaN to zero, half-up rounding to two places, and trimming a double's text.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.math.BigDecimal;

public abstract  class NumberUtils {
	/**
	 * 避免出现NaN，如果是NaN 置为0
	 * @param val
	 */
	public static double toDouble(Double val){
		Double d = new Double("NaN");
		// Double.equals treats NaN as equal to NaN, unlike ==. val must be non-null, because it is
		// unboxed on return.
		if (d.equals(val))
			val = 0.0;
		return val;
	}
	/**
	 * 保留double二位小数
	 * @param val
	 */
	public static double to2double(double val){
		BigDecimal b   =   BigDecimal.valueOf(val);
		double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		return f1;
	}
	/**
	 * 将double 转为字符串后去掉末尾两个字符（如".0"）
	 * @param val
	 */
	public static String double2String(double val){
		// Always drops the last two characters: 3.0 gives "3", but 3.25 gives "3.".
		return String.valueOf(val).substring(0,String.valueOf(val).length()-2);
	}
}
