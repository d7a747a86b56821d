/*
 * Turns event timestamps and time limits into durations, deadlines and overdue checks. Durations
 * are split into 天, 时, 分 and 秒 by the same integer arithmetic throughout. Limits come as a count
 * plus a unit code: 1 for days, 2 for hours and 3 for minutes. A count of 0 means 视情况而定 and -1
 * means no time limit, and both isOvertime methods report neither as overdue. Where an end time is
 * null, getRemainingTime, the three-argument isOvertime and calcTime2 use the current time.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public abstract class EventTimeUtil extends TimeUtil {
	/**
	 * 计算 两个时间 之间 时间差
	 * @param start
	 * @param end
	 * @return
	 */
	public static String calcTime(Timestamp start , Timestamp end){
		if(start == null || end == null){
			return "";
		}
		long l = end.getTime() - start.getTime();
		// Each unit is what is left after the larger ones, e.g. 90061000 ms gives 1天1时1分1秒; zero
		// units are left out, so a zero or negative span gives an empty string.
		long day = l/(24*60*60*1000);
		long hour = (l/(60*60*1000)-day*24);
		long min = ((l/(60*1000))-day*24*60-hour*60);
		long second = (l/1000-day*24*60*60-hour*60*60-min*60);
		StringBuffer str = new StringBuffer();
		if (day > 0) { str.append(day).append("天");}
		if (hour > 0) { str.append(hour).append("时");}
		if (min > 0) { str.append(min).append("分");}
		if (second > 0) { str.append(second).append("秒");}
		return str.toString();
	}
	
	
	/**
	 * 计算 两个时间 之间 时间差(专用给pda)
	 * @param start
	 * @param end
	 * @return
	 */
	public static String calcTimeForPda(Timestamp start , Timestamp end){
		if(start == null || end == null){
			return "";
		}
		long l = end.getTime() - start.getTime();
		long day = l/(24*60*60*1000);
		long hour = (l/(60*60*1000)-day*24);
		long min = ((l/(60*1000))-day*24*60-hour*60);
		long second = (l/1000-day*24*60*60-hour*60*60-min*60);
		StringBuffer str = new StringBuffer();
		// Unlike calcTime, every unit is written even when zero, e.g. two hours and five seconds
		// give 0天2时0分5秒.
		str.append(day).append("天");
		str.append(hour).append("时");
		str.append(min).append("分");
		str.append(second).append("秒");
		
		return str.toString();
	}
		
	
	/**
	 * 计算 两个时间 之间 时间差（分钟）
	 * @param start
	 * @param end
	 * @return
	 */
	public static int calcTimeForChgTime(Timestamp start , Timestamp end){
		if(start == null || end == null){
			return 0;
		}
		long l = end.getTime() - start.getTime();
		// Whole minutes, truncated toward zero, then narrowed to int.
		long min = l/(60*1000);
		Long tmpMin = new Long(min);
		return tmpMin.intValue();
	}
	
	/**
	 * 获取剩余点 或 超时点
	 * @param start
	 * @param end
	 * @param limitTime
	 * @param limitTimeType
	 * @return String (如 剩余5时10分....，超时5时10分...)
	 */
	public static String getRemainingTime(Timestamp start , Timestamp end,int limitTime,int limitTimeType){
		if(start == null || limitTimeType<0){
			return "";
		}
		if(limitTime == 0){
			return "视情况而定";
		}else if(limitTime == -1){
			return "申请不设时限";
		}
		if(end==null)
		{
			// An unfinished task is measured up to now.
			end=new Timestamp(System.currentTimeMillis());
		}
		long used = end.getTime()-start.getTime();
		long limituse = 0 ;
		long canuse = 0 ;
		/**
		 * 1-天，2-小时，3-分钟
		 */
		switch(limitTimeType){
			case 1:
				limituse = limitTime*24L*60*60*1000;
				break;
			case 2:
				limituse = limitTime*60L*60*1000;
				break;
			case 3:
				limituse = limitTime*60L*1000;
				break;
			// An unknown unit code leaves the limit at zero, so the whole elapsed time is reported
			// as 超时.
			default:break;
		}
		StringBuffer str = new StringBuffer();
		// Equal spans fall to 超时 with no unit text; for example a 2-hour limit with 90 minutes
		// used gives 剩余30分.
		if(limituse>used){
			canuse = limituse-used ;
			str.append("剩余");
		}else{
			canuse = used-limituse ;
			str.append("超时");
		}
		long day = canuse/(24*60*60*1000);
		long hour = (canuse/(60*60*1000)-day*24);
		long min = ((canuse/(60*1000))-day*24*60-hour*60);
		long second = (canuse/1000-day*24*60*60-hour*60*60-min*60);
		if (day > 0) { str.append(day).append("天");}
		if (hour > 0) { str.append(hour).append("时");}
		if (min > 0) { str.append(min).append("分");}
		if (second > 0) { str.append(second).append("秒");}
		return str.toString();
	}
	
	
	/**
	 * 是否超时
	 * @param start
	 * @param end
	 * @param limitTime
	 * @param limitTimeType
	 * @return true 超时
	 */
	public static boolean isOvertime(Timestamp start , Timestamp end,int limitTime,int limitTimeType){
		boolean bl = false;
		if(limitTime == 0){
			return false;
		}else if(limitTime == -1){
			return false;
		}
		// Both timestamps must be non-null here, since this overload does not substitute the
		// current time.
		long used = end.getTime()-start.getTime();
		long limituse = 0 ;
		/**
		 * 1-天，2-小时，3-分钟
		 */
		switch(limitTimeType){
			case 1:
				limituse = limitTime*24L*60*60*1000;
				break;
			case 2:
				limituse = limitTime*60L*60*1000;
				break;
			case 3:
				limituse = limitTime*60L*1000;
				break;
			default:break;
		}
		// Only strictly more elapsed time than the limit counts as overdue.
		if(limituse<used){
			bl = true ;
		}
		return bl ;
	}
	
	/**
	 * 获取超时点
	 * @param start
	 * @param limitTime
	 * @param limitTimeType
	 * @return 超时点日期
	 */
	public static String getOverTimePoint(Timestamp start ,int limitTime,int limitTimeType){
		if(start == null || limitTimeType<0){
			return "";
		}
		if(limitTime == 0){
			return "视情况而定";
		}else if(limitTime == -1){
			return "申请不设时限";
		}
		long startT = start.getTime();
		long limituse = 0 ;
		/**
		 * 1-天，2-小时，3-分钟
		 */
		switch(limitTimeType){
			case 1:
				limituse = limitTime*24L*60*60*1000;
				break;
			case 2:
				limituse = limitTime*60L*60*1000;
				break;
			case 3:
				limituse = limitTime*60L*1000;
				break;
			default:break;
		}
		// With an unknown unit code the deadline is start itself.
		long resultT = startT + limituse;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Timestamp(resultT));
	}

	
	/**
	 * 是否超时（按照分钟计算）
	 * @param start
	 * @param end
	 * @param limit
	 * @return true 超时，false 未超时
	 */
	public static boolean isOvertime(Timestamp start , Timestamp end,int limit){
		// The limit is in minutes; a null start or any negative limit, -1 included, is never
		// overdue.
		if(start == null || limit<0){
			return false;
		}
		if(limit == 0){
			return false;
		}else if(limit == -1){
			return false;
		}
		if(end==null)
		{
			end=new Timestamp(System.currentTimeMillis());
		}
		long used = end.getTime() - start.getTime();
		long limitSec = limit*60L*1000 ;
		if(used>limitSec){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 获取时限级别 1 为正常  ，2 为即将超时  ，3 为已经超时
	 * @param start
	 * @param tacheLimitTime
	 * @return
	 */
	public static int getRemainTimeLevel(Timestamp start,int tacheLimitTime){
		// tacheLimitTime is in hours, and elapsed minutes run from start to now, so a null start
		// gives 0 elapsed and level 1 unless the limit is negative.
		if(tacheLimitTime==0){return 1;}
		long min1 = calcTime2(start, null);
		Long limitMin = new Long(hourToMinute(tacheLimitTime));
		// Level 2 means more than half the limit is used, by integer division: a 120-minute limit
		// gives level 2 after 70 minutes (120/70 = 1) but level 1 after 60 (120/60 = 2).
		if(limitMin - min1 < 0){
			// 为已经超时
			return 3;
		}else if(limitMin>0 && min1>0 && limitMin/min1 < 2){
			// 为即将超时
			return 2;
		}
		return 1;
	}
	
	/**
	 * 天转分钟
	 * @param day
	 * @return
	 */
	public static int dayToMinute(int day){
		return day*24*60;
	}
	
	/**
	 * 小时转分钟
	 * @param hour
	 * @return
	 */
	public static int hourToMinute(int hour){
		return hour*60;
	}

	
	/**
	 * 通过 分钟 获取 天，时，分
	 * @param minute
	 * @return
	 */
	public static String minuteToDayHourMin(int minute){
		//-1 未设置时限  0 视情况而定  分钟 转  天，时，分
		if(minute == -1){
			return "未设置时限";
		}else if(minute == 0){
			return "视情况而定";
		}
		
		// Input is whole minutes, so the seconds part is always zero; for example 1500 gives 1天1时.
		long l = minute*60L*1000;
		long day = l/(24*60*60*1000);
		long hour = (l/(60*60*1000)-day*24);
		long min = ((l/(60*1000))-day*24*60-hour*60);
		long second = (l/1000-day*24*60*60-hour*60*60-min*60);

		StringBuffer str = new StringBuffer();
		if (day > 0) { str.append(day).append("天");}
		if (hour > 0) { str.append(hour).append("时");}
		if (min > 0) { str.append(min).append("分");}
		if (second > 0) { str.append(second).append("秒");}
		
		return str.toString();
	}
	
	/**
	 * Elapsed whole minutes from start to end, or to now when end is null; a null start gives 0.
	 */
	public static long calcTime2(Timestamp start , Timestamp end){
		if(start == null ){
			return 0;
		}
		if(end == null || end == null){
			end = new Timestamp(System.currentTimeMillis());
		}
		long l = end.getTime() - start.getTime();
		long min = l/(60*1000);
		return min;
	}
	
	
	
	/**
	 * test
	 * @param arg
	 */
	public static void main(String[] arg) {
		int minute = 60*200;
		long l = minute*60*1000;
	}



	
}
