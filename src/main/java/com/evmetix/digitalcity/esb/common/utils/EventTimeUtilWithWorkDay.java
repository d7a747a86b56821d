/*
 * Works out deadline status for a workflow step: whether it is overdue, a text of remaining or
 * overdue time, an urgency level, and the moment its time limit runs out. Every public method
 * first handles limit values 0 and -1, returning a fixed label or a not-overdue result without
 * doing any time arithmetic. The due time comes either as a string parsed by TimeUtil or, in
 * getOverTimePoint, from a start plus a limit in minutes. The six-argument getOverTimePoint moves
 * forward in small steps and passes each instant through updateTimePoint, so the count stays
 * inside the ams..pme working hours and skips weekend rest days.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 事件时间計算類 考虑周末
 */
public class EventTimeUtilWithWorkDay {

	private static final int holiday1 = 0;// 周日

    private static final int holiday2 = 6;// 周六
    
 
	/**
	 * 计算本环节是否超时
	 * 
	 * @param should_end_time
	 *            环节应结束时间
	 * @param real_end_time
	 *            环节实际结束时间，为空时取当前时间
	 * @param limitTime
	 *            服务机构设置的环节限制时限
	 * @return boolean: true:超时 false:未超时
	 * 
	 * 重载函数 不判断是否是工作日
	 */
	public static boolean isOvertime(String should_end_time,Timestamp real_end_time,
			long limitTime) {
		// A limit of 0 or -1 means no deadline applies, so the step is never overdue and
		// should_end_time is not parsed.
		if(limitTime==0){//视情况而定
			return false;
		}else if(limitTime==-1){//不设时限
			return false;
		}
		// A missing real end time means the step is still open, so it is judged against the
		// current time.
		if (real_end_time == null) {
			real_end_time = TimeUtil.now();
		}
		Timestamp endTime = TimeUtil.parseTime(should_end_time);
		// Only a strictly later end counts as overdue; ending on the exact due millisecond does
		// not.
		if (real_end_time.getTime() > endTime.getTime())
			return true;
		else
			return false;
	}

    /**
	 * 获取事件剩余时间
	 * 
	 * @param start
	 *            环节开始时间
	 * @param end
	 *            环节结束时间
	 * @param limitTime
	 *            服务机构设置的办理时限
	 * @return 剩余时间 超时 视情况设定 不设定
	 */
	public static String getRemainingTime(Timestamp start,String end,long limitTime) {
		// A missing start or an invalid end string gives an empty string before the limit labels
		// are checked.
		if(start == null || StringUtils.isInvalid(end)){
			return "";
		}else if(limitTime==0){
			return "视情况而定";
		}else if(limitTime==-1){
			return "申请不设时限";
		}
		
		Timestamp endTime = TimeUtil.parseTime(end);

		// Both spans are measured from start, so comparing them is the same as comparing now with
		// the due time.
		long used = TimeUtil.now().getTime() - start.getTime();
		long canuse = endTime.getTime() - start.getTime();

		long remain = 0;

		StringBuffer str = new StringBuffer();

		// When canuse equals used, the else branch runs, giving the overdue prefix with remain 0.
		if (canuse > used) {
			remain = canuse - used;
			str.append("剩余");
		} else {
			remain = used - canuse;
			str.append("超时");
		}
		// 计算天数
		long day = remain / (24 * 60 * 60 * 1000);
		// 计算小时
		long hour = (remain / (60 * 60 * 1000) - day * 24);
		// 计算分钟
		long min = ((remain / (60 * 1000)) - day * 24 * 60 - hour * 60);
		// 计算秒数
		long second = (remain / 1000) - day * 24 * 60 * 60 - hour * 60 * 60
				- min * 60;

		// Zero units are left out: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, while
		// 3600000 ms gives only the hour part. Leftover milliseconds are dropped, so under one
		// second only the prefix remains.
		if (day > 0) {
			str.append(day).append("天");
		}
		if (hour > 0) {
			str.append(hour).append("时");
		}
		if (min > 0) {
			str.append(min).append("分");
		}
		if (second > 0) {
			str.append(second).append("秒");
		}
		return str.toString();
    }
    
     /**
	 * 获取事件剩余时间
	 * 
	 * @param start
	 *            环节开始时间
	 * @param end
	 *            环节结束时间
	 * @param limitTime
	 *            服务机构设置的办理时限
	 * @return 剩余时间 超时 拼接颜色 方便显示
	 */
	public static String getRemainingTimeWithColor(Timestamp start,String end,long limitTime) {
		// Any result that contains the overdue word is wrapped in a red HTML font tag; empty
		// results and the limit labels are returned unchanged.
		String str = getRemainingTime(start, end, limitTime);
		if(str.indexOf("超时")>=0){
			return "<font color='#FF0000'>"+str+"</font>";
		}else{
			return str;
		}
	}


	/**
	 * 获取事件剩余时间等级
	 * 
	 * @param start
	 *            环节开始时间
	 * @param end
	 *            环节结束时间
	 * @param tacheLimitTime
	 *            服务机构设置的办理时限
	 * @return 紧急程度: 1:普通 2：紧急 3：超时
	 */
	public static int getRemainTimeLevel(Timestamp start,String end, long tacheLimitTime) {
		// Limits of 0 and -1 always give level 1. start and end must be non-null here, because
		// this method does not make the checks getRemainingTime makes.
		if(tacheLimitTime==0||tacheLimitTime==-1){
			return 1;
		}
		
		Timestamp endTime = TimeUtil.parseTime(end);

		long used = TimeUtil.now().getTime() - start.getTime();
		long canuse = endTime.getTime() - start.getTime();

		long remain = (canuse - used);
		// A negative remain means overdue; a remain of exactly 0 falls through to level 1.
		if (remain < 0) {
			return 3;//超时
		} else {
			//判断是否紧急
			if(remain> 0 && tacheLimitTime>0 && (remain/1000/60)*2<tacheLimitTime){
				// Urgent when less than half the limit is left, counted in whole minutes. With a
				// 120-minute limit, 59 minutes left gives 118 < 120 and level 2, while 60 minutes
				// gives 120 and level 1.
				return 2;
			}else{
				return 1;
			}
		}
	}
	
	/**
	 * 计算超过的时间点
	 * 
	 * @param start
	 *            环节开始时间
	 * @param limitTime 
	 *            服务机构设置的环节限制时限
	 * @return String 超过的时间点
	 */
	public static String getOverTimePoint(Timestamp start,long limitTime){
		
		if(start==null)return "";
		
		if(limitTime==0){//视情况而定
			return "视情况而定";
		}else if(limitTime==-1){//不设时限
			return "申请不设时限";
		}
		
		long startT = start.getTime();
		
		// limitTime is in minutes, so 30 adds 1,800,000 ms to start, with no working-hours
		// adjustment.
		long limituse = limitTime*60*1000;
		
		long resultT = startT+limituse;
		
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		return myFormatter.format(new Timestamp(resultT));
	}

	/**
	 * 计算超过的时间点 不用每天的24小时，而是指定计算上班的时间
	 * 
	 * @param start
	 *            环节开始时间
	 * @param limitTime 
	 *            服务机构设置的环节限制时限
	 * @return String 超过的时间点
	 */
	public static String getOverTimePoint(Timestamp start,long limitTime,String ams, String pme,boolean isSaturdayWork,boolean isSundayWork){
		
		if(start==null)return "";
		
		if(limitTime==0){//视情况而定
			return "视情况而定";
		}else if(limitTime==-1){//不设时限
			return "申请不设时限";
		}
		
		// The start is first moved into working time, so a start outside working hours begins
		// counting from the next opening.
		Timestamp realStime = updateTimePoint(start, ams, pme, isSaturdayWork, isSundayWork);
		
		Calendar over_point = Calendar.getInstance();
		over_point.setTime(realStime);
		
		//计算天数
        long limit_day = limitTime/(24*60);
        //计算小时
        long limit_hour = (limitTime/60 - limit_day*24);
        //计算分钟
        long limit_min = (limitTime - limit_day*24*60 - limit_hour*60);
        //计算秒
        long limit_second = (limitTime*60 - limit_day*24*60*60 - limit_hour*60*60 - limit_min*60);
        
        //加上超过的时间点
    	if(limit_day>0){
        		// limitTime is whole minutes, so limit_second always works out to 0. Each whole
        		// day adds one calendar day and is then normalised again, so it ends on a working
        		// day rather than after 24 working hours.
        		for(int i=0;i<limit_day;i++){
        			over_point.add(Calendar.DATE, 1);
        			over_point.setTime(updateTimePoint(new Timestamp(over_point.getTimeInMillis()), ams, pme, isSaturdayWork, isSundayWork));
        		}
    	}
    	if(limit_hour>0){
    		// Hours are counted one minute at a time and each step is normalised again, so only
    		// minutes inside working time count. With ams 0900 and pme 1700, 30 minutes from 16:50
    		// reaches 17:00 after 10 steps. Step 11 jumps to 09:00 the next working day, and the
    		// result is 09:19.
    		for(int i=0;i<limit_hour*60;i++){
    			over_point.add(Calendar.MINUTE, 1);
    			over_point.setTime(updateTimePoint(new Timestamp(over_point.getTimeInMillis()), ams, pme, isSaturdayWork, isSundayWork));
    		}
    	}
    	if(limit_min>0){
        		for(int i=0;i<limit_min;i++){
        			over_point.add(Calendar.MINUTE, 1);
        			over_point.setTime(updateTimePoint(new Timestamp(over_point.getTimeInMillis()), ams, pme, isSaturdayWork, isSundayWork));
        		}
    	}
    	if(limit_second>0){
    		for(int i=0;i<limit_second;i++){
    			over_point.add(Calendar.SECOND, 1);
    			over_point.setTime(updateTimePoint(new Timestamp(over_point.getTimeInMillis()), ams, pme, isSaturdayWork, isSundayWork));
    		}
    	}
		
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// The result uses the default time zone of Calendar and SimpleDateFormat.
		return myFormatter.format(new Timestamp(over_point.getTimeInMillis()));
	}

	/**
	 * 更新时间点 更新到当前工作日的上班时间
	 * @param time
	 */
	private static Timestamp updateTimePoint(Timestamp time,String ams,String pme, boolean isSaturdayWork,boolean isSundayWork) {
		
		// Only hour and minute are compared: time and the ams/pme bounds are all parsed through
		// "HHmm", so each becomes a time of day on the same base date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");
		
		Date dateWorkS = null;
		Date dateWorkE = null;
		Date curWorks = null;
		Date dateZero = null;
		
		try {
			dateWorkS = dateFormat.parse(ams);
			dateWorkE = dateFormat.parse(pme);
			curWorks = dateFormat.parse(dateFormat.format(time));
			dateZero  = dateFormat.parse("0000");
		} catch (ParseException e) {
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		
		//先判断时间点，如果超过当天的最后时间，则跳转到第二天的上班第一分钟
		if(curWorks.getTime()>=dateZero.getTime()&&curWorks.getTime()<dateWorkS.getTime()){//前一天到最后时间的
			// Before opening, the instant moves to opening time on the same day, with seconds
			// cleared.
			cal.set(Calendar.HOUR_OF_DAY, dateWorkS.getHours());
			cal.set(Calendar.MINUTE, dateWorkS.getMinutes());
			cal.set(Calendar.SECOND, 0);
		}else if(curWorks.getTime()>=dateWorkS.getTime() && curWorks.getTime()<=dateWorkE.getTime()){//本天正常上班时间
			//计算是否是周末，如果是则更新到周一
			boolean isWeekday = false;
			// Inside working hours, with pme inclusive, the time is kept unless the day is a rest
			// day. DAY_OF_WEEK 1 is Sunday and 7 is Saturday, so a rest Sunday moves one day and a
			// rest Saturday moves two days, both to Monday at opening time.
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(time);
			if(!isSundayWork&&gc.get(GregorianCalendar.DAY_OF_WEEK)==1){//星期天休息
				cal.add(Calendar.DATE, 1);
				isWeekday = true;
			}else if(!isSaturdayWork&&gc.get(GregorianCalendar.DAY_OF_WEEK)==7){//星期六休息
				cal.add(Calendar.DATE, 2);
				isWeekday = true;
			}
			if(isWeekday){
				cal.set(Calendar.HOUR_OF_DAY, dateWorkS.getHours());
				cal.set(Calendar.MINUTE, dateWorkS.getMinutes());
				cal.set(Calendar.SECOND, 0);
			}
		}else{
			// After closing, the instant moves to opening time on the next calendar day.
			cal.add(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, dateWorkS.getHours());
			cal.set(Calendar.MINUTE, dateWorkS.getMinutes());
			cal.set(Calendar.SECOND, 0);
		}
		
		Timestamp newtime = new Timestamp(cal.getTimeInMillis());
		
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(newtime);
		
		// The rest-day check is repeated on the result, because the before-opening and
		// after-closing branches can land on a weekend. For example, Friday 18:00 becomes Saturday
		// 09:00 and then Monday 09:00 when Saturday is a rest day.
		if(!isSundayWork&&gc.get(GregorianCalendar.DAY_OF_WEEK)==1){//星期天，则认为是休息
			cal.add(Calendar.DATE, 1);
		}else if(!isSaturdayWork&&gc.get(GregorianCalendar.DAY_OF_WEEK)==7){//星期六，则认为是休息
			cal.add(Calendar.DATE, 2);
		}
		return new Timestamp(cal.getTimeInMillis());
	}
	
	  /**
	   * Sample call of the working-hours getOverTimePoint with a 30-minute limit and both weekend
	   * days as rest days; the result is discarded.
	   */
	  public static void main(String[] args) throws Exception {
		  SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  String ams = "090000";
		  String pme = "170000";
		    java.util.Date stime = myFormatter.parse("2011-12-08 20:13:42");
		    Timestamp ss = new Timestamp(stime.getTime());
		    java.util.Date etime = myFormatter.parse("2011-11-30 09:32:00");
		    
		    EventTimeUtilWithWorkDay.getOverTimePoint(new Timestamp(ss.getTime()), 30,ams, pme, false, false);
	  }
}
