/*
 * Shifts dates by calendar days, counts days between two dates' midnights and lists the
 * Monday-to-Sunday week of a date, all through a Calendar in the default time zone.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类（按日历日计算）
 */
public abstract class DateUtils {

	/**
	 * date 之后第 days 天（负数为之前），时分秒不变
	 */
	public static Date after(Date date, int days){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * 两个日期相差的天数（end - start，只比较日期部分）
	 */
	public static int dayDistance(Date start, Date end){
		// Both ends are truncated by TimeUtil.getDayStart, so 23:00 on one day to 01:00 the next
		// counts as 1. A null argument ends in a NullPointerException, because getDayStart returns
		// null for it.
		long ms = TimeUtil.getDayStart(end).getTime() - TimeUtil.getDayStart(start).getTime();
		// 四舍五入，夏令时的 23/25 小时日也按一天计
		return (int) Math.round(ms / (24d * 60 * 60 * 1000));
	}

	/**
	 * date 所在周的七天（周一至周日），时分秒不变
	 */
	public static Date[] getDateOfAweek(Date date){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// 周一为 0，周日为 6
		int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		Date monday = after(date, -offset);
		Date[] dates = new Date[7];
		for(int i = 0; i < 7; i++){
			dates[i] = after(monday, i);
		}
		return dates;
	}
}
