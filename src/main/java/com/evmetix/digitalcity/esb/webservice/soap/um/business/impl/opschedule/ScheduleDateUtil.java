/*
 * Date helpers for weekly scheduling, with Monday as the first day of the week. getMonday
 * truncates a date to midnight and steps back to Monday. getScheduleDates builds that Monday plus
 * the next six days using after. countDays returns the whole-day difference between two instants.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.opschedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 排班日期工具类：以周一为一周的开始
 */
public class ScheduleDateUtil {

	private static final long DAY = 86400000L;

	/**
	 * 日期所在周的七天（周一至周日）
	 */
	public static List<Date> getScheduleDates(Date date) {
		List<Date> dates = new ArrayList<Date>();
		Date monday = getMonday(date);
		for (int i = 0; i < 7; i++) {
			dates.add(after(monday, i));
		}
		return dates;
	}

	/**
	 * 日期所在周的周一零点
	 */
	public static Date getMonday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// (DAY_OF_WEEK + 5) % 7 gives the number of days since Monday: Sunday (1) gives 6, Monday
		// (2) gives 0 and Saturday (7) gives 5.
		c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return c.getTime();
	}

	/**
	 * 两个日期相差的天数
	 */
	public static int countDays(Date sdate, Date edate) {
		// The millisecond difference is truncated toward zero, so a 23-hour span across a
		// daylight-saving change counts as 0 days, and a reversed pair gives a negative result.
		return (int) ((edate.getTime() - sdate.getTime()) / DAY);
	}

	/**
	 * 日期之后第 days 天
	 */
	public static Date after(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}
}
