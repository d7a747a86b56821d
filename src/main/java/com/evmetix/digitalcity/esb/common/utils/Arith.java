/*
 * Performs add, subtract, multiply, divide and round on doubles by turning each operand into a
 * BigDecimal through Double.toString, working in decimal, then converting back. Because of this,
 * add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算（经 BigDecimal 计算，避免 double 的二进制误差）
 */
public abstract class Arith {

	/**
	 * 除法在未指定精度时保留的小数位数
	 */
	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2){
		// Double.toString gives the shortest decimal text, so the BigDecimal holds 0.1 rather than
		// its binary expansion; NaN or infinite inputs make the BigDecimal constructor throw
		// NumberFormatException.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2){
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2){
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 除法，保留 10 位小数，四舍五入
	 */
	public static double div(double v1, double v2){
		return div(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 除法，保留 scale 位小数，四舍五入。除数为 0 时得 0
	 */
	public static double div(double v1, double v2, int scale){
		if(scale < 0){
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// A zero divisor yields 0 instead of the ArithmeticException BigDecimal.divide would
		// throw.
		if(v2 == 0){
			return 0;
		}
		// Example: div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67 under HALF_UP.
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
				RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 保留 scale 位小数，四舍五入
	 */
	public static double round(double v, int scale){
		if(scale < 0){
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// round(2.345, 2) gives 2.35 because the decimal text 2.345 is rounded, not the binary
		// value just below it.
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
