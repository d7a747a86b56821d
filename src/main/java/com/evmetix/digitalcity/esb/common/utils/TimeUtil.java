/*
 * Formats, parses and shifts dates in the default time zone, creating a new SimpleDateFormat on
 * each call so that no formatter instance is shared between threads. All parsing funnels into
 * fromString, which trims the text and turns a ParseException into null. getDayStart and getDayEnd
 * set the day bounds; today, getFilterDate, the month helpers and DateUtils.dayDistance build on
 * them. The add helpers go through getDateOption, and withInNowTime compares minute-of-day values
 * produced by minuteOfDay.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 * <p>日期文本为 yyyy-MM-dd，时间文本为 yyyy-MM-dd HH:mm:ss，与 SQL 中的
 * 'YYYY-MM-DD' / 'YYYY-MM-DD HH24:MI:SS' 对应。返回的时间均为 Timestamp，
 * 可直接赋给 Date 或 Timestamp。解析失败或参数为 null 时返回 null。</p>
 */
public abstract class TimeUtil {

	private static final String DATE_PATTERN = "yyyy-MM-dd";
	private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前时间
	 */
	public static Timestamp now(){
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 当前时间（入库用）
	 */
	public static Timestamp addNow(){
		return now();
	}

	/**
	 * 今天零点
	 */
	public static Timestamp today(){
		return getDayStart(new Date());
	}

	/**
	 * 当前年份，如 2013
	 */
	public static int getCurrentYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 当前月份，1-12
	 */
	public static int getCurrentMonth(){
		// Calendar.MONTH counts from 0, so adding 1 gives 1 for January.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 格式化为 yyyy-MM-dd
	 */
	public static String formatDate(Date date){
		if(date == null){
			return null;
		}
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/**
	 * 格式化为 yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date date){
		if(date == null){
			return null;
		}
		return new SimpleDateFormat(DATETIME_PATTERN).format(date);
	}

	/**
	 * 按给定格式格式化，如 yyyyMMddHHmmss
	 */
	public static String formatDate(Date date, String pattern){
		if(date == null){
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss；后面多出的部分（如 ".0"）不计
	 */
	public static Timestamp parseTime(String time){
		// SimpleDateFormat.parse(String) stops once the pattern is satisfied and ignores trailing
		// text, which is why a trailing ".0" is accepted.
		return fromString(DATETIME_PATTERN, time);
	}

	/**
	 * 解析日期：带时分秒的按 yyyy-MM-dd HH:mm:ss，否则按 yyyy-MM-dd
	 */
	public static Timestamp parse(String date){
		// The datetime pattern is tried first because the date pattern would also accept a
		// datetime text and silently drop its time. Date-only text fails the first attempt, so the
		// second one runs.
		Timestamp t = fromString(DATETIME_PATTERN, date);
		if(t == null){
			t = fromString(DATE_PATTERN, date);
		}
		return t;
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss（数据库值的 toString）
	 */
	public static Timestamp getTimeStamp(String time){
		return parseTime(time);
	}

	/**
	 * 解析 yyyyMMddHHmmss（PDA 上传的时间）
	 */
	public static Timestamp parseFor_yyyyMMddHHmmss(String time){
		return fromString("yyyyMMddHHmmss", time);
	}

	/**
	 * 按给定格式解析
	 */
	public static Date fromDateString(String pattern, String date){
		// The value is a Timestamp, returned under the Date type.
		return fromString(pattern, date);
	}

	private static Timestamp fromString(String pattern, String text){
		if(text == null){
			return null;
		}
		try {
			// Parsing is lenient by default, so an out-of-range field such as month 13 rolls over
			// into the next year rather than failing.
			return new Timestamp(new SimpleDateFormat(pattern).parse(text.trim()).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Timestamp dateToTimestamp(Date date){
		if(date == null){
			return null;
		}
		return new Timestamp(date.getTime());
	}

	/**
	 * 当天 00:00:00.000
	 */
	public static Timestamp getDayStart(Date date){
		if(date == null){
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// HOUR_OF_DAY is set rather than HOUR, so the 24-hour clock is reset; HOUR would only
		// reset within AM or PM. Milliseconds are cleared too, so two instants on the same day
		// give equal starts.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}

	/**
	 * 当天 23:59:59.999
	 */
	public static Timestamp getDayEnd(Date date){
		if(date == null){
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		// Ending at .999 puts every instant of the day, down to the millisecond, at or before this
		// bound.
		c.set(Calendar.MILLISECOND, 999);
		return new Timestamp(c.getTimeInMillis());
	}

	/**
	 * 取日期部分（当天零点）；null 取今天
	 */
	public static Timestamp getFilterDate(Date date){
		// A null date falls back to now, so the result is today's midnight.
		return getDayStart(date == null ? new Date() : date);
	}

	/**
	 * 本月第一天零点
	 */
	public static Timestamp getMouthStart(){
		Calendar c = Calendar.getInstance();
		// Moving to day 1 first keeps the current month, and getDayStart then clears the time.
		c.set(Calendar.DAY_OF_MONTH, 1);
		return getDayStart(c.getTime());
	}

	/**
	 * 本月最后一天 23:59:59.999
	 */
	public static Timestamp getMouthEnd(){
		Calendar c = Calendar.getInstance();
		// getActualMaximum gives 28 to 31 depending on month and year, for example 29 for February
		// in a leap year.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return getDayEnd(c.getTime());
	}

	/**
	 * 日期运算
	 * @param date 日期
	 * @param field Calendar 字段，如 Calendar.DAY_OF_MONTH
	 * @param amount 增减量
	 */
	public static Timestamp getDateOption(Date date, int field, int amount){
		if(date == null){
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.add carries into larger fields, so adding 90 to SECOND at 10:59:00 gives
		// 11:00:30.
		c.add(field, amount);
		return new Timestamp(c.getTimeInMillis());
	}

	/**
	 * 加秒
	 */
	public static Timestamp addseconds(Date date, int seconds){
		return getDateOption(date, Calendar.SECOND, seconds);
	}

	/**
	 * 加秒（同 addseconds）
	 */
	public static Date addseconds1(Date date, int seconds){
		// Returns the Timestamp from addseconds under the Date type.
		return addseconds(date, seconds);
	}

	/**
	 * 加分钟
	 */
	public static Timestamp addFen(Date date, int minutes){
		return getDateOption(date, Calendar.MINUTE, minutes);
	}

	/**
	 * 毫秒数转为“X天X时X分X秒”，为零的部分不写（同 EventTimeUtil.calcTime）
	 */
	public static String getTimeStrByLong(long l){
		// Passing epoch 0 and l as the two ends makes the span equal to l milliseconds.
		return EventTimeUtil.calcTime(new Timestamp(0), new Timestamp(l));
	}

	/**
	 * 判断 date 的时刻是否在班次时段内
	 * @param date 时间
	 * @param startTime 开始 HH:mm
	 * @param endTime 结束 HH:mm；早于开始时表示跨零点
	 * @return 1 在时段内（含两端），0 不在或时段无效
	 */
	public static int withInNowTime(Date date, String startTime, String endTime){
		// Unparseable text gives -1 for either bound, which the check below turns into 0.
		int start = minuteOfDay(startTime);
		int end = minuteOfDay(endTime);
		if(date == null || start < 0 || end < 0){
			return 0;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int t = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		// Only hours and minutes are compared, so 06:00:59 counts as 06:00. Example: start 22:00
		// (1320) and end 06:00 (360) wrap past midnight, so 23:30 (1410) and 05:00 (300) are in,
		// while 12:00 (720) is out.
		boolean in = start <= end ? (t >= start && t <= end) : (t >= start || t <= end);
		return in ? 1 : 0;
	}

	private static int minuteOfDay(String hhmm){
		// Only hour and minute are read back, so the date part of the parsed value does not
		// matter. Lenient parsing reads 25:00 as 01:00, giving 60.
		Date d = fromString("HH:mm", hhmm);
		if(d == null){
			return -1;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}
}
